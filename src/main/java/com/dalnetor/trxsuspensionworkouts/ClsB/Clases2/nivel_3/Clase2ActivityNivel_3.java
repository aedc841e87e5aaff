/*
 * Shows the third-level workout class with ten suspension exercises and runs a ten-second
 * countdown that, when it runs out, hands off to the workout screen. onCreate fills the exercise
 * rows, wires the buttons and sets up the banner and text-to-speech; start() builds a
 * CountDownTimer whose ticks and finish read the shared isPaused and isCanceled flags. Pause,
 * cancel and the resume point meet in those two flags and in timeRemaining, which every button,
 * click handler and lifecycle callback touches. Subscription flags come from a private preferences
 * file; voice and whistle toggles come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one class screen; it holds its own countdown state, so leaving and reopening the
 * activity starts again from the ten-second default.
 */
public class Clase2ActivityNivel_3 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by any click that opens another screen or by the pause button; the running timer reads
     * it on its next tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when the user closes the screen, opens an exercise detail or the activity is destroyed;
     * like isPaused, it also stops onFinish from navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10000; onTick overwrites it on every tick,
     * so a new start() resumes from the last tick shown instead of from ten seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Ad unit id that loadBanner assigns to each new AdView.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Default preferences, read for the "voz" (speech) and "pito" (whistle) toggles; both default
     * to true when the key has never been written.
     */
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Opens the subscription preferences file in mode 0 (private); these flags are kept apart from
     * the default preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Name of the private preferences file shared by the get and save helpers below.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns the stored flag for a product id, or false when the key is absent, so a user with no
     * saved purchase is treated as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }
    /**
     * Writes the flag with commit(), which writes synchronously; the boolean result of commit() is
     * dropped.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked, which keeps the ad-width calculation and the row layout tied to a
        // single orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description of this class, followed by the labels of the ten
        // exercise rows in display order.
        ImageView imagenClase = (ImageView) findViewById(R.id.image);
        imagenClase.setImageResource(R.drawable.clases_b_02);

        TextView tituloClase = (TextView) findViewById(R.id.titulo);
        tituloClase.setText(R.string.clases_b_02);

        TextView desccrClase = (TextView) findViewById(R.id.desc);
        desccrClase.setText(R.string.Desc_clases_b_02);

        TextView txt01 = (TextView) findViewById(R.id.text01);
        txt01.setText(R.string.trx_11);

        TextView txt02 = (TextView) findViewById(R.id.text02);
        txt02.setText(R.string.trx_15);

        TextView txt03 = (TextView) findViewById(R.id.text03);
        txt03.setText(R.string.trx_02);

        TextView txt04 = (TextView) findViewById(R.id.text04);
        txt04.setText(R.string.trx_01);

        TextView txt05 = (TextView) findViewById(R.id.text05);
        txt05.setText(R.string.trx_03);

        TextView txt06 = (TextView) findViewById(R.id.text06);
        txt06.setText(R.string.trx_04);

        TextView txt07 = (TextView) findViewById(R.id.text07);
        txt07.setText(R.string.trx_05);

        TextView txt08 = (TextView) findViewById(R.id.text08);
        txt08.setText(R.string.trx_06);

        TextView txt09 = (TextView) findViewById(R.id.text09);
        txt09.setText(R.string.trx_07);

        TextView txt10 = (TextView) findViewById(R.id.text10);
        txt10.setText(R.string.trx_08);

        // Each row's animation is loaded through Glide from the matching Gifs entry, in the same
        // order as the labels above.
        GifImageView gifView01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);

        GifImageView gifView02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);

        GifImageView gifView03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);

        GifImageView gifView04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);

        GifImageView gifView05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);

        GifImageView gifView06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);

        GifImageView gifView07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);

        GifImageView gifView08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);

        GifImageView gifView09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);

        GifImageView gifView10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);


        // Each of the ten rows shows a fixed "55" in its seconds label; the value is only
        // displayed and does not feed the countdown.
        TextView seg1 = (TextView) findViewById(R.id.secs01);
        seg1.setText("55");

        TextView seg2 = (TextView) findViewById(R.id.secs02);
        seg2.setText("55");

        TextView seg3 = (TextView) findViewById(R.id.secs03);
        seg3.setText("55");

        TextView seg4 = (TextView) findViewById(R.id.secs04);
        seg4.setText("55");

        TextView seg5 = (TextView) findViewById(R.id.secs05);
        seg5.setText("55");

        TextView seg6 = (TextView) findViewById(R.id.secs06);
        seg6.setText("55");

        TextView seg7 = (TextView) findViewById(R.id.secs07);
        seg7.setText("55");

        TextView seg8 = (TextView) findViewById(R.id.secs08);
        seg8.setText("55");

        TextView seg9 = (TextView) findViewById(R.id.secs09);
        seg9.setText("55");

        TextView seg10 = (TextView) findViewById(R.id.secs10);
        seg10.setText("55");

        // The layout has fifteen row containers; the first ten get click handlers below, and the
        // last five are hidden further down.
        final LinearLayout open_layout1 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout open_layout2 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout open_layout3 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout open_layout4 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout open_layout5 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout open_layout6 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout open_layout7 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout open_layout8 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout open_layout9 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout open_layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout open_layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout open_layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout open_layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout open_layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout open_layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and animation for each row are captured as finals so the anonymous
        // click listeners can read them; titulo and desc both come from the same string resource.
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

        // Each row click sets both flags, which cancels any running countdown at its next tick,
        // and then opens the detail screen with the title, description, animation and video id of
        // that exercise.
        open_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        open_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        open_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        open_layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        open_layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });

        open_layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });

        open_layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        open_layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        open_layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        open_layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 are hidden because this class fills only ten exercises.
        open_layout11.setVisibility(View.GONE);
        open_layout12.setVisibility(View.GONE);
        open_layout13.setVisibility(View.GONE);
        open_layout14.setVisibility(View.GONE);
        open_layout15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so the banner load does not
        // wait for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Register test devices.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly subscription flag is true; the banner is
        // still created and loaded by the posted loadBanner call either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        // The bar is rotated 180 degrees, so it drains from the opposite end as the progress value
        // falls toward zero.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // Text-to-speech is initialized here, before any button that speaks can be pressed.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        // Close sets isCanceled so a running timer neither ticks nor navigates, then finishes this
        // screen and opens the main screen.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing opens another activity, so the countdown is paused first; it resumes only when
        // the start button is pressed again.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Opening the menu dialog pauses the countdown; dismissing the dialog does not restart it.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase2ActivityNivel_3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // The settings screen may change the voice and whistle toggles; they are read from
        // sharedPref each time they are needed, so new values apply without reloading.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before the start and pause listeners, which read it when clicked.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        // Start also acts as resume, since start() continues from timeRemaining.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();

            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        // Speaks the pause prompt only when voice is enabled, then raises isPaused; the timer
        // stops on its next tick and keeps the last remaining time.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String value = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(value);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent through onNewIntent once, after all views and listeners are
        // set up.
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags and replaces any earlier timer with a new one that runs for timeRemaining
     * and ticks every 100 ms. Example: a pause at 6400 ms left followed by a press on start builds
     * a 6400 ms timer.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer first means two timers never tick at once, even when start is
        // tapped repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Pause and cancel are seen here, on the next 100 ms tick, so the timer can
                // run up to one more tick after the button is pressed.
                if (!isPaused && !isCanceled) {

                    // Whole seconds are shown by integer division and progress counts tenths of a
                    // second. Example: 7350 ms left shows "7" and sets progress to 73, while the
                    // first tick near 10000 ms gives about 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the tick value here is what lets a later start() resume from this
                    // point.
                    timeRemaining = millisUntilFinished;
                } else {

                    // Cancels this timer from inside its own tick; timeRemaining keeps the value
                    // from the last tick that ran normally.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends while paused or canceled, no sound, speech or navigation
                // happens.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays only when the "pito" toggle is on, which is the default.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)){
                    // Speaks the first exercise's name, the same string as the first row's title,
                    // as the countdown ends.
                    String value = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(value);
                }

                // The bar is zeroed, then the workout screen opens with no transition animation,
                // and finishAffinity closes this activity along with the activities below it that
                // share its affinity.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase2ActivityNivel_3.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // The start prompt is spoken right after the timer starts, so it is heard on every start,
        // including a resume.
        if (sharedPref.getBoolean("voz",true)){
            String value = getResources().getString(R.string.start2);
            ttsManager.initQueue(value);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes and opens the main
     * screen.
     */
    @Override
    public void onBackPressed() {

        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes; the null check
     * covers the time before the posted loadBanner has run.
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
     * Destroys the banner and sets isCanceled, so a timer that is still ticking stops on its next
     * tick and does not start the workout screen.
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
     * Runs from the posted Runnable, so the container has been laid out and getAdSize can read its
     * real width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeat call replaces the banner instead of stacking
        // a second one.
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
     * Converts the container width in pixels to density-independent units for an anchored adaptive
     * banner in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is zero when the container has not been measured yet, and the full screen
        // width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Inner class so its listeners can call the activity's startActivity and preference helpers;
     * constructing it builds and shows the dialog at once.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the dialog can be closed with back or an outside tap as well as the
            // close button.
            dialog.setCancelable(true);
            // The window background is made transparent so only the shapes drawn by the dialog
            // layout show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button comprar = dialog.findViewById(R.id.buttonPro);
            Button otrasApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The buy button is hidden only for the monthly flag; the biyearly and yearly branches
            // leave its visibility unchanged.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                comprar.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            comprar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen using the application context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otrasApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer page with ACTION_VIEW, letting the system pick the app
                    // that handles the address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }
}

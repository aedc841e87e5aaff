/*
 * Shows one workout class screen: a header, ten exercise rows with animated previews and 40-second
 * labels, a 10-second countdown before the workout, and an adaptive banner ad. onCreate fills the
 * views and wires every button; tapping an exercise row opens DetailActCls with that exercise's
 * title, description, animation and video id, after setting flags that make the running countdown
 * cancel itself on its next tick. The continue button calls start(), which builds a CountDownTimer
 * from timeRemaining; each tick writes the remaining time back into that field, so pausing and
 * continuing resumes instead of restarting. When the countdown runs out it may play a whistle and
 * speak, depending on the default preferences, then opens MainActivity1 and closes this task's
 * activities. Subscription flags read from the PREF_FILE preferences decide whether the banner
 * container and the menu's Pro button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity owning the countdown state (isPaused, isCanceled, timeRemaining, countDownTimer) that
 * the click handlers, the timer callbacks and the lifecycle methods all share; handlers that leave
 * the screen set a flag instead of cancelling the timer directly, and the timer checks the flags
 * itself.
 */
public class Clase2ActivityNivel_2 extends AppCompatActivity {

    /**
     * Opens the app-private PREF_FILE store through the application context, so the inner
     * DialogMenu class reads the same store as the activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,
                MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor on the same PREF_FILE store; a caller must commit or apply it
     * for the change to be kept.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);

        return pref.edit();
    }

    /**
     * Returns the stored flag for a subscription item id; an id that was never written yields
     * false, so a missing entry counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() blocks until the write has finished, so a later read of the same key sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean bValue) {
        getPreferenceEditObject().putBoolean(itemName, bValue).commit();
    }

    /**
     * Name of the preferences file holding the subscription flags; public so other classes can
     * open the same file.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String TAG = "MyActivity";

/*BANNER*/
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;

    private AdView adView;
/*BANNER*/

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Stays null until onCreate creates and initialises it; start(), the pause button and onFinish
     * all speak through it.
     */
    private TTSManager ttsManager = null;

    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) toggles; each read
     * defaults to true when the key is absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Both flags are checked by the timer: onTick cancels the timer when either is true, and
     * onFinish returns without navigating. start() is the only place that clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on every tick, so
     * a new timer built by start() continues from where the last one stopped.
     */
    private long timeRemaining = 10_000; // 10 sec

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait. The countdown fields are plain fields not saved in the bundle, so if the
        // activity were recreated the countdown would begin again at 10 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        final ImageView image = findViewById(R.id.image);
        // Header image, title and description for this class; the exercise rows below are filled
        // separately.
        image.setImageResource(R.drawable.clases_b_02);

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_02);

        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);

        // Rows 1 to 10 are filled in the order trx_11, trx_15, trx_02, trx_01, trx_03, trx_04,
        // trx_05, trx_06, trx_07, trx_08; the animations and the extras passed on click follow
        // that same order, so a reorder must change all three places together.
        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        final TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        final TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        final GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animation from its Gifs field into the row's GifImageView. The request
        // is tied to this activity's lifecycle, so loads stop when the activity is destroyed.
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        final GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        final GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        final GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        final GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        final GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        final GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        final GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        final GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);

        final GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        final TextView secs01 = findViewById(R.id.secs01);
        // The 40-second labels are display only; the countdown never reads them and runs from
        // timeRemaining instead.
        secs01.setText("40");// Segundos
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");// Segundos
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");// Segundos
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");// Segundos
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");// Segundos
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");// Segundos
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");// Segundos
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");// Segundos
        final TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");// Segundos
        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");// Segundos

        // All fifteen row layouts are looked up, but only rows 1 to 10 get click handlers; rows 11
        // to 15 are hidden further down.
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);

        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);

        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);

        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);

        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);

        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);

        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);

        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);

        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);

        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);

        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);

        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);

        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);

        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Strings are resolved once here and captured by the anonymous click listeners, which can
        // only use effectively final locals.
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


        // Sets both flags so the countdown cancels itself on its next tick instead of running out
        // and switching screens while the detail view is open. After returning, the user must
        // press continue, which resumes from the stored timeRemaining. The video extra is an id
        // string handed to DetailActCls.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        // Rows 2 to 10 repeat the pattern of row 1 and differ only in the strings, the animation
        // and the video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase2ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // The shared layout has fifteen row slots; this class uses ten, so the remaining five are
        // removed from the layout.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



/*BANNER*/
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK with an empty completion callback. The banner request below
        // does not wait for this callback.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers device ids in the request configuration; ads requested from those devices are
        // served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // The container is hidden when the monthly subscription flag is true. The post below still
        // runs loadBanner in both cases; only the container's visibility changes.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Load the banner once the container has been laid out so that the ad knows its width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

/*BANNER*/

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored; as the progress value falls on each
        // tick, the filled part shrinks toward the opposite end from an unrotated bar.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first timer tick clears this text.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with the activity context. Later calls to initQueue speak the given text.
        ttsManager.init(this);

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets isCanceled so a running timer stops on its next tick and cannot reach
                // onFinish's navigation. It then finishes this screen and opens MainActivity.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only isPaused, so the countdown stops on its next tick and resumes from
                // timeRemaining when continue is pressed. The chooser lets the user pick an app to
                // send the store listing text.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // does not need to be kept.
                new DialogMenu(Clase2ActivityNivel_2.this);
            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses the countdown before opening the user settings screen.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned after the listeners are registered but before any of them can run, because
        // click events are delivered only after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown, or resumes it from the stored timeRemaining after a pause.
                start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the pause by voice only when "voz" is on, which is the default.
                // Setting isPaused stops the timer within one 100 ms tick, and timeRemaining keeps
                // the last value stored.
                if (sharedPref.getBoolean("voz", true)) {
                    final String msg;
                    msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }// Fin onCreate

    /**
     * Clears both flags, replaces any existing timer with a new one starting at timeRemaining, and
     * announces the start. Example: paused with 6300 ms stored, a new timer runs from 6300 ms, so
     * the display shows 6 and then counts down.
     */
    private void start() {
        isPaused = false;// Start with resume state
        isCanceled = false;
        // Cancels the previous timer before the field is replaced, so two timers never update the
        // same views at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms tick interval lets a pause or cancel take effect within about a tenth of a
        // second.
        countDownTimer = new CountDownTimer(timeRemaining , 100) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Example: at 7350 ms left, the text reads 7 because integer division
                    // truncates, and the progress is 73; the full 10000 ms gives 100.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Saves the remaining time so that the next call to start() resumes from this
                    // point.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Skips the whistle, speech and navigation when the user paused or left just as
                // the countdown ran out.
                if (isPaused || isCanceled) {
                    return;
                }
                // Plays the whistle only when the "pito" preference is on, which is the default.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String msg;
                    // Speaks the trx_11 string, the same text shown on the first exercise row.
                    msg = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(msg);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase2ActivityNivel_2.this, MainActivity1.class);//Next
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Opens the next screen with no transition animation. finishAffinity closes this
                // activity and the ones below it in the task that share its affinity, so pressing
                // back from MainActivity1 cannot return here.
                finishAffinity();
            }
        }.start();
        // Speaks the start2 announcement every time start() runs, including resumes after a pause;
        // it is queued after the timer has already started.
        if (sharedPref.getBoolean("voz", true)) {
            final String msg;
            msg = getResources().getString(R.string.start2);
            ttsManager.initQueue(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the countdown as canceled so a pending tick or finish does nothing, then replaces
        // this screen with MainActivity.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Non-static inner class, so it can read the outer activity's subscription flags and call its
     * startActivity.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background so only the dialog layout's own shape is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly subscription flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen; the dialog stays open underneath it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store page through ACTION_VIEW, letting the system
                    // choose the app that handles the link.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call; onResume resumes it after its superclass
        // call, so the two mirror each other.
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
        // Set so that any timer callback still pending after destruction cancels the timer or
        // returns early without touching views or navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so that only one AdView is attached to it if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad's size
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Gets an ad size according to orientation and container width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply both the density for the dp conversion and the fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Get adaptive ad size and return for setting on the ad view.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // getWidth() returns 0 before layout, so the full screen width in pixels is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels. Example: 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the current orientation at that width in
        // dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

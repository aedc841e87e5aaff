/*
 * Shows one workout session screen: ten exercise rows with animated previews, a ten-second
 * countdown before the session starts, and a banner ad area. onCreate fills the rows from string
 * resources and Gifs and wires each row to a detail screen. It also sets up the toolbar buttons,
 * ads and speech, but nothing counts down until the continue button calls start(). The countdown
 * shares isPaused, isCanceled and timeRemaining with the click handlers: a handler that sets
 * either flag makes the next tick cancel the timer, and start() resumes from the stored remaining
 * time. When the countdown ends uninterrupted it plays a whistle and speaks the first exercise
 * name if those settings are on, then opens M1 and closes this task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the session state shared by the UI handlers and the countdown callbacks; the activity is
 * locked to portrait, so rotation does not recreate it and reset these fields.
 */
public class Clase6Nivel3Entreno17 extends AppCompatActivity {


    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on each active
     * tick so start() can resume from it; with a 100 ms step, 10000 maps to progress 100.
     */
    private long timeRemaining = 10000;
    /**
     * Set by pause, share, menu, edit and the exercise rows; once true, the next tick cancels the
     * timer and onFinish returns without navigating.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, destroy, exercise detail); it stops the timer the
     * same way as isPaused, and start() clears both flags.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept: start() cancels the previous one before creating another, so
     * repeated presses of continue never run two countdowns at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created and initialised in onCreate; it speaks the pause, start and next-exercise prompts
     * when the voz setting is on.
     */
    private TTSManager ttsManager = null;

    /**
     * Default preference store, read for the voz and pito switches; it is separate from PREF_FILE,
     * which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preferences file for subscription flags; mode 0 in the helpers below is
     * MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Both helpers look the file up through the application context on each call; the platform
     * caches SharedPreferences per name, so repeated lookups return the same instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never saved, so a fresh install counts as not subscribed
     * and shows the ad area.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only after the write completes.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    // AdMob
    private AdView adView;
    /**
     * Holder for the banner; its laid-out width decides the adaptive ad size in getAdSize.
     */
    private FrameLayout adContainerView;
    // here you pass your ad unit id
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia22);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);


        // Row labels 1 to 10 name the exercises in order. The same string ids are reused below as
        // titles for the detail screen, and the row 1 id is also the spoken cue in onFinish.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z23);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z59);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z28);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z89);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z55);


        // Each GIF view is filled by Glide from the matching Gifs entry, in the same order as the
        // labels; Glide.with(this) ties each load to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        // load gif
        Glide.with(this)
                .load(Gifs.z11)
                .into(gif01);


        GifImageView gif02 = findViewById(R.id.gif02);
        // load gif
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif02);


        GifImageView gif03 = findViewById(R.id.gif03);
        // load gif
        Glide.with(this)
                .load(Gifs.z23)
                .into(gif03);


        GifImageView gif04 = findViewById(R.id.gif04);
        // load gif
        Glide.with(this)
                .load(Gifs.z59)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        // load gif
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        // load gif
        Glide.with(this)
                .load(Gifs.z28)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        // load gif
        Glide.with(this)
                .load(Gifs.z102)
                .into(gif07);


        GifImageView gif08 = findViewById(R.id.gif08);
        // load gif
        Glide.with(this)
                .load(Gifs.z37)
                .into(gif08);


        GifImageView gif09 = findViewById(R.id.gif09);
        // load gif
        Glide.with(this)
                .load(Gifs.z89)
                .into(gif09);


        GifImageView gif10 = findViewById(R.id.gif10);
        // load gif
        Glide.with(this)
                .load(Gifs.z55)
                .into(gif10);




        // All ten rows show the same fixed text "40"; these labels are not linked to the
        // countdown, which runs from timeRemaining.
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

        // The layout has fifteen exercise rows; this session uses the first ten and hides rows 11
        // to 15 further down.
        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Title, description and GIF for each row are captured as final locals so the anonymous
        // click listeners can read them.
        final String Titulo01 = getString(R.string.z11);
        final String Desc01 = getString(R.string.Desc_z11);
        final String Gif01 = Gifs.z11;
        final String Titulo02 = getString(R.string.z15);
        final String Desc02 = getString(R.string.Desc_z15);
        final String Gif02 = Gifs.z15;
        final String Titulo03 = getString(R.string.z23);
        final String Desc03 = getString(R.string.Desc_z23);
        final String Gif03 = Gifs.z23;
        final String Titulo04 = getString(R.string.z59);
        final String Desc04 = getString(R.string.Desc_z59);
        final String Gif04 = Gifs.z59;
        final String Titulo05 = getString(R.string.z38);
        final String Desc05 = getString(R.string.Desc_z38);
        final String Gif05 = Gifs.z38;
        final String Titulo06 = getString(R.string.z28);
        final String Desc06 = getString(R.string.Desc_z28);
        final String Gif06 = Gifs.z28;
        final String Titulo07 = getString(R.string.z102);
        final String Desc07 = getString(R.string.Desc_z102);
        final String Gif07 = Gifs.z102;
        final String Titulo08 = getString(R.string.z37);
        final String Desc08 = getString(R.string.Desc_z37);
        final String Gif08 = Gifs.z37;
        final String Titulo09 = getString(R.string.z89);
        final String Desc09 = getString(R.string.Desc_z89);
        final String Gif09 = Gifs.z89;
        final String Titulo10 = getString(R.string.z55);
        final String Desc10 = getString(R.string.Desc_z55);
        final String Gif10 = Gifs.z55;

        // Each row handler sets both flags before launching the detail screen, so a running
        // countdown stops at its next tick instead of finishing in the background and jumping to
        // M1. The extras titulo, desc, gif and video carry the row's data, and the video id string
        // is passed through unchanged.
        ejer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo01);
                myIntent.putExtra("desc", Desc01);
                myIntent.putExtra("gif", Gif01);
                myIntent.putExtra("video", "diViHOkOZyg");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo02);
                myIntent.putExtra("desc", Desc02);
                myIntent.putExtra("gif", Gif02);
                myIntent.putExtra("video", "SzlE8B9SV6U");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo03);
                myIntent.putExtra("desc", Desc03);
                myIntent.putExtra("gif", Gif03);
                myIntent.putExtra("video", "hovRGLJPQtU");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo04);
                myIntent.putExtra("desc", Desc04);
                myIntent.putExtra("gif", Gif04);
                myIntent.putExtra("video", "diViHOkOZyg");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo05);
                myIntent.putExtra("desc", Desc05);
                myIntent.putExtra("gif", Gif05);
                myIntent.putExtra("video", "8XToAM3I8YE");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo06);
                myIntent.putExtra("desc", Desc06);
                myIntent.putExtra("gif", Gif06);
                myIntent.putExtra("video", "RpBphrBnkzM");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo07);
                myIntent.putExtra("desc", Desc07);
                myIntent.putExtra("gif", Gif07);
                myIntent.putExtra("video", "qWGC6RQJqGk");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo08);
                myIntent.putExtra("desc", Desc08);
                myIntent.putExtra("gif", Gif08);
                myIntent.putExtra("video", "rOmAC7jScvU");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo09);
                myIntent.putExtra("desc", Desc09);
                myIntent.putExtra("gif", Gif09);
                myIntent.putExtra("video", "io7QFa_4zgk");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        ejer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno17.this, DetailActCls.class);
                myIntent.putExtra("titulo", Titulo10);
                myIntent.putExtra("desc", Desc10);
                myIntent.putExtra("gif", Gif10);
                myIntent.putExtra("video", "yadSyxuu0DA");
                Clase6Nivel3Entreno17.this.startActivity(myIntent);
            }
        });

        // GONE removes the unused rows from layout entirely, so they leave no gap in the list.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialisation completes asynchronously, and the empty callback means nothing waits for
        // it before the banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The request configuration is set before any ad request is built, so requests from
        // devices in this list are treated as test requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, and when it is true the ad area is removed from
        // layout; the banner load is still posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // The bar is drawn rotated 180 degrees, so as progress falls from 100 to 0 it empties
        // toward the opposite end from an unrotated bar.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays visible until the first active tick clears it.
        textView2.setText(R.string.start);

        //inicializamos la clase de voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView salir = findViewById(R.id.buttonClose);
        // Marks the session canceled, finishes this screen and opens C6ActN3; onBackPressed
        // follows the same steps.
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN3.class);
                startActivity(intent);
            }
        });

        ImageView compartir = findViewById(R.id.buttonShare);
        // Only pauses; after returning from the chooser, the countdown stays stopped until
        // continue is pressed.
        compartir.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        // Pauses and shows the menu; the DialogMenu constructor builds and shows the dialog
        // itself, so the local reference is not used afterward.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno17.this);

            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        // Pauses before opening the settings screen, so the countdown cannot finish while that
        // screen is in front.
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opens the settings screen.
                Intent intent = new Intent(Clase6Nivel3Entreno17.this.getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Obtain a reference to the default SharedPreferences file using getDefaultSharedPreferences()
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        // Starts the countdown, or resumes it from timeRemaining after any pause or detail visit.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView paused = findViewById(R.id.pausa);
        // Speaks the pause prompt when voz is on (it defaults to true if never set), then sets
        // isPaused; the timer stops on its next tick, at most about 100 ms later.
        paused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause); // Get word from Resources file
                    ttsManager.initQueue(text); // Move word to TTSManager class
                }
                isPaused = true;
            }
        });

        Intent intent = getIntent();
        onNewIntent(intent);

    }

    /**
     * Clears both flags, replaces any earlier timer with one counting down timeRemaining in 100 ms
     * steps, and queues the start prompt. For example, after a pause at 6,430 ms the new timer
     * runs from 6,430, showing 6 and progress 64 on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drives both displays: with 7,950 ms left it shows 7 and sets
                // progress 79. When a flag is set, the tick only cancels the timer, so
                // timeRemaining keeps the last active value for resuming.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a countdown that reaches its end after a pause or cancel from navigating
                // away.
                if (isPaused || isCanceled) {
                    return;
                }

                //Whistle play.
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle and the voice each follow their own setting, and both are on by
                    // default.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Play Audio for next Exercise.
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the z11 exercise, the same label shown in row 1, as the next
                    // exercise.
                    String word1 = getResources().getString(R.string.z11); // Get word from Resources file
                    ttsManager.initQueue(word1); // Move word to TTSManager class
                }

                progressBar.setProgress(0);
                // Opens M1 with no transition animation; finishAffinity then closes this activity
                // and those below it in the task with the same affinity, so back from M1 does not
                // return here.
                Intent intent = new Intent(Clase6Nivel3Entreno17.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, on every start, including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String word = getResources().getString(R.string.start2); // Get word from Resources file
            ttsManager.initQueue(word); // Move word to TTSManager class
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes, and opens C6ActN3.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN3.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // before forwarding.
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
        // Setting isCanceled here makes any timer callback still pending return without starting
        // M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the adaptive banner and starts loading an ad into it. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so a second call replaces the banner instead of stacking
        // another.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it depends on the container width measured after
        // layout, which is why loadBanner runs from post().
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to density-independent pixels for the SDK: a 1080 px container
        // at density 2.75 gives an ad width of 392.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of zero means the container has not been measured yet, so the full screen width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the overflow menu as soon as it is constructed; as an inner class it reads
     * the activity's subscription flags and uses its startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Without a title bar and with a transparent window background, only the dialog_menu
            // layout is visible; setCancelable(true) lets back or an outside tap dismiss the
            // dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button mejorarVersion = dialog.findViewById(R.id.buttonPro);
            Button otraApps = dialog.findViewById(R.id.buttonOtherApps);
            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is set; in every other case
            // it stays visible and opens SubsActivity.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                mejorarVersion.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            mejorarVersion.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            // Opens the developer's store page through whichever app handles the view intent.
            otraApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }

}

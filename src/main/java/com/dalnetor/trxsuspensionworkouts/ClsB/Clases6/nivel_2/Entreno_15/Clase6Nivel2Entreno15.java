/*
 * Shows one fixed fifteen-exercise session and runs a short countdown before handing off to the
 * first exercise screen. onCreate fills each row with a name, animated image and 40-second label,
 * and wires each row to a detail screen. The Start and Pause buttons drive a countdown whose ticks
 * update a number and a progress bar. isPaused and isCanceled are fields shared by every click
 * handler, the timer callbacks and the lifecycle methods; the timer checks them on each tick, so
 * setting either stops it. A banner ad is loaded after layout and shown only when the monthly
 * subscription flag is not stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Exercise rows are static; the only changing state is the countdown, held in countDownTimer,
 * timeRemaining and the two flags.
 */
public class Clase6Nivel2Entreno15 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; queued phrases are spoken only when the "voz" setting
     * allows it.
     */
    private TTSManager ttsManager = null;

    /**
     * Countdown widgets: the bar shows tenths of a second left, textView shows whole seconds, and
     * textView2 shows the start prompt until the first tick clears it.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Set by Pause, Share, Menu, Edit and the row taps. The next tick cancels the timer but leaves
     * timeRemaining intact, so Start resumes from there.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (Close, Back, onDestroy) and by row taps. Like isPaused, it
     * makes onTick cancel and onFinish return early; start() clears both flags.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel a running timer before creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10,000 (ten seconds). Each tick overwrites it, so a
     * paused countdown resumes where it stopped instead of restarting at ten.
     */
    private long timeRemaining = 10 * 1000;

    /**
     * Default preferences holding the voice ("voz") and whistle ("pito") switches. Both are read
     * with a default of true, so they are on until a setting stores false.
     */
    private SharedPreferences sharedPref;

    /**
     * A separate named store from sharedPref, used only for the subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the named store in mode 0 (private to the app) through the application context, so the
     * result does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call; a change only lands once the caller commits it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag keyed by product id; an id never saved reads as false, so ads show
     * by default.
     */
    public boolean getSubscribeItemValueFromPref (String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit() writes synchronously on the calling thread and returns only when the write has
     * finished.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation never recreates the activity and never resets the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia30);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_12);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_17);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_20);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text11)).setText(R.string.trx_22);
        ((TextView) findViewById(R.id.text12)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text13)).setText(R.string.trx_20);
        ((TextView) findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text15)).setText(R.string.trx_05);

        // Each Glide call loads one Gifs source into a row's image view. The fifteen sources
        // follow the same order as the name texts above, so row n shows exercise n.
        GifImageView img_gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(img_gif01);
        GifImageView img_gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(img_gif02);
        GifImageView img_gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(img_gif03);
        GifImageView img_gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(img_gif04);
        GifImageView img_gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(img_gif05);
        GifImageView img_gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(img_gif06);
        GifImageView img_gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(img_gif07);
        GifImageView img_gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(img_gif08);
        GifImageView img_gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(img_gif09);
        GifImageView img_gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(img_gif10);
        GifImageView img_gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(img_gif11);
        GifImageView img_gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(img_gif12);
        GifImageView img_gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(img_gif13);
        GifImageView img_gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(img_gif14);
        GifImageView img_gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(img_gif15);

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

        // The clickable container of each row, used only to attach the detail-screen handlers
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

        // For each row, the title and the description come from the same string resource, and the
        // image source matches that row. They are final locals so the anonymous listeners can
        // capture them.
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;
        final String titu02 = getString(R.string.trx_02);
        final String des02 = getString(R.string.trx_02);
        final String g02 = Gifs.trx_02;
        final String titu03 = getString(R.string.trx_17);
        final String des03 = getString(R.string.trx_17);
        final String g03 = Gifs.trx_17;
        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;
        final String titu05 = getString(R.string.trx_20);
        final String des05 = getString(R.string.trx_20);
        final String g05 = Gifs.trx_20;
        final String titu06 = getString(R.string.trx_11);
        final String des06 = getString(R.string.trx_11);
        final String g06 = Gifs.trx_11;
        final String titu07 = getString(R.string.trx_15);
        final String des07 = getString(R.string.trx_15);
        final String g07 = Gifs.trx_15;
        final String titu08 = getString(R.string.trx_02);
        final String des08 = getString(R.string.trx_02);
        final String g08 = Gifs.trx_02;
        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;
        final String titu10 = getString(R.string.trx_03);
        final String des10 = getString(R.string.trx_03);
        final String g10 = Gifs.trx_03;
        final String titu11 = getString(R.string.trx_22);
        final String des11 = getString(R.string.trx_22);
        final String g11 = Gifs.trx_22;
        final String titu12 = getString(R.string.trx_04);
        final String des12 = getString(R.string.trx_04);
        final String g12 = Gifs.trx_04;
        final String titu13 = getString(R.string.trx_20);
        final String des13 = getString(R.string.trx_20);
        final String g13 = Gifs.trx_20;
        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;
        final String titu15 = getString(R.string.trx_05);
        final String des15 = getString(R.string.trx_05);
        final String g15 = Gifs.trx_05;

        // Every row handler follows the same pattern: set both flags so a running countdown stops
        // on its next tick, then open DetailActCls with the row's title, description, image source
        // and video id.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed id per exercise. Rows 8, 9, 13 and 14 send the same
                // extras as rows 2, 1, 5 and 4, because they repeat those exercises.
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion callback; nothing here waits for it before
        // the banner request below.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Applies this configuration to ad requests made after it is set, including the banner
        // request built in loadBanner.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Hidden only when the monthly flag is stored as true. The banner is still built and
        // requested below in either case.
        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Create an AdView and set the ad unit ID on it once the container is laid out.
        adContainerView.post(new Runnable() {
            // Runs after the container's layout pass, so getAdSize can usually read a real
            // container width instead of 0.
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so it fills from the opposite end as onTick
        // lowers the progress value.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init receives this activity as the context; the manager is reused for every spoken cue
        // on this screen.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Закрыть
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled first makes any pending timer callback stop rather than open
                // the workout screen after we have left.
                isCanceled = true;
                finish();
                // Closing this screen and then opening the level list returns the user there
                // instead of to whatever was below in the back stack.
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses but does not cancel, so after sharing, Start resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a fixed store link, sent as plain text through the system
                // chooser.
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // needs to be kept.
                new DialogMenu(Clase6Nivel2Entreno15.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Settings may change the "voz" and "pito" switches; each cue reads them at the
                // moment it plays, so the new values apply without a restart.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Start button; also resumes after a pause, since start() uses the saved timeRemaining.
        ImageView imageViewSt = findViewById(R.id.continuar);
        imageViewSt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView imageViewPa = findViewById(R.id.pausa);
        imageViewPa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken before the flag is set. The timer keeps ticking until
                // its next onTick sees isPaused, within one 100 ms interval.
                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(str);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Restarts the countdown from timeRemaining. Both flags are cleared first, or the new timer
     * would cancel itself on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timeRemaining2 = timeRemaining;

        // Cancelling an existing timer keeps two timers from updating the same views and both
        // firing onFinish when Start is tapped twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer gets the remaining milliseconds and a 100 ms tick interval, which matches the
        // tenths-of-a-second scale used for the progress value.
        countDownTimer = new CountDownTimer(timeRemaining2, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are requests checked here and not acted on at once. The timer
                // stops itself on the first tick after a flag is set, and timeRemaining keeps the
                // last value shown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 7,350 ms shows "7" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second: 10,000 ms gives 100 and 7,350 ms gives 73. This assumes
                    // the bar's maximum, set in the layout, is on that scale.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer cancelled through a flag can still reach this callback; returning here
                // keeps a paused or abandoned countdown from opening the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name of the first exercise are independent; each
                // plays only when its own setting is not false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(str);
                }

                progressBar.setProgress(0);
                // Opens the first exercise screen without a transition animation. finishAffinity
                // then finishes this activity and the ones below it in the task with the same
                // affinity, so Back from the workout does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the start phrase comes at the beginning of each
        // run or resume.
        if (sharedPref.getBoolean("voz", true)) {
            String str2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(str2);
        }
    }

    /**
     * Back behaves like the Close button: it cancels any countdown and reopens the level list
     * instead of simply popping this screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    /**
     * Inner (non-static) class, so it can call the activity's preference and startActivity methods
     * directly.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true); // выйти при нажатии BACK и если true при нажатии вне поля
            // The transparent window background lets the dialog_menu layout draw its own shape
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu); // Задаем лайотку

            // Закрыть
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is true; otherwise it stays
            // visible and opens the subscription screen.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens a fixed store developer page through ACTION_VIEW, leaving the choice of
            // handler to the system.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // show() is the last step, after every listener is attached, so no button appears
            // without its handler.
            dialog.show();
        }
    }


    /**
     * The banner is paused before the superclass pause and resumed after the superclass resume.
     * adView is null until loadBanner has run, which the null checks cover.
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
     * Setting isCanceled here stops any pending timer callback from starting the workout after
     * this activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    // Application d'encadrement
    private FrameLayout adContainerView;
    // Publicité
    private AdView adView;

    /**
     * Tag for the SDK version line logged in onCreate.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** Téléchargez et chargez une annonce à bannière. */
    private void loadBanner() {
        // Créer une nouvelle vue
        adView = new AdView(this);
        // The ad unit id must be set before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children before adding the new view keeps the container at a single
        // banner if this method runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The size is computed now, after the container is laid out, because getAdSize reads the
        // container's current width.
        AdSize adSize = getAdSize();
        // Задаём размер AdView.
        adView.setAdSize(adSize);

        // Создайте запрос рекламы.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Начните загрузку объявления.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner of that width for the current orientation.
     */
    private AdSize getAdSize() {
        // Определяем адаптивный размер объявления в зависимости от ширины экрана.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out yet, and that case falls back to
        // the full screen width.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080-pixel width at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

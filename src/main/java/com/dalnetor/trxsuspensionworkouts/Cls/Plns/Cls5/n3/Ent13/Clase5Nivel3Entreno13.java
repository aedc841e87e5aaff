/*
 * Builds one workout session screen of ten exercises, each with its name, a GIF, a fixed "40"
 * seconds label and a tap target that opens a detail screen, and it runs a ten-second start
 * countdown before the first exercise. Shared isPaused and isCanceled flags tie the parts
 * together: exercise taps, share, menu, edit, close, back and destroy set them, and the running
 * timer reads them on every tick to stop itself. When the countdown ends untouched, it plays a
 * whistle and speaks the first exercise name, each if enabled in the default preferences. It then
 * opens M1 and clears the task. A bottom banner ad is sized from the laid-out container width and
 * hidden for monthly subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for a single session; it has no saved-state handling, so a recreated instance starts
 * the countdown again from its field default.
 */
public class Clase5Nivel3Entreno13 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Name of the private preference file holding per-product subscription flags, kept apart from
     * the default preferences used for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX"; // shared preference file name
    /**
     * Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE; each call asks the application
     * context again rather than caching the instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor on PREF_FILE; callers must commit or apply it themselves or the
     * change is lost.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE,
                0);
        return pref.edit();
    }
    /**
     * Reads a subscription flag keyed by product id; an id never saved reads as false, so absent
     * data means not subscribed.
     */
    public boolean getSubscribeItemValueFromPref (String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * Stores a subscription flag synchronously with commit; the boolean result of the commit is
     * not checked.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    /**
     * Ad unit identifier given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods null-check
     * it.
     */
    private AdView adView;
    private FrameLayout adContainerView;


    private ProgressBar progressBar;
    private TextView textView, textView2;

    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * True stops the countdown on its next tick while timeRemaining keeps the last reported value,
     * so start can resume from that point.
     */
    private boolean isPaused = false;
    /**
     * True stops the countdown like isPaused and also makes onFinish skip the move to M1; close,
     * back, exercise taps and onDestroy set it.
     */
    private boolean isCanceled = false;
    /**
     * Only one countdown should run; start cancels the previous instance before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the start countdown; it begins at 10000 and is overwritten on each live
     * tick, so a resumed countdown continues rather than restarting.
     */
    private long timeRemaining = 10000;
    /**
     * Fills every view from resources, wires the listeners, sets up ads and text-to-speech, and
     * leaves the countdown idle until the continue button calls start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //forzar vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // All findViewById lookups below depend on this layout being set first.
        setContentView(R.layout.activity_clase);

        ImageView backgroundImage = (ImageView) findViewById(R.id.image);
        backgroundImage.setImageResource(R.drawable.clases_05);

        // The title and description strings are fixed per session, so this class serves one day of
        // one plan.
        final TextView texto_titulo = findViewById(R.id.titulo);
        texto_titulo.setText(R.string.dia18);

        final TextView texto_desc = findViewById(R.id.desc);
        texto_desc.setText(R.string.Desc_planes_11);

        // Rows 1 to 10 get exercise names in display order; the same ten string ids reappear below
        // for the detail screens and the GIFs, so any change to the order must be made in all
        // three places.
        final TextView texto01 = findViewById(R.id.text01);
        texto01.setText(R.string.z11);
        final TextView texto02 = findViewById(R.id.text02);
        texto02.setText(R.string.z15);
        final TextView texto03 = findViewById(R.id.text03);
        texto03.setText(R.string.z23);
        final TextView texto04 = findViewById(R.id.text04);
        texto04.setText(R.string.z59);
        final TextView texto05 = findViewById(R.id.text05);
        texto05.setText(R.string.z38);
        final TextView texto06 = findViewById(R.id.text06);
        texto06.setText(R.string.z28);
        final TextView texto07 = findViewById(R.id.text07);
        texto07.setText(R.string.z102);
        final TextView texto08 = findViewById(R.id.text08);
        texto08.setText(R.string.z37);
        final TextView texto09 = findViewById(R.id.text09);
        texto09.setText(R.string.z89);
        final TextView texto10 = findViewById(R.id.text10);
        texto10.setText(R.string.z55);

        // Glide loads each GIF source from Gifs into its view asynchronously, tied to this
        // activity's lifecycle.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);

        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gifView09);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gifView10);

        // These labels only show a duration; nothing in this class times the exercises at 40
        // seconds each.
        final TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        final TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");


        // The layout offers fifteen exercise rows; ten are filled in and rows 11 to 15 are hidden
        // further down.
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

        // Title, description and GIF source for each exercise are captured here as effectively
        // final locals so the anonymous click listeners can pass them on.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z23);
        String des03 = getString(R.string.Desc_z23);
        String g03 = Gifs.z23;
        String titu04 = getString(R.string.z59);
        String des04 = getString(R.string.Desc_z59);
        String g04 = Gifs.z59;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = getString(R.string.z28);
        String des06 = getString(R.string.Desc_z28);
        String g06 = Gifs.z28;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        String titu09 = getString(R.string.z89);
        String des09 = getString(R.string.Desc_z89);
        String g09 = Gifs.z89;
        String titu10 = getString(R.string.z55);
        String des10 = getString(R.string.Desc_z55);
        String g10 = Gifs.z55;

        // Each of the ten row listeners follows the same pattern, with only the extras changing.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving makes any running countdown cancel on its next
                // tick, and onFinish will not jump to M1 while the detail screen is open.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video id is passed as a literal string; rows 1 and 4 send the same id.
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        // Only ten exercises are used here, so the spare rows are removed from layout entirely
        // rather than left blank.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts Mobile Ads SDK initialization; the completion callback is empty, so the banner
        // request does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ids as test devices for every later ad request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Hide the ad container for subscribers.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly product flag is checked here; the container stays visible for the other
        // product ids.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Runs after the container has been measured, so getAdSize can use its real
                    // width instead of the full-screen fallback.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so it drains from the opposite side as
        // progress falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);

        // The TTS manager is created once here; start, the pause button and onFinish all queue
        // phrases through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Sets only isCanceled, then replaces this screen with the level list; the same sequence
        // is used for the back button.
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Pauses the countdown before the share chooser covers the screen; it does not set
        // isCanceled, so the continue button can resume it.
        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Pauses the countdown and shows the menu dialog, which the DialogMenu constructor
        // displays by itself.
        buttonMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel3Entreno13.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Pausing first keeps the countdown from finishing while the settings screen is open,
        // where the "voz" and "pito" switches may change.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });
        // get prefs
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue both starts and resumes, because start always builds a new timer from
        // timeRemaining.
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPausar = (ImageView) findViewById(R.id.pausa);
        // Speaks the pause phrase only when "voz" is on (it defaults to true when unset), then
        // sets isPaused, which the timer sees on its next tick.
        buttonPausar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)){
                    String phrase = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(phrase);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent so this instance handles it the same way
        // as a later one.
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any running timer with one counting down timeRemaining in 100 ms
     * steps, and announces the start by voice if enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Without this cancel, two timers could tick at once and both could reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale below: 10000 ms gives a progress of 100.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // A pause or cancel is noticed only at the next tick, up to about 100 ms later,
                // and the timer stops itself there.
                if (isPaused || isCanceled) {
                    // Detener el temporizador si se pausa o cancela
                    cancel();
                } else {
                    // Actualiza la actividad
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Maps milliseconds to progress in tenths of a second; for example, 7350 ms
                    // gives 73 and the seconds label shows 7350 / 1000 = 7.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value here is what lets a later start resume; after a pause, the
                    // value from the last live tick is used.
                    timeRemaining = millisUntilFinished; // Guarda el tiempo restante
                }
            }

            // Fires only when the timer ran to zero without being cancelled; it hands over to the
            // first exercise screen.
            public void onFinish() {
                // Guards against a flag set between the last tick and the finish.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound switches default to on when the user has never changed them.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    // Speaks the first exercise name, which must stay the same as row 1 above.
                    String phrase = getResources().getString(R.string.z11);
                    ttsManager.initQueue(phrase);
                }
                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and the ones below it in the task that share its affinity, so back from M1 does
                // not return here.
                Intent myIntent = new Intent(Clase5Nivel3Entreno13.this, M1.class);
                Clase5Nivel3Entreno13.this.startActivity(myIntent);
                overridePendingTransition(0, 0);
                Clase5Nivel3Entreno13.this.finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the spoken cue plays while the countdown is
        // already running.
        if(sharedPref.getBoolean("voz", true)){
            String phrase = getResources().getString(R.string.start2);
            ttsManager.initQueue(phrase);
        }

    }
    /**
     * Cancels the countdown so onFinish cannot open M1, then goes to the level list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    /**
     * Inner class whose constructor builds, wires and shows the dialog, so creating an instance is
     * enough to show the menu.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed by the back key or an outside tap as well as by the
            // close icon.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Hides the upgrade button for monthly subscribers; the yearly and biyearly flags are
            // read here but change nothing.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // Opens the subscription screen from the application context, which is the context of
            // the outer activity.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Sends a view intent for the developer's store page, which the system routes to
            // whatever app handles the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Pauses the banner before the activity pauses; the countdown is not paused here.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the activity resumes, mirroring onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Frees the banner, then sets isCanceled so a timer still running stops on its next tick and
     * never opens M1 from a destroyed screen.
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
     * Builds a new banner each time it runs and replaces whatever the container held, so the
     * container never holds more than one ad view.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first avoids stacking banners if this method runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Works out an anchored adaptive banner size for the current orientation from a width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Raw pixel width and density are read as floats so the division below keeps its
        // fractional part until it is cast.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        if (adContainerView.getWidth() == 0) {
            // Before layout the container reports 0, so the full screen width is used instead; for
            // example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
            adWidth = (int) (widthPixels / density);
        } else {
            adWidth = (int) (adContainerView.getWidth() / density);
        }

        // The SDK picks a banner height suited to this width and the device's current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

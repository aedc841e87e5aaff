/*
 * Shows one workout day of a suspension-training plan: ten exercise rows with names, animated GIFs
 * loaded by Glide and fixed "40" second labels, plus a countdown that starts from timeRemaining
 * when the user taps start. Each tap on an exercise row opens its detail screen. The shared
 * isPaused and isCanceled flags link the click handlers to the timer callbacks: any handler that
 * sets them makes the next tick stop the timer and keeps onFinish from moving on. When the
 * countdown ends without either flag set, it plays the whistle, speaks a cue if the preferences
 * allow, and opens M1 in place of this task. A banner ad sits at the bottom and is hidden when the
 * monthly subscription flag in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for a single plan day; its only state is the fields below, which the anonymous listeners
 * and the timer callbacks read and write on the UI thread.
 */
public class C4N3E7 extends AppCompatActivity {

    /**
     * Default app preferences, assigned in onCreate before any listener can fire; they hold the
     * "voz" (speech) and "pito" (whistle) switches, which are kept apart from the subscription
     * flags in PREF_FILE.
     */
    private SharedPreferences sharedPref;
    /**
     * Speech helper, initialised once in onCreate; start, the pause button and onFinish queue text
     * on it.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Set by every control that leaves or interrupts the screen; the next onTick sees it, cancels
     * the timer and leaves timeRemaining at the last value shown, so start can resume from there.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but also set when the screen is closed or destroyed; onFinish checks it so
     * that a timer still running never opens M1 after the user has left.
     */
    private boolean isCanceled = false;
    /**
     * Current timer, or null before the first start; start replaces it each time.
     */
    private CountDownTimer countDownTimer;
    //Guarda el ultimo state del temporizador, comunmente asignado en ms (milisegundos)
    private long timeRemaining = 10000;
    /**
     * Name of the private preferences file that holds the subscription booleans, keyed by the ids
     * in SubsActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Banner ad view, created when the container is laid out.
    private AdView adView;
    /**
     * Layout slot that receives the banner; its measured width sets the ad size, which is why
     * loading waits for layout.
     */
    private FrameLayout adContainerView;

    /**
     * Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE, through the application context,
     * so the store does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);}
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;}
    /**
     * Returns false for an item id that was never saved, so a fresh install counts as not
     * subscribed and shows ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        return getPreferenceObject().getBoolean(itemId, false);
    }
    /**
     * commit writes to disk synchronously and blocks until done; its boolean result is ignored, so
     * a failed write goes unnoticed here.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean set){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, set).commit();
    }

    /**
     * Builds the whole screen in one pass: fills the ten exercise rows, wires their detail
     * intents, hides the unused rows, sets up ads, timer views, speech and the toolbar buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixing the screen to portrait keeps rotation from recreating the activity, which would
        // rebuild the timer state from scratch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //Guardamos el id de la imagen en la miniatura (image)
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z23);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z59);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z28);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z89);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z55);

        // Each GIF reference in Gifs is loaded asynchronously by Glide, tied to this activity's
        // lifecycle, and matches the exercise name set in the same row above.
        GifImageView gif01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gif03);
        GifImageView gif04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gif04);
        GifImageView gif05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gif06);
        GifImageView gif07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gif09);
        GifImageView gif10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gif10);

        // The per-exercise durations are static text and are never read back; the countdown length
        // comes only from timeRemaining.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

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

        // Title, description and GIF are copied into final locals so the anonymous click listeners
        // below can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z23);
        final String des03 = getString(R.string.Desc_z23);
        final String g03 = Gifs.z23;
        final String titu04 = getString(R.string.z59);
        final String des04 = getString(R.string.Desc_z59);
        final String g04 = Gifs.z59;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z28);
        final String des06 = getString(R.string.Desc_z28);
        final String g06 = Gifs.z28;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z89);
        final String des09 = getString(R.string.Desc_z89);
        final String g09 = Gifs.z89;
        final String titu10 = getString(R.string.z55);
        final String des10 = getString(R.string.Desc_z55);
        final String g10 = Gifs.z55;

        // Each row listener follows the same pattern: set both flags so a running countdown stops
        // on its next tick and cannot advance, then pass title, description, GIF and a video id to
        // DetailActCls under the keys "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "hovRGLJPQtU");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "RpBphrBnkzM");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "io7QFa_4zgk");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N3E7.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });

        // The shared layout has fifteen rows; this day uses ten, so the other five are removed
        // from layout.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        /*Banner*/
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Test device IDs for test ad loads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Registers the listed device ids so those devices get test ads; it applies to every later
        // request made through the SDK.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);


        // Only the monthly flag is checked here; when it is true the container is hidden, and the
        // posted loadBanner below still runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            //Is Subscribed
            adContainerView.setVisibility(View.GONE);
        }
        else{
            //Not Subscribed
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



        /* Fin Banner */

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors it, so as progress falls the filled part shrinks
        // from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first tick the secondary label shows the start prompt; onTick clears it.
        textView2.setText(R.string.start);
        //Voz
        ttsManager = new TTSManager();
        ttsManager.init(C4N3E7.this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        // Closing counts as cancelling, so a pending onFinish will not open M1; this screen is
        // finished and the plan list C4ActN3 is opened again.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN3.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only pauses the timer and does not cancel it; after returning, the user must tap
        // start to resume from timeRemaining.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The menu dialog builds and shows itself in its constructor, so no reference is
                // kept.
                new DialogMenu(C4N3E7.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opening the settings screen pauses the countdown, so the voice and whistle
                // switches can be changed before resuming.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Voz
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView imgStart = findViewById(R.id.continuar);
        // Start is also the resume button: start always rebuilds the timer from the stored
        // timeRemaining.
        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }

        });

        ImageView imgPause = findViewById(R.id.pausa);
        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;

            }
        });


        // Passes the launch intent through onNewIntent, so any handling there also runs on first
        // creation.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, then builds a fresh timer of timeRemaining milliseconds that ticks every
     * 100 ms; at first launch that is 10000 ms, so the label starts at 10 and the bar at 100.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Asignamos la longitud del tiempo restante a restablecer en el Timer
        long milliseconds = timeRemaining;

        // Cuenta regresiva desde el tiempo restante, con un tick cada 100 ms
        if (countDownTimer != null) {
            // Stopping the old timer first keeps repeated start taps from leaving two timers that
            // both write timeRemaining and both reach onFinish.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            // Label shows whole seconds and the bar shows tenths of a second; for example, 9950 ms
            // remaining gives the text "9" and progress 99.
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int)(millisUntilFinished/100);
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // The flag is only checked here and in onFinish, so a pause takes effect on
                    // the next tick, at most about 100 ms later, and that tick leaves
                    // timeRemaining as it was.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against the end arriving after a pause or cancel, for example when the
                // time runs out between the flag being set and the next tick.
                if(isPaused || isCanceled) {
                    return;
                }
                //Sonido
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                // Restablecer la barra de progreso después de que ha terminado
                progressBar.setProgress(0);

                //Llamamos la siguiente clase
                Intent intent = new Intent(C4N3E7.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        // The spoken start cue is queued after the timer starts, so speech and countdown run
        // together.
        countDownTimer.start();

        //Voz
        if (sharedPref.getBoolean("voz", true)) {
            Resources res = getResources();
            String text = res.getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN3.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so every ad lifecycle call is
        // null-checked.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed and isCanceled is set, so a timer still running cannot open M1
        // after the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // The size must be set before loadAd; it comes from the container width computed below.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * banner; for example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the requested width never exceeds the space that was measured.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Inner (non-static) class so its listeners can call the enclosing activity's startActivity
     * and preference helpers; creating it builds and shows the dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            // Custom Alert Dialog
            final Dialog dialog = new Dialog(context);
            // This function is used for hiding Title bar from Alert Box
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets Back or an outside tap dismiss the dialog, in addition to the close
            // image.
            dialog.setCancelable(true);

            // Sets Alert transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Creates Dialog with our layout box
            dialog.setContentView(R.layout.dialog_menu);

            // Fetch the elements by their id's
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            //Imagen para cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag in PREF_FILE is true.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Click Listener
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application context, so SubsActivity opens while the dialog stays
                    // showing underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            //OtherApps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with an https Uri lets the system choose a browser or store app
                    // to open the developer page.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);

                }
            });


            // show comes last, after every view and listener is set up.
            dialog.show();
        }
    }


}

/*
 * Runs the start screen for one workout session: it fills eight exercise rows with names, animated
 * GIFs and a fixed "20" label, then counts down a 10 second start delay before opening the first
 * exercise screen, M1. Click handlers, lifecycle callbacks and the timer share two flags, isPaused
 * and isCanceled. The handlers only set them; the timer's onTick cancels itself once either is
 * true, and it records the milliseconds left in timeRemaining so the next start() resumes from
 * there. A subscription flag read from a private preference file decides whether the banner
 * container is shown, while sound options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * State is kept in fields so the anonymous listeners built in onCreate, and the timer subclass
 * built in start(), can read and change it after onCreate returns.
 */
public class Clase6Nivel1Entreno4 extends AppCompatActivity {

    /**
     * Log tag used only for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialised in onCreate; the pause button, start() and onFinish queue speech
     * through it only while the "voz" preference is true.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView,textView2;
    /**
     * Set by the share, menu, settings and pause buttons and by every exercise row; only start()
     * clears it, so any of these stops the countdown until the continue button is tapped again.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves toward the detail screen, through the close button or back, or when
     * the activity is destroyed; onFinish returns early while it is set, so M1 is not opened after
     * the user has left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10,000 ms and is overwritten on every tick, so after a pause at 6,300 ms the next
     * start() counts down from 6,300 instead of restarting at 10 seconds.
     */
    private long timeRemaining = 10000L;// 10 segundos 10000L

    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches; every read
     * here treats a missing key as true.
     */
    private SharedPreferences sharedPref;

    /**
     * Null until loadBanner runs after layout, so onPause, onResume and onDestroy check for null
     * before forwarding to it.
     */
    private AdView adView;
    // Ad container that's sized & positioned like an AdView.
    private FrameLayout adContainerView;

    /**
     * Banner unit identifier given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Subscription flags live in this named file opened with mode 0 (MODE_PRIVATE), separate from
     * the default preferences used for sound settings.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens the same PREF_FILE as getPreferenceObject, so writes through this editor are what
     * getSubscribeItemValueFromPref reads.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);//0 = mode.private
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved subscription is
     * treated as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String subsItemKey){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subsItemKey , false);
    }

    /**
     * commit() writes synchronously and returns only after the value is stored, so a read made
     * straight afterwards sees the new flag.
     */
    public void saveSubscribeItemValueToPref(String subsItemKey,boolean val){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subsItemKey, val).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the anchored banner size computed in getAdSize always
        // matches a portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);



        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);


        // Each row's label (s2 to s9), GIF and detail extras use the same resource key (z63, z33,
        // z38, z39, z43, z49, z52, z55 in that order), which keeps every row's name, animation and
        // detail page in step.
        String s2= getString(R.string.z63);
        TextView a1 = (TextView)findViewById(R.id.text01);
        a1.setText(s2);

        String s3= getString(R.string.z33);
        TextView a2 = (TextView)findViewById(R.id.text02);
        a2.setText(s3);

        String s4= getString(R.string.z38);
        TextView a3 = (TextView)findViewById(R.id.text03);
        a3.setText(s4);

        String s5= getString(R.string.z39);
        TextView a4 = (TextView)findViewById(R.id.text04);
        a4.setText(s5);

        String s6= getString(R.string.z43);
        TextView a5 = (TextView)findViewById(R.id.text05);
        a5.setText(s6);

        String s7= getString(R.string.z49);
        TextView a6 = (TextView)findViewById(R.id.text06);
        a6.setText(s7);

        String s8= getString(R.string.z52);
        TextView a7 = (TextView)findViewById(R.id.text07);
        a7.setText(s8);

        String s9= getString(R.string.z55);
        TextView a8 = (TextView)findViewById(R.id.text08);
        a8.setText(s9);



        // Glide loads each GIF named in Gifs asynchronously into the matching row view.
        GifImageView gif01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);

        GifImageView gif02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);

        GifImageView gif03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);

        GifImageView gif04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);

        GifImageView gif05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);

        GifImageView gif06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);

        GifImageView gif07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);

        GifImageView gif08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        // Ejercicio time
        TextView ejer1 = (TextView)findViewById(R.id.secs01);
        // Every row shows the same "20" as a display label only; the countdown in start() runs
        // from timeRemaining and never reads these views.
        ejer1.setText("20");

        TextView ejer2 = (TextView)findViewById(R.id.secs02);
        ejer2.setText("20");

        TextView ejer3 = (TextView)findViewById(R.id.secs03);
        ejer3.setText("20");

        TextView ejer4 = (TextView)findViewById(R.id.secs04);
        ejer4.setText("20");

        TextView ejer5 = (TextView)findViewById(R.id.secs05);
        ejer5.setText("20");

        TextView ejer6 = (TextView)findViewById(R.id.secs06);
        ejer6.setText("20");

        TextView ejer7 = (TextView)findViewById(R.id.secs07);
        ejer7.setText("20");

        TextView ejer8 = (TextView)findViewById(R.id.secs08);
        ejer8.setText("20");

        // The whole row layout is the click target that opens the exercise's detail page.
        LinearLayout layoutE1 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutE2 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutE3 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutE4 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutE5 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutE6 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutE7 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutE8 = (LinearLayout) findViewById(R.id.layoutEjer08);

        // Title, description and GIF key are read once here; the row listeners below capture these
        // effectively final locals.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01=Gifs.z63;

        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02= Gifs.z33;

        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03= Gifs.z38;

        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04= Gifs.z39;

        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05= Gifs.z43;

        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06= Gifs.z49;

        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07= Gifs.z52;

        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08= Gifs.z55;


        // Setting both flags makes a running countdown cancel on its next tick, and isCanceled
        // also blocks onFinish, so opening the detail page cannot start M1 in the background. The
        // extras are read by DetailActCls under the keys titulo, desc, gif and video.
        layoutE1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);

            }
        });

        // Same pattern as the first row; only the captured strings and the video extra differ.
        layoutE2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutE3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutE4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutE5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutE6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutE7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        // Last row, built the same way; on return from any detail page the countdown stays stopped
        // until continue is tapped.
        layoutE8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);

            }
        });





        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so banner loading does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ID as a test device for every later ad request in the
        // process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription flag hides the banner container; otherwise it is made
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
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



        // Progreso
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so the decreasing progress set on each tick
        // drains from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Mensaje
        textView2.setText(R.string.start);

        // Voz
        ttsManager = new TTSManager();
        // The manager is initialised with this activity as its context before any button can queue
        // speech.
        ttsManager.init(this);



        // Back command
        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        // Cancels the countdown, closes this screen and opens C6ActN1; finish() only schedules the
        // close, so the startActivity call after it still runs.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN1.class);
                startActivity(intent);
            }
        });

        // Button Share
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Sets only isPaused, not isCanceled, so the countdown stops at its next tick and can be
        // resumed with continue after sharing.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Button Menu
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Constructing DialogMenu builds and shows the dialog; no reference to it is kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase6Nivel1Entreno4.this);
            }
        });

        // Button User setting
        ImageView buttonEdit = (ImageView) findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Pauses the countdown before the settings screen opens, so it cannot reach
                // onFinish and open M1 while settings are in front.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Sound Control
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Button continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // start() serves as both first start and resume, because it reads the last stored
        // timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // pausar
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spoken notice is queued first; the timer itself stops on its next tick, when
                // onTick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;

            }
        });

        // Passes the launching intent through onNewIntent; this class does not override that
        // method.
        onNewIntent(getIntent());



    }



    /**
     * Clears both flags, replaces any running timer with a new one built from timeRemaining, then
     * announces the start if speech is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Tiempo
        long timeRemaining = this.timeRemaining;

        // Cancelling the old timer first prevents two timers from both updating the views and both
        // launching M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with the stored remaining time and a 100 ms tick interval; the local copy above is
        // what the constructor receives.
        countDownTimer = new CountDownTimer(timeRemaining,100){//CountDownTimer( Long millisInFuture, Long countDownInterval)

            @Override
            public void onTick(long millisUntilFinished) {
                // Stopping is done from inside the tick, so setting a flag stops the timer only at
                // its next tick, and the view and field updates below are skipped for that tick.
                if (isPaused || isCanceled) {

                    cancel();
                } else {

                    // With 7,450 ms left, the timer text shows 7 (integer division) and the
                    // progress becomes 74; at the initial 10,000 ms the progress would be 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished/100));
                    // Writes to the field rather than the shadowing local, so a later start()
                    // resumes from this value.
                    Clase6Nivel1Entreno4.this.timeRemaining = millisUntilFinished;

                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel arriving just before the timer ends still prevents the
                // whistle, the speech and the jump to M1.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless the "pito" preference has been switched off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise by the same z63 string shown on row one.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }

                // Progress bar
                progressBar.setProgress(0);

                // Opens M1 with no transition animation; finishAffinity() then closes this
                // activity along with the ones below it in the task that share its affinity, so
                // back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, M1.class );
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();



            }

        }.start();

        // Speech for the start notice is queued after the timer has started, so talking does not
        // delay the countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }


    @Override
    public void onBackPressed() {
        // Back behaves like the close button: the countdown is cancelled and C6ActN1 is opened in
        // place of the previous screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN1.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {

        // The banner is paused before the superclass call and resumed after it, mirroring the
        // activity lifecycle order.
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
            // Destroying the banner releases its resources; isCanceled is then set so a timer
            // still running cancels on its next tick and onFinish does nothing.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Load the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A fresh AdView is created on every call and becomes the one the lifecycle methods
        // forward to.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking several banners in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to the current orientation of the device.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called, and getAdSize relies on the container
        // width measured at layout.
        adView.setAdSize(adSize);

        // Start loading the ad asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Screen metrics supply both the density for the pixel-to-dp conversion and a fallback
        // width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.625 gives 411 dp, with the
        // fraction dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size fitting that dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Inner class so the dialog's buttons can call the activity's startActivity and its preference
     * lookup directly.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the rounded or custom shape of dialog_menu show
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            dialog.setContentView(R.layout.dialog_menu);

            ImageView ButtonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonPA = (Button) dialog.findViewById(R.id.buttonOtherApps);

            ButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A monthly subscriber does not see the Pro button; for every other user it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen through the application context, while the
                    // dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(),SubsActivity.class));

                }
            });

            buttonPA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here is your developer ID
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a store web address lets the system pick a store app or a
                    // browser to show the developer's app list.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown at the end of the constructor, after every button has its listener.
            dialog.show();

        }
    }


}

/*
 * Shows one workout day's screen: ten exercise rows with names, animated previews and duration
 * labels, a banner ad, and a ten-second countdown that opens M1 when it runs out, finishing this
 * activity and the ones below it in the task. The UI handlers and the timer callbacks share the
 * isPaused and isCanceled flags and timeRemaining. Any button that leaves or pauses the screen
 * sets a flag, the timer sees it on its next tick and cancels itself, and start() later resumes
 * from the last recorded remaining time. Subscription flags from a private preference file decide
 * whether the ad container and upgrade button show, while voice and whistle cues follow the
 * default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * All state lives on the activity instance. The anonymous listeners and the timer subclass read
 * and write the fields directly, so every callback sees the same flags.
 */
public class Clase5Nivel2Entreno9 extends AppCompatActivity {
/**
 * Ad unit identifier given to each AdView created in loadBanner.
 */
private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
/**
 * Log tag used only for the SDK version message in onCreate.
 */
private static final String TAG = "MyActivity";
/**
 * Holds the banner. It is hidden for monthly subscribers and is the parent that loadBanner clears
 * and refills.
 */
private FrameLayout adContainerView;
/**
 * Stays null until the posted runnable runs loadBanner, which is why each lifecycle method checks
 * it before forwarding pause, resume or destroy.
 */
private AdView adView;
private ProgressBar progressBar;
private TextView textView;
private TextView textView2;

    /**
     * Created and initialised in onCreate. The pause button, start() and the timer's finish
     * handler use it to queue spoken text.
     */
    private TTSManager ttsManager = null;

    /**
     * isPaused marks a temporary stop (pause, share, menu, settings). isCanceled marks leaving the
     * screen. Either one makes the running timer cancel on its next tick and skip the finish
     * navigation, and start() clears both.
     */
    private boolean isPaused   = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left in the countdown. It starts at 10000 (ten seconds), is overwritten on
     * every live tick, and is never reset here, so pressing continue after a pause resumes from
     * the stored value instead of restarting.
     */
    private long timeRemaining = 10000;

    //Guardar en Preferencias-------------------------------------------
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the subscription preference file in mode 0 (private to the app) through the
     * application context, so the result does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    /**
     * Returns a fresh editor on each call. Changes only persist once the caller commits or applies
     * that editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
        return editor;
    }

    /**
     * Reads a subscription flag by key. A key that was never written reads as false, so an unknown
     * subscription counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }
    /**
     * Writes the flag with commit(), which saves synchronously; its success result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean val){
        getPreferenceEditObject().putBoolean(item,val).commit();
    }
    //-----------------------------------------------------------------

    private SharedPreferences sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is inflated, so the shared
        // activity_clase layout is always measured in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //-----------------------------------------------------------------
       ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        //-----------------------------------------------------------------
        TextView titulo = findViewById(R.id.titulo);
        // The header image, title and description are fixed resources for this day; the layout is
        // shared, and this code chooses what fills it.
        titulo.setText(R.string.dia12);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        // The exercise order is set by which string goes into which row, and the same z-resources
        // appear again in the preview, detail and speech code below. Changing an exercise means
        // changing every matching place.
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

        //-----------------------------------------------------------------

        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each row's animated preview from the matching Gifs field into the
        // GifImageView. Each row pairs the same exercise key used for its text.
        Glide.with(this).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifView10);


        //-----------------------------------------------------------------

        TextView  secs01 = (TextView) findViewById(R.id.secs01);
        // The per-row duration labels are literal text. Nothing in this class ties them to the
        // length of the countdown.
        secs01.setText("40");
        TextView  secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView  secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView  secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView  secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView  secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView  secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView  secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView  secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView  secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");


        // The layout provides fifteen row containers. Rows 01 to 10 get click handlers below, and
        // rows 11 to 15 are hidden because this day has ten exercises.
        LinearLayout ejerLayout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout ejerLayout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout ejerLayout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout ejerLayout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout ejerLayout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout ejerLayout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout ejerLayout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout ejerLayout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout ejerLayout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout ejerLayout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout ejerLayout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout ejerLayout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout ejerLayout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout ejerLayout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout ejerLayout15 = (LinearLayout) findViewById(R.id.layoutEjer15);


        // Title, long description and preview reference for each exercise are captured in final
        // locals, so the anonymous click listeners below can use them after onCreate returns.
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


        // Each row click opens the exercise detail screen. The ten handlers differ only in the
        // captured strings and the video extra.
        ejerLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving means the running countdown cancels on its
                // next tick and its finish handler returns early, so the workout does not jump to
                // M1 while the user reads the detail screen.
                isPaused   = true;
                isCanceled = true;
                // Extras are passed under the keys titulo, desc, gif and video. The receiving
                // activity has to use the same key names.
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        ejerLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        ejerLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejerLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        ejerLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        ejerLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        ejerLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        ejerLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        ejerLayout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        ejerLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // Hiding these with GONE rather than INVISIBLE removes their space from the layout, so the
        // ten used rows are not followed by blank gaps.
        ejerLayout11.setVisibility(View.GONE);
        ejerLayout12.setVisibility(View.GONE);
        ejerLayout13.setVisibility(View.GONE);
        ejerLayout14.setVisibility(View.GONE);
        ejerLayout15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a list of test device IDs with the ads SDK before any request is built. It
        // must run before loadBanner's request to apply to it.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is consulted for the banner container. A missing flag
        // reads as false, so the container is shown by default.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        //----------------------------------------------------------------
        progressBar  = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees reverses its direction on screen. start() then drives it
        // with values that fall as time runs out, e.g. 10000 ms gives 100 and 2500 ms gives 25.
        progressBar.setRotation(180);
        textView     = (TextView) findViewById(R.id.timer);
        textView2    = (TextView) findViewById(R.id.timer2);
        // Before the first tick, the second timer label shows the start prompt. The first live
        // tick clears it.
        textView2.setText(R.string.start);

        // The speech engine is initialised here once, so later initQueue calls from the buttons
        // and the timer have an engine to queue on.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        //----------------------------------------------------------------

        ImageView BtnModal = (ImageView) findViewById(R.id.buttonClose);
        // Closing marks the countdown canceled, finishes this screen and opens the level list
        // (C5ActN2) as a new activity; the same steps run on back press.
        BtnModal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));

            }
        });

        ImageView BtnShare = (ImageView) findViewById(R.id.buttonShare);
        // Sharing only pauses the countdown without canceling it. The user resumes it with the
        // continue button.
        BtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused   = true;
                // Builds an ACTION_SEND intent with plain-text content and wraps it in a chooser,
                // so the user picks the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView BtnMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Pauses the countdown, then opens the menu dialog. DialogMenu builds and shows the dialog
        // inside its constructor, so creating the object is enough.
        BtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno9.this);
            }
        });

        ImageView BtnSettings = (ImageView) findViewById(R.id.buttonEditar);
        // Pauses before opening settings. Voice and whistle choices changed there are read from
        // sharedPref on each use, so they take effect on the next cue without reloading anything.
        BtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });


        // This is the default preference store, which holds the voz and pito cue switches,
        // separate from the MyPrfTRX file that holds subscription flags.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView BtnContinuar = (ImageView) findViewById(R.id.continuar);
        // Continue calls start(), which both begins the first countdown and resumes after a pause,
        // using the time kept in timeRemaining.
        BtnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView BtnPausa = (ImageView) findViewById(R.id.pausa);
        // Pause does not stop the timer directly. It only sets the flag, and the next tick, within
        // about 100 ms, cancels the timer and leaves timeRemaining at the last value shown.
        BtnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voz preference defaults to true, so spoken cues are on until the user turns
                // them off.
                if(sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused   = true;
            }
        });


        // Passes the launching intent to onNewIntent at the end of setup, after all views and
        // listeners exist.
        onNewIntent(getIntent());

    }


    /**
     * Starts or resumes the countdown. Clearing both flags first is required, because the tick
     * handler cancels itself whenever either flag is still set.
     */
    private void start() {
        isPaused   = false;
        isCanceled = false;

        long millisInFuture = timeRemaining;

        // Any previous timer is canceled before the replacement is made, so two timers are never
        // left updating the same views and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, matching the divide-by-100 progress scale. With 10000 ms remaining,
        // the bar starts at 100 and the label at 10.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds, e.g. 9950 ms shows 9 and 999 ms shows
                    // 0, so the label reaches 0 during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on every live tick is what lets a later start()
                    // resume from the point where the pause was noticed.
                    timeRemaining = millisUntilFinished;
                } else {
                    // This is the path where a pause or cancel actually stops the countdown: the
                    // tick handler cancels its own timer instead of updating the views.
                    cancel();
                }
            }

            public void onFinish() {
                // A pause or cancel that lands between the last tick and the finish still
                // suppresses the cue and the navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the pito preference is set to false; a missing key
                // counts as true.
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz",true)) {
                    // Speaks the same name resource shown in the first row (z11) as the countdown
                    // hands off to M1.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 as the next step of the workout.
                Intent intent = new Intent(Clase5Nivel2Entreno9.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations switches to M1 with no transition.
                overridePendingTransition(0,0);
                // finishAffinity finishes this activity and the activities below it in the task
                // with the same affinity, so back from M1 does not return to this countdown.
                finishAffinity();
            }

        }.start();

        // The start cue is queued after the timer is running, so speech does not delay the
        // countdown start.
        if(sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    @Override
    public void onBackPressed() {
        // Marking the countdown canceled keeps a running timer from opening M1 after this screen
        // is gone. The level list is then started in its place.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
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
        // The banner is released first. Setting isCanceled then makes any timer callback that
        // still arrives do nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Runs from the runnable posted in onCreate, after the container has a layout pass and a
     * width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared before adding, so a repeated call replaces the banner instead
        // of stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to density-independent pixels, as the adaptive banner size
     * needs.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 before layout. The check below then falls back to the full display
        // width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density and truncated, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get an anchored adaptive ad size for the computed width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    //Clase Interna Menú
    public class DialogMenu {

        /**
         * Built fresh on every menu press. The dialog is local to this constructor, so only its
         * listeners keep it reachable while it is open.
         */
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or an outside tap dismiss the menu as well as the close
            // icon.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout supply its own visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView BtnModal = dialog.findViewById(R.id.buttonCerrar);
            Button BtnModal1 = dialog.findViewById(R.id.buttonPro);
            Button BtnModal2 = dialog.findViewById(R.id.buttonOtherApps);

            BtnModal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only for the monthly flag. The biyearly and yearly
            // checks run but change nothing, so those states keep the button visible.
            if (Clase5Nivel2Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                BtnModal1.setVisibility(View.GONE);
            } else if (Clase5Nivel2Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (Clase5Nivel2Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }
            // Opens the subscription screen. The inner class calls the outer activity's
            // startActivity with the application context.
            BtnModal1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Opens the developer page of the app store in whatever app handles an ACTION_VIEW
            // intent for that address.
            BtnModal2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Showing happens last, after every view and listener is in place.
            dialog.show();
        }
    }


}

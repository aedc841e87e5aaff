/*
 * Shows a fixed ten-exercise workout screen with a short countdown, then hands off to M1 when the
 * countdown runs out. onCreate fills the name, GIF and duration views, links each exercise row to
 * DetailActCls, hides rows 11 to 15, sets up a banner ad, and wires the toolbar and start/pause
 * buttons. The fields isPaused and isCanceled are shared between the click handlers and the timer
 * callbacks: setting either one makes the next timer tick cancel the timer. timeRemaining keeps
 * the last remaining time seen, so start() resumes from it. The banner is built only after its
 * container has been laid out, and onPause, onResume and onDestroy forward to the banner once it
 * exists.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C4N2E7 extends AppCompatActivity {
    /**
     * Opens the PREF_FILE preferences file in mode 0 (Context.MODE_PRIVATE). This file is separate
     * from the default preferences held in sharedPref, which store the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    /**
     * Each call opens a fresh editor, so any edits must be committed on the object that was
     * returned.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); return pref.edit(); }
    /**
     * Returns false for a key that was never written, so a device with no stored purchase flag
     * counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String purchase_value) {
        return getPreferenceObject().getBoolean(purchase_value, false); }
    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String purchase_key, boolean value){
        getPreferenceEditObject().putBoolean(purchase_key, value).commit();}
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and row handlers, and cleared only in start(). While it
     * is true, the next tick cancels the timer.
     */
    private boolean isPaused = false;
    /**
     * Set by the row clicks, the close button, back and onDestroy, and cleared only in start(). It
     * also stops onFinish from opening M1.
     */
    private boolean isCanceled = false;
    /**
     * Remaining countdown time in milliseconds, starting at 10000 (ten seconds). Each tick that is
     * not cancelled overwrites it, so pausing at 6200 ms left makes the next start() run from
     * 6200.
     */
    private long timeRemaining = 10000;
    /**
     * At most one timer is meant to be live, because start() cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Name of the preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Default preferences holding the "voz" and "pito" switches. It is assigned in onCreate before
     * any button that reads it can be pressed.
     */
    private SharedPreferences sharedPref;

    /**
     * Ad unit id given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);


        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(getString(R.string.dia9));

        TextView desc = findViewById(R.id.desc);
        desc.setText(getString(R.string.Desc_planes_11));

        // The ten exercise rows take their names from string resources. Index N here must match
        // gifN, titu/des/gN and layoutEjerN below so that a row's text, GIF and detail screen
        // agree.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(getString(R.string.z11));
        TextView text02 = findViewById(R.id.text02);
        text02.setText(getString(R.string.z15));
        TextView text03 = findViewById(R.id.text03);
        text03.setText(getString(R.string.z23));
        TextView text04 = findViewById(R.id.text04);
        text04.setText(getString(R.string.z59));
        TextView text05 = findViewById(R.id.text05);
        text05.setText(getString(R.string.z38));
        TextView text06 = findViewById(R.id.text06);
        text06.setText(getString(R.string.z28));
        TextView text07 = findViewById(R.id.text07);
        text07.setText(getString(R.string.z102));
        TextView text08 = findViewById(R.id.text08);
        text08.setText(getString(R.string.z37));
        TextView text09 = findViewById(R.id.text09);
        text09.setText(getString(R.string.z89));
        TextView text10 = findViewById(R.id.text10);
        text10.setText(getString(R.string.z55));

        // Glide.with(this) ties each GIF request to this activity's lifecycle. Each Gifs constant
        // goes into the view with the same index.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gif10);

        // Every row shows the fixed label "40". The countdown below does not read these values.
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

        // Fifteen row containers are looked up. Only the first ten get click handlers; the last
        // five are hidden further down.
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

        // The title, description and GIF for each row are declared final so the anonymous click
        // listeners below can capture them.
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

        // A row click sets both flags, so a running countdown cancels itself on its next tick. It
        // then opens DetailActCls with the "titulo", "desc", "gif" and "video" extras. Coming back
        // does not restart the timer; the user must press start again.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                // The extra keys must match what DetailActCls reads. The "video" value is a
                // literal id string specific to each row.
                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        // Same pattern as row 1, with row 2's strings, GIF and video id. Rows 3 to 10 follow the
        // same pattern.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E7.this, DetailActCls.class);                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        // GONE rather than INVISIBLE, so rows 11 to 15 take up no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applied globally through setRequestConfiguration before any AdRequest is built in
        // loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthlyId flag is checked here. The post below runs whether the container is
        // hidden or shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) )
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Rotating the bar 180 degrees anchors its filled part to the opposite end, so it visibly
        // shrinks as the ticks lower the progress.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        // textView shows whole seconds left. textView2 shows the start prompt until the first tick
        // clears it.
        textView = (TextView) findViewById(R.id.timer);

        textView2 = (TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Initialised with this activity before any handler or timer callback can queue speech.
        this.ttsManager = new TTSManager();
        ttsManager.init(C4N2E7.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            // Setting isCanceled before finishing means a timer callback that is still pending
            // returns early instead of opening M1. The user then goes back to C4ActN2, the same
            // way as with the back key.
            public void onClick(View v) {isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN2.class));
            }});

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing stops the countdown on its next tick while the system chooser shares the
                // store link as plain text.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }});

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is never used after this.
                DialogMenu dialogMenu = new DialogMenu(C4N2E7.this);
            }});

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first keeps the countdown from finishing and leaving this screen while
                // settings are being changed.
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(C4N2E7.this);

        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // start() resumes from timeRemaining, so after a pause the countdown continues
                // rather than resetting to ten seconds.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A missing "voz" key counts as true, so the pause prompt is spoken by default.
                // The timer actually stops on its next tick, after isPaused is set.
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // The class does not override onNewIntent, so this passes the launch intent to the
        // inherited implementation.
        onNewIntent(getIntent());
    }


    /**
     * Clears both flags before creating the timer; otherwise the first tick would see a stale flag
     * and cancel right away. Any previous timer is cancelled, so two timers never update the views
     * or both reach onFinish.
     */
    private void start()
    {
        isPaused = false;
        isCanceled = false;


        // This local shadows the field. The timer callbacks write the field explicitly through
        // C4N2E7.this.timeRemaining.
        long timeRemaining = this.timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining,100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Cancellation is lazy: the flags take effect only at the next tick, so the saved
                // remaining time is the value from the last tick before the pause.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 7340 ms shows "7" and sets progress to 73, and
                    // anything below 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    C4N2E7.this.timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // If either flag is set when onFinish arrives, this returns before playing sounds
                // or starting M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // A missing "pito" key counts as true, so the whistle plays by default.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity() then finishes this
                // activity and the same-affinity activities below it in the task, so Back from M1
                // does not return here.
                Intent intent = new Intent(C4N2E7.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start prompt is queued on every start() call, including resumes after a pause.
        if (sharedPref.getBoolean("voz", true))
        {
            final String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {
        // Marks the countdown as cancelled before leaving, so a pending onFinish cannot open M1,
        // and then goes back to C4ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and in onResume it is resumed after
        // super.onResume().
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so a timer callback that arrives after
        // destruction cancels the timer or returns without starting M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call, and clears the container first so it holds exactly one
     * banner. Must run after layout, because getAdSize reads the container's width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner. If the container has no width yet, or is GONE, it falls back to the screen
     * width in pixels.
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

        // The cast truncates: a 1080 px width at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner sized to the available width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so it can call the enclosing activity's startActivity and
     * getSubscribeItemValueFromPref. All of its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The no-title feature must be requested before setContentView, or the request fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // Makes the window background transparent, so only what dialog_menu draws is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly branch changes the dialog by hiding the upgrade button. The
            // biyearly and yearly branches do nothing, so the button stays visible for them.
            if( getSubscribeItemValueFromPref(SubsActivity.monthlyId) )
            {
                // Sub 1
                buttonPro.setVisibility(View.GONE);
            }
            else if( getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
            {
                // Sub 2
            }
            else if( getSubscribeItemValueFromPref(SubsActivity.yearlyId))
            {
                //Sub 3
            }

            // Opens SubsActivity and leaves the dialog open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }});

            // ACTION_VIEW with a web URI lets the system pick an app that can open the store
            // listing.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(i);
                }});

            // Shown only after every listener has been attached.
            dialog.show();
        }
    }

}

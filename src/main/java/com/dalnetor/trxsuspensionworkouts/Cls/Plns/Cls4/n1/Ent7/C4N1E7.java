/*
 * Runs one workout-plan screen. It fills a fixed list of ten exercises with names, GIFs and a "40"
 * label, and runs a ten-second countdown. Unless the countdown is paused or cancelled, it ends by
 * playing a whistle and speech, opening M1, and finishing this activity and those below it that
 * share its affinity. The countdown state lives in isPaused, isCanceled and timeRemaining: the
 * start, pause, exercise, header-button, back and destroy paths write them, and the timer
 * callbacks read them. Subscription flags in the MyPrfTRX file decide whether the adaptive banner
 * and the menu's Pro button show, and the voice and whistle toggles come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C4N1E7 extends AppCompatActivity {


    /**
     * Tags the log line that reports the ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Names the private preference file that holds boolean subscription flags keyed by
     * SubsActivity's ids; it is separate from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why every lifecycle
     * callback null-checks it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Each call fetches the file again and returns a new editor, so a change is stored only if the
     * caller commits or applies that same editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref;
    }

    /**
     * A key that was never written reads as false, so a missing flag counts as no subscription.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread; its boolean result is discarded, so a
        // failed write is not reported here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created in onCreate; every spoken prompt on this screen goes through this one instance.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read by onTick; either one set to true stops the running
     * countdown.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * At most one timer is live at a time, because start cancels the previous instance before
     * creating the next.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10000 at first; onTick keeps it current, so a start
     * after a pause continues from the last unpaused tick instead of from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences that hold the "voz" (speech) and "pito" (whistle) toggles; each read
     * uses a default of true, so a toggle that was never set counts as on.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        final TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia9);

        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z23);

        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z59);

        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);

        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z28);

        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);

        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);

        final TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z89);

        final TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z55);

        final GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each Gifs entry into its view; the same constant is passed to the detail
        // screen by the matching click listener.
        Glide.with(this).load(Gifs.z11).into(gif01);

        final GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        final GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gif03);

        final GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gif04);

        final GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        final GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gif06);

        final GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        final GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        final GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gif09);

        final GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gif10);

        final TextView secs01 = findViewById(R.id.secs01);
        // These labels are fixed text and are not driven by the ten-second countdown below.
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


        // The layout offers fifteen exercise rows; only the first ten get listeners, and the rest
        // are hidden further down.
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


        // Each exercise's title, description and GIF are resolved once here and captured by the
        // matching click listener; slot n uses the same z string as textn and gifn above.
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


        // Opening an exercise sets both flags, so the next tick cancels the countdown and a
        // pending onFinish returns early, which keeps M1 from launching over the detail screen.
        // timeRemaining is left as it was, so start can resume later. The extras carry the title,
        // description, GIF reference and a video id string.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        // The nine listeners below follow the same pattern as the first and differ only in the
        // exercise data and the video id they pass.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "hovRGLJPQtU");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "RpBphrBnkzM");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "io7QFa_4zgk");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N1E7.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });

        // This session has ten exercises; the remaining slots stay hidden.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Logs the ads SDK version under TAG for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing in this screen waits for initialization;
        // the banner load is posted independently of it.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Ad requests from devices whose ids are in this list are served test ads; the
        // configuration applies to requests made after it is set, including the banner posted
        // below.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly flag hides the banner container; the biyearly and yearly flags are not
        // consulted here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after the container has been through layout, so getAdSize
        // can normally read a non-zero width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar half a turn mirrors it, so it fills and empties from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // textView2 shows the start prompt until the first unpaused tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView cerrar = findViewById(R.id.buttonClose);
        // Closing sets isCanceled so the running countdown stops at its next tick, finishes this
        // screen and opens C4ActN1 as a new activity; onBackPressed follows the same steps.
        cerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN1.class);
                startActivity(intent);

            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing only pauses the countdown; it does not resume on return until the start
                // button is pressed again.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so constructing
                // it is the whole action.
                DialogMenu alert = new DialogMenu(C4N1E7.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Settings can change "voz" and "pito"; sharedPref is read at each use, so later
                // prompts follow the new values without recreating this screen.
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Because start resumes from timeRemaining, tapping it after a pause continues the
        // countdown rather than restarting it.
        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause prompt is spoken at once, but the flag takes effect only at the next
                // onTick, which then cancels the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String speak4 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speak4);
                }
                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent; this class does not override it, so the
        // inherited handler receives it.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any running timer with a new one for timeRemaining with a 100 ms
     * tick, then speaks start2 if voice is on. For example, pausing at 6400 ms and pressing start
     * runs a 6400 ms timer that shows 6 and sets progress to 64.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The constructor gets this snapshot, while onTick keeps rewriting the field itself.
        final long timeRemaining2 = timeRemaining;
        // Cancelling first keeps two timers from writing into the same fields and views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(timeRemaining2, 100) {

            public void onTick(final long millisUntilFinished) {
                // While either flag is set, a tick writes nothing and cancels this timer, so
                // timeRemaining keeps the value from the last unpaused tick.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value: 9950 ms shows 9, and 999 ms shows 0.
                    final long actualSecs = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(actualSecs));
                    textView2.setText("");
                    // One progress unit per 100 ms, so the full 10000 ms maps to 100 and 6400 ms
                    // to 64.
                    int progresoTemporal = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progresoTemporal);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            public void onFinish() {
                // Returns early when a pause, a cancel or onDestroy set a flag before the finish
                // arrived, so M1 is not launched from a stopped screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first exercise's name, the same z11 string shown in text01,
                    // before M1 opens.
                    String speak3 = getResources().getString(R.string.z11);
                    ttsManager.initQueue(speak3);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(C4N1E7.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 instant; finishAffinity then finishes this
                // activity and those below it in the task that share its affinity, so going back
                // from M1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            final String speak1 = getResources().getString(R.string.start2);
            ttsManager.initQueue(speak1);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown at its next tick and opens C4ActN1 as a new activity instead of
        // relying on the back stack.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C4ActN1.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the activity's own transitions.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Set during destroy so a tick arriving afterwards cancels the timer and onFinish does not
        // launch M1 from a dead activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a fresh AdView and replaces whatever the container held; the ad size has to
     * be set before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's width from pixels to dp for an anchored adaptive banner, falling
     * back to the full screen width when the container has no width yet. For example, 1080 px at
     * density 2.625 gives (int) 411.43 = 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners can reach the activity's preference helpers and
     * startActivity; the constructor shows the dialog and keeps no reference to it.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            // Android requires window features to be requested before setContentView adds content,
            // so this order cannot be swapped.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog; either way the countdown stays paused
            // until start is pressed.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtros = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only a true monthly flag hides the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the subscription screen while leaving the dialog open behind it.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtros.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Hands a web URI to ACTION_VIEW, so whichever installed app handles that URI
                    // opens the developer page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });
            dialog.show();
        }
    }
}

/*
 * Runs one timed workout screen. It fills a shared layout with ten exercises, each with a name, a
 * GIF loaded through Glide and a fixed "40" label, and opens a detail screen when an exercise row
 * is tapped. A banner ad is shown unless a monthly subscription flag is stored. A 10-second
 * countdown begins only when the continue image is tapped. start() builds the timer from
 * timeRemaining, and the isPaused and isCanceled flags, set by the click handlers and lifecycle
 * methods, decide whether each tick updates the UI or cancels the timer. If the countdown ends
 * without interruption, it may whistle and speak, then opens M1 and finishes this activity and
 * those beneath it with the same affinity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno17 extends AppCompatActivity {

    /**
     * Created only in loadBanner, so it stays null until the posted runnable runs; the lifecycle
     * methods check for null before using it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button, share, menu, edit and exercise-row handlers; start() clears it, and
     * any tick that sees it set calls cancel() instead of updating the UI.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, destroy, exercise rows) so later ticks and
     * onFinish do nothing; only start() clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Replaced on every start(); the previous instance is cancelled first so two timers never
     * drive the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. onTick overwrites it with each tick's remaining time, so a
     * pause followed by start() resumes from the last value, e.g. a pause at 6,300 ms restarts
     * with 6,300 ms rather than 10,000.
     */
    private long timeRemaining = 10 * 1000;
    /**
     * Default shared preferences, assigned in onCreate before the continue and pause handlers can
     * fire; they hold the "voz" and "pito" switches, both treated as true when absent.
     */
    private SharedPreferences sharedPref;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static final String TAG = "MyActivity";
    /**
     * Separate named preferences file holding subscription booleans keyed by product id; it is
     * distinct from the default preferences used for voice and whistle.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call, so every save is its own write.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key yields false, so an unknown product counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait before the layout is inflated, so the fixed layout is never measured in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image and texts are set once here; the shared activity_clase layout is reused
        // by other workouts, so each screen supplies its own content.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia22);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        ((TextView)findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView)findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView)findViewById(R.id.text03)).setText(R.string.z23);
        ((TextView)findViewById(R.id.text04)).setText(R.string.z59);
        ((TextView)findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView)findViewById(R.id.text06)).setText(R.string.z28);
        ((TextView)findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView)findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView)findViewById(R.id.text09)).setText(R.string.z89);
        ((TextView)findViewById(R.id.text10)).setText(R.string.z55);

        // Each GIF view gets the Gifs entry that matches the title set on the text view with the
        // same index.
        GifImageView gifView1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifView1);

        GifImageView gifView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView2);

        GifImageView gifView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gifView3);

        GifImageView gifView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gifView4);

        GifImageView gifView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView5);

        GifImageView gifView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gifView6);

        GifImageView gifView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView7);

        GifImageView gifView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView8);

        GifImageView gifView9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gifView9);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gifView10);

        ((TextView)findViewById(R.id.secs01)).setText("40");
        ((TextView)findViewById(R.id.secs02)).setText("40");
        ((TextView)findViewById(R.id.secs03)).setText("40");
        ((TextView)findViewById(R.id.secs04)).setText("40");
        ((TextView)findViewById(R.id.secs05)).setText("40");
        ((TextView)findViewById(R.id.secs06)).setText("40");
        ((TextView)findViewById(R.id.secs07)).setText("40");
        ((TextView)findViewById(R.id.secs08)).setText("40");
        ((TextView)findViewById(R.id.secs09)).setText("40");
        ((TextView)findViewById(R.id.secs10)).setText("40");

        // Fifteen row containers exist in the shared layout; rows 1 to 10 get click handlers below
        // and rows 11 to 15 are hidden.
        LinearLayout ejerLayout01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejerLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejerLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejerLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejerLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejerLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejerLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejerLayout08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejerLayout09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejerLayout10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejerLayout11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejerLayout12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejerLayout13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejerLayout14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejerLayout15 = findViewById(R.id.layoutEjer15);

        // Titles, descriptions and GIF keys are captured as final locals so the anonymous click
        // listeners below can read them.
        final String titu01 = this.getString(R.string.z11);
        final String des01 = this.getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = this.getString(R.string.z15);
        final String des02 = this.getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = this.getString(R.string.z23);
        final String des03 = this.getString(R.string.Desc_z23);
        final String g03 = Gifs.z23;

        final String titu04 = this.getString(R.string.z59);
        final String des04 = this.getString(R.string.Desc_z59);
        final String g04 = Gifs.z59;

        final String titu05 = this.getString(R.string.z38);
        final String des05 = this.getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = this.getString(R.string.z28);
        final String des06 = this.getString(R.string.Desc_z28);
        final String g06 = Gifs.z28;

        final String titu07 = this.getString(R.string.z102);
        final String des07 = this.getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = this.getString(R.string.z37);
        final String des08 = this.getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = this.getString(R.string.z89);
        final String des09 = this.getString(R.string.Desc_z89);
        final String g09 = Gifs.z89;

        final String titu10 = this.getString(R.string.z55);
        final String des10 = this.getString(R.string.Desc_z55);
        final String g10 = Gifs.z55;

        // Sets both flags so a running countdown stops acting on its next tick. The user has to
        // tap continue afterwards, which clears them and resumes from timeRemaining.
        ejerLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                // The "titulo", "desc", "gif" and "video" extra keys are what DetailActCls
                // receives for the tapped exercise.
                Intent intent = new Intent(Clase6Nivel2Entreno17.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        // Rows 2 to 10 repeat the row 1 handler with their own title, description, GIF and video
        // string.
        ejerLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });

        ejerLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        ejerLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this,DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });

        ejerLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this,DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this,DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this,DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });

        ejerLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno17.this,DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        // Hides the unused rows so this ten-exercise workout shows no empty entries.
        ejerLayout11.setVisibility(View.GONE);
        ejerLayout12.setVisibility(View.GONE);
        ejerLayout13.setVisibility(View.GONE);
        ejerLayout14.setVisibility(View.GONE);
        ejerLayout15.setVisibility(View.GONE);

        // Logs the Mobile Ads SDK version for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so banner loading does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applies a request configuration that marks the listed device id as a test device for
        // later ad requests.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the ad container; the banner is still created and loaded
        // below in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees draws the bar mirrored, so it fills from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first tick, the secondary timer text shows the start prompt; onTick clears
        // it.
        textView2.setText(R.string.start);

        // The TTS manager is initialized here, once per activity, before any handler can queue
        // speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView cancelButton = findViewById(R.id.buttonClose);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Marking the screen canceled before finishing keeps a running timer from reaching
                // M1 after returning to C6ActN2.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Share only pauses; it does not cancel, so returning and tapping continue resumes
                // from the remaining time.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // needs to be kept.
                new Clase6Nivel2Entreno17.DialogMenu(Clase6Nivel2Entreno17.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);

        buttonEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pauses the countdown while the settings screen is open; voice or whistle changes
                // made there are read from sharedPref when they are next used.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap restarts the countdown from timeRemaining and clears both flags, which
                // also makes it the resume action after any pause.
                start();
            }
        });

        ImageView pauseButton = findViewById(R.id.pausa);

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause phrase is spoken only when voice is enabled ("voz" defaults to true);
                // the flag is set regardless.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Builds a new timer starting from timeRemaining with a 100 ms interval and announces the
     * start. Callers rely on it clearing both flags, so it works both as a first start and as a
     * resume.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Resume from the remaining time in milliseconds, ticking every 100 ms
        long startTime = timeRemaining;
        // Cancels any earlier timer before replacing the reference, so repeated taps on continue
        // do not leave an older timer updating the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {

                // Both flags are read on every tick, so a pause from any handler takes effect
                // within one interval, about 100 ms.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, e.g. 9,450 ms shows "9" and 950 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress step per 100 ms, e.g. 10,000 ms gives 100 and 4,250 ms gives
                    // 42.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Storing the remaining time here is what makes resuming possible; ticks after
                    // a pause return early, so the value stays at the last unpaused tick.
                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancelling from inside onTick stops the paused or canceled run.
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that ends after a pause or exit must not open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays only when "pito" is enabled, defaulting to true when the key
                // is absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the z11 string, the same string used as the first exercise title
                    // on this screen.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);//at last our progress bar 0

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and those below it with the same affinity, so back does not return to this
                // countdown.
                Intent intent = new Intent(Clase6Nivel2Entreno17.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Speaks the start phrase on every start() call, including resumes, right after the timer
        // is started.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, finish, then open C6ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), and resumed after super.onResume() below, so it
        // is inactive whenever the activity is not in the foreground.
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
        // The ad is destroyed and isCanceled is set before the activity is torn down, so any later
        // timer tick cancels instead of touching views or starting M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView each time, sizes it from the container width and requests an ad.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp for the adaptive banner size, e.g. 1,080 px
     * at density 2.75 gives about 392 dp.
     */
    private AdSize getAdSize() {
        // Use the ad container width, or the screen width if it is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container is not laid out yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The value is truncated by the cast to int below, e.g. 392.7 dp becomes 392.
        float adWidth = adWidthPixels / density;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
    }

    /**
     * Inner, not static, class so its handlers can call the outer activity's startActivity and
     * preference helpers; building an instance shows the dialog immediately.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap dismisses it as well as the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own background shape
            // show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the subscription screen through the application context; the dialog
                    // remains open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the developer page in whatever app handles ACTION_VIEW for that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Showing happens last, after every handler and visibility setting is in place.
            dialog.show();
        }
    }
}

/*
 * Runs one workout day's pre-start screen. onCreate fills ten exercise rows with titles, animated
 * images and detail links, and hides the other five rows. It shows a banner ad unless a monthly
 * subscription flag is stored, and it wires the toolbar buttons. Pressing continue calls start(),
 * which counts down from timeRemaining, updating a label and a progress bar every 100 ms. At zero
 * it may whistle and speak, then opens M1. The shared fields isPaused, isCanceled and
 * timerGeneration let any click, back press or destroy stop the running countdown, and a later
 * start resumes from the stored time left.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel1Entreno13 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, edit and the exercise rows, and cleared only by start(). A
     * running countdown that sees it true stops itself instead of advancing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Bumped on every start() call. Each countdown keeps the value it was started with, so an
     * older timer notices it is stale and cancels itself. For example, pressing continue twice
     * moves this from 1 to 2, and the first timer stops on its next tick.
     */
    private int timerGeneration = 0;
    /**
     * Overwritten on every live tick, so after a pause it holds the milliseconds left, for example
     * 6300. The next start() then counts down from there rather than from 10000.
     */
    private long timeRemaining = 10000; // Valor por defecto de 10 segundos
    /**
     * Default preferences hold the user's sound settings ("voz", "pito"). The subscription flags
     * live in the separate PREF_FILE store.
     */
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the same store is
     * returned whichever component asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Builds a fresh editor on each call. Callers must chain their put and commit on the returned
     * object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0); SharedPreferences.Editor editor = pref.edit(); return editor;
    }
    /**
     * Returns false when the key was never written, so a device with no stored purchase is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subId) {
        return getPreferenceObject().getBoolean(subId, false);
    }
    /**
     * commit() writes synchronously on the calling thread. Its boolean success result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String subId, boolean purchased) {
        getPreferenceEditObject().putBoolean(subId,purchased).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia18);

        TextView desccripcion = findViewById(R.id.desc);
        desccripcion.setText(R.string.Desc_planes_11);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z23);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z59);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z28);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z89);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z55);

        // Glide loads each animated image asynchronously from the Gifs source and binds the load
        // to this activity's lifecycle.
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

        // Fetches all fifteen shared layout rows. Only the first ten get content and click
        // handlers; the last five are hidden further down.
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

        // Title, description and image source are read once here. The click listeners capture
        // these local values, so they must stay effectively final.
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

        // Each row sets both flags before opening the detail screen, so a running countdown stops
        // on its next tick. On return, the user must press continue, which resumes from
        // timeRemaining. Rows 02 to 10 repeat this pattern with their own extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 are removed from layout rather than just made invisible, so they take no
        // space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty. Loading the banner does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device IDs as test devices for every later ad request. It is set before
        // loadBanner runs.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Only the monthly flag is consulted here. With it set the container is hidden, but the
        // banner is still created and loaded into it below.
        adContainerView = findViewById(R.id.ad_view_container);
        boolean isSub1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSub1 == true){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the container has gone through layout, so
        // getAdSize can usually read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so as progress drops toward 0 the bar empties from the opposite end
        // of its default direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init takes this activity as context. The same manager is reused for every spoken message
        // on this screen.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Stops any countdown, then finishes this screen and opens the level list C5ActN1, the
        // same path as the back button.
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        // Only pauses; it does not cancel. Returning from the chooser still requires pressing
        // continue to resume the countdown.
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing DialogMenu shows the dialog immediately. The countdown pauses
                // behind it.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno13.this);
            }
        });

        // Pauses the countdown while the user edits settings. New "voz" and "pito" values are read
        // at the moment each message or whistle is triggered, so they apply on resume.
        findViewById(R.id.buttonEditar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(Clase5Nivel1Entreno13.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Read on demand at each use rather than cached as booleans, so settings changed in
        // UserSettingsActivity take effect without restarting this screen.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Used both for the first start and for resuming after any pause. Each press starts a new
        // countdown and retires the previous one through timerGeneration.
        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        // Announces the pause before setting the flag. The countdown stops on its next tick, and
        // timeRemaining keeps the last value it recorded.
        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags before creating the timer. Any earlier timer is retired by the generation
     * check, not by these flags, so it cannot keep running alongside the new one.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Captured as a final local so the anonymous timer compares against the generation current
        // when it was created.
        final int generation = ++timerGeneration;
        CountDownTimer timer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // The flags are checked here, so a pause or cancel takes effect on the next
                // tick, up to 100 ms later. timeRemaining keeps the value from the last tick that
                // ran.
                if (isPaused || isCanceled || generation != timerGeneration) {
                    cancel();
                } else {
                    // Integer division truncates. For example, 7350 ms left shows "7", and 999 ms
                    // left shows "0".
                    long timeRemainingSeconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(timeRemainingSeconds));
                    textView2.setText("");
                    // Dividing by 100 maps the default 10000 ms to 100 and 7350 ms to 73. The bar
                    // scale therefore matches the 10-second default.
                    int progress = (int) (millisUntilFinished / 100); // Progreso de 0 a 100
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // Repeats the tick guard so a countdown that reaches zero after a pause, a cancel or a
            // newer start does nothing.
            public void onFinish() {
                if (isPaused || isCanceled || generation != timerGeneration) {
                    return;
                }
                // Whistle and voice are controlled separately. Both default to on when the user
                // has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Always speaks the z11 string, which is also the first row's title.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // overridePendingTransition(0, 0) suppresses the switch animation. finishAffinity
                // then finishes this activity and those below it in the task with the same
                // affinity, so back from M1 does not return here.
                Intent intent = new Intent(Clase5Nivel1Entreno13.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        timer.start();

        // Queued right after the timer starts, so the spoken start cue plays during the
        // countdown's first ticks.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Setting isCanceled makes a running countdown stop on its next tick, so it never opens M1
     * after the user has left. The level list is then opened explicitly.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    /**
     * adView stays null until the posted loadBanner has run, hence the null checks here and in
     * onResume and onDestroy.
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
     * isCanceled is set here as well, so a countdown still ticking after destruction stops itself
     * instead of touching views or launching M1.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    /**
     * Builds a new AdView each time and empties the container first, so the container never holds
     * more than one banner.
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
     * Converts the available width from pixels to density-independent units, which the adaptive
     * banner size expects. For example, 1080 px at density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container has not yet been measured.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so it can read the subscription preferences and start activities through the
     * enclosing activity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses the dialog. Dismissing does not clear
            // isPaused; the countdown stays stopped until continue is pressed.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own background and
            // shape show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button; the other lookups have no effect
            boolean isSub1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (isSub1) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen using the application context, while the dialog stays
            // open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Sends an ACTION_VIEW intent for the developer's store page, to be handled by
            // whatever app claims that URI.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // show() is called at the end of the constructor. Creating a DialogMenu is enough to
            // display it, and the caller keeps no reference.
            dialog.show();
        }
    }
}

/*
 * Shows one workout class as a list of eight exercise rows, each opening a detail screen, with a
 * ten-second countdown before the workout itself starts. The countdown, pause and continue
 * buttons, row clicks, close/back and lifecycle methods all talk through two shared flags,
 * isPaused and isCanceled, and the stored timeRemaining. start() builds a fresh timer from
 * timeRemaining. Each tick checks the flags and cancels itself once either is set, so pausing
 * keeps the remaining time for the next start(). When the countdown ends uninterrupted, it plays a
 * whistle and speech if enabled, opens MainActivity1 and closes this task's activities. An
 * adaptive banner ad is loaded after layout, and its container is hidden for users with the
 * monthly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for this class screen; all setup happens in onCreate, and the countdown only begins
 * when the continue button calls start().
 */
public class Clase6Nivel1Entreno10 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    /**
     * Created only inside loadBanner, so it stays null until the posted layout callback runs;
     * every lifecycle method checks for null before touching it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Name of the private preferences file holding the subscription booleans, kept apart from the
     * default preferences that hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, settings and row clicks; cleared only by start(). While true, the
     * next tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, it stops the timer at its next tick. It is also set on close, back and
     * destroy, so a finished countdown can't open the workout after the user left.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current timer so start() can cancel it before creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (10 s). Each running tick overwrites it, so
     * after a pause start() resumes from the stored value instead of restarting the full ten
     * seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Absent keys read as false, so a user with no stored purchase flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String KEY) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(KEY, false);
    }

    /**
     * commit() writes synchronously and blocks the caller until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String KEY, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);
        ImageView image = findViewById (R.id.image);        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById (R.id.titulo);        titulo.setText(R.string.dia19);
        TextView desc = findViewById (R.id.desc);        desc.setText(R.string.Desc_clases_b_19);

        // Row n shows the same string resource that its GIF, detail extras and click handler below
        // use, so the eight blocks must stay in the same order.
        TextView text01 = findViewById (R.id.text01);        text01.setText(R.string.trx_11);
        TextView text02 = findViewById (R.id.text02);        text02.setText(R.string.trx_15);
        TextView text03 = findViewById (R.id.text03);        text03.setText(R.string.trx_02);
        TextView text04 = findViewById (R.id.text04);        text04.setText(R.string.trx_01);
        TextView text05 = findViewById (R.id.text05);        text05.setText(R.string.trx_03);
        TextView text06 = findViewById (R.id.text06);        text06.setText(R.string.trx_04);
        TextView text07 = findViewById (R.id.text07);        text07.setText(R.string.trx_05);
        TextView text08 = findViewById (R.id.text08);        text08.setText(R.string.trx_06);

        GifImageView gif01 = findViewById(R.id.gif01);      Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);      Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);      Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);      Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);      Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);      Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);      Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);      Glide.with(this).load(Gifs.trx_06).into(gif08);

        // Every row shows a fixed label of 20 seconds; this text is not tied to the countdown
        // timer.
        TextView secs01 = findViewById (R.id.secs01); secs01.setText("20");
        TextView secs02 = findViewById (R.id.secs02); secs02.setText("20");
        TextView secs03 = findViewById (R.id.secs03); secs03.setText("20");
        TextView secs04 = findViewById (R.id.secs04); secs04.setText("20");
        TextView secs05 = findViewById (R.id.secs05); secs05.setText("20");
        TextView secs06 = findViewById (R.id.secs06); secs06.setText("20");
        TextView secs07 = findViewById (R.id.secs07); secs07.setText("20");
        TextView secs08 = findViewById (R.id.secs08); secs08.setText("20");

        // The layout has fifteen row containers; only the first eight get listeners, and the rest
        // are hidden further down.
        LinearLayout layoutEjer01 = findViewById (R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById (R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById (R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById (R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById (R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById (R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById (R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById (R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById (R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById (R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById (R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById (R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById (R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById (R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById (R.id.layoutEjer15);

        // These locals are effectively final, which Java requires for the anonymous click
        // listeners below to capture them.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        // Setting both flags before leaving makes the running countdown cancel on its next tick
        // and keeps onFinish from launching the workout over the detail screen. After returning,
        // the user must press continue, which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu01);
                mIntent.putExtra("desc", des01);
                mIntent.putExtra("gif", g01);
                mIntent.putExtra("video", "Fk57kheTfgQ");
                startActivity(mIntent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu02);
                mIntent.putExtra("desc", des02);
                mIntent.putExtra("gif", g02);
                mIntent.putExtra("video", "1vX7DHlMyOo");
                startActivity(mIntent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu03);
                mIntent.putExtra("desc", des03);
                mIntent.putExtra("gif", g03);
                mIntent.putExtra("video", "S8EtXsz4uhk");
                startActivity(mIntent);
            }
        });


        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu04);
                mIntent.putExtra("desc", des04);
                mIntent.putExtra("gif", g04);
                mIntent.putExtra("video", "zo6UENcKIsg");
                startActivity(mIntent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu05);
                mIntent.putExtra("desc", des05);
                mIntent.putExtra("gif", g05);
                mIntent.putExtra("video", "71elshiqis0");
                startActivity(mIntent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu06);
                mIntent.putExtra("desc", des06);
                mIntent.putExtra("gif", g06);
                mIntent.putExtra("video", "YydaGr2-88o");
                startActivity(mIntent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu07);
                mIntent.putExtra("desc", des07);
                mIntent.putExtra("gif", g07);
                mIntent.putExtra("video", "Le_HtGd7_SU");
                startActivity(mIntent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu08);
                mIntent.putExtra("desc", des08);
                mIntent.putExtra("gif", g08);
                mIntent.putExtra("video", "k7OD8v9VTC8");
                startActivity(mIntent);
            }
        });

        // Rows 9 to 15 take no space, because this class has eight exercises.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty; banner loading does not wait for initialization to
            // finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // This container is both the banner's parent and the source of its width in getAdSize.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; with it set, the container takes no space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container has been laid out, so getWidth() in
                                // getAdSize returns the measured width instead of 0.
                                loadBanner();
                            }
                        });

        // Rotated 180 degrees, so the bar fills from the opposite end as the tick handler lowers
        // its progress toward 0.
        progressBar =  (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        // Created once and reused for the pause, start and finish announcements.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById (R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown canceled so a pending tick stops it, then leaves for the
                // level list. Back press follows the same steps.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_1.class);
                startActivity(intent);
            }
        });


        ImageView buttonShare = findViewById (R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, so the timer stops at its next tick; continue resumes it
                // from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String texto = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, texto);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById (R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown while the menu dialog is open; the dialog shows itself from
                // its constructor.
                isPaused = true;
                new DialogMenu(Clase6Nivel1Entreno10.this);
            }
        });

        ImageView buttonEditar = findViewById (R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings are read from sharedPref at each use rather than cached, so switches
                // changed there apply when the timer next ticks, finishes or starts.
                isPaused = true;
                Intent mIntent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(mIntent);
            }
        });

        // Default preferences for "voz" (speech) and "pito" (whistle); both read as true when
        // absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById (R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the first countdown and also resumes after any pause.
                start();
            }
        });

        ImageView pausa1 = findViewById (R.id.pausa);
        pausa1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the pause only when voice is on; the flag set below stops the timer at
                // its next tick, up to about 100 ms later.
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
     * Always clears both flags, then starts a new timer for timeRemaining ms with 100 ms ticks.
     * For example, after a pause at 6400 ms the new timer runs 6.4 s rather than 10 s.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // timeRemaining (milliseconds)
        long timeRemaining1 = timeRemaining;

        // Cancels the previous timer first, so repeated continue taps never leave two timers that
        // could both finish and open the workout twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining1, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are checked here, so the timer stops on its next tick, at most
                // about 100 ms after the flag is set.
                if (!isPaused && !isCanceled) {
                    // Whole seconds by integer division: 9950 ms shows 9, and anything under 1000
                    // ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // One progress unit per 100 ms: 10000 ms gives 100, 6400 gives 64.
                    progressBar.setProgress((int) (millisUntilFinished / 100));

                    // Updated only on running ticks, so the value kept after a pause is the last
                    // one shown.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer from inside its own callback; timeRemaining keeps its last
                    // stored value for a later start().
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A countdown that ends after a pause, cancel or destroy must not sound or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless the "pito" switch is off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same resource shown in row 1.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens the workout with no transition animation. finishAffinity() then closes
                // this activity and the ones below it in the task that share its affinity, so back
                // from the workout does not return here.
                Intent mIntent = new Intent(Clase6Nivel1Entreno10.this, MainActivity1.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // The start phrase is spoken on every start() call, resumes included, and only when voice
        // is on.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Sets the cancel flag before leaving so the timer stops and onFinish returns early, then
     * opens the level list explicitly.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_1.class);
        startActivity(intent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background; it is resumed in onResume.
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
        // Releases the banner. Setting isCanceled afterwards makes any still-scheduled tick cancel
        // the timer and onFinish return without navigating.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a new AdView; removeAllViews keeps only one banner in the container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size is set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the ad width from pixels to density-independent units for the adaptive size. For
     * example, a 1080 px container at density 2.75 gives (int)(392.7) = 392 dp.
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
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Building an instance shows the menu. No reference is kept; everything is wired in the
     * constructor and the dialog lives until dismissed.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog;

            dialog = new Dialog(context);
            // No title bar, and a transparent window background so only the layout's own drawing
            // shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

            // Only the monthly flag hides the upgrade button; the other flags read below leave its
            // visibility unchanged.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen without dismissing the dialog, so it is still
                    // open when the user comes back.
                    Intent intent4 = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent4);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the link with whatever app handles ACTION_VIEW for that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown last, after all three buttons have their listeners.
            dialog.show();

        } // DialogMenu
    } // public class

} // AppCompatActivity

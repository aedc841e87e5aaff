/*
 * Shows one workout session: a header, ten exercise rows with animated previews and a fixed "40"
 * duration label, and a ten-second get-ready countdown. When the countdown ends and it was neither
 * paused nor canceled, the screen whistles and speaks according to user settings, then opens
 * MainActivity1 and finishes this task's activities. Every listener and the timer share two flags,
 * isPaused and isCanceled. Leaving the screen sets them so the running timer cancels itself on its
 * next tick, and start() clears them and resumes from timeRemaining. A subscription flag in a
 * private preferences file decides whether the adaptive banner container is shown. The nested
 * DialogMenu builds the overflow menu dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * All countdown state lives in instance fields, and this class saves none of it, so a recreated
 * activity starts again from the ten-second default.
 */
public class Clase6Nivel3Entreno9 extends AppCompatActivity {

    /**
     * Used only by the log line that reports the ads SDK version.
     */
    private static final String TAG = "MyActivity";

    /**
     * Subscription booleans, keyed by the SubsActivity plan ids, are kept in this file. The voice
     * and whistle settings read through sharedPref live in a separate file.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Passed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, updated on each active tick.
     */
    private TextView textView;
    /**
     * Holds the start label until the first active tick clears it.
     */
    private TextView textView2;
    /**
     * Default preferences read live at each use, so a setting changed in UserSettingsActivity
     * applies the next time it is checked. "voz" switches speech and "pito" switches the whistle;
     * both count as on when absent.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; every spoken prompt goes through initQueue.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause button, share, menu, edit and row taps. The timer checks it on every tick
     * and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, destroy and row taps; it stops the timer the same way isPaused does.
     */
    private boolean isCanceled = false;
    /**
     * start() cancels this before creating a replacement, so two countdowns never tick at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10,000. Each active tick overwrites it, so a resume continues
     * from the last tick: pausing at 6,340 ms left makes the next start() build a 6,340 ms timer.
     */
    private long timeRemaining = 10000;
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode; a fresh lookup is made on each call.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Returns a new editor each time, so the caller has to commit on that same editor.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // An absent key reads as false, so a user with no stored flag counts as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns a success flag, which is not checked here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked before the layout is inflated.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        // The ten title rows, the ten gifs below and the ten click listeners all follow the same
        // exercise order, starting with trx_11 and ending with trx_08.
        TextView titulo = findViewById (R.id.titulo); titulo.setText(R.string.dia17);
        TextView desc = findViewById(R.id.desc); desc.setText(R.string.Desc_clases_b_11);
        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.trx_06);
        TextView text09 = findViewById(R.id.text09); text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10); text10.setText(R.string.trx_08);

        // Glide is bound to this activity, so its loads follow the activity lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01); Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02); Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03); Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04); Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05); Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06); Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07); Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08); Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09); Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10); Glide.with(this).load(Gifs.trx_08).into(gif10);

        // Every row shows the literal text "40". These labels are independent of the countdown,
        // which uses timeRemaining.
        TextView secs01 = findViewById(R.id.secs01); secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02); secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03); secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04); secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05); secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06); secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07); secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08); secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09); secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10); secs10.setText("40");

        // The layout provides fifteen row containers; rows 1 to 10 get listeners, and rows 11 to
        // 15 are hidden further down.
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

        // Title and description are read from the same resource for each exercise, so DetailActCls
        // receives the exercise name in both extras.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the get-ready timer stops on its next tick
                // instead of finishing behind the detail screen and launching MainActivity1.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video id string along with the title, description
                // and gif path.
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        // The same pattern as row one, with the second exercise's values.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video","puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // This session uses ten exercises, so the five spare rows are removed from layout.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner request does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Requests from the listed test device ids receive test ads.
        MobileAds.setRequestConfiguration(
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly plan flag is checked here. loadBanner runs either way, so a hidden
        // container still receives an AdView.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it fills from the opposite end as the
        // countdown drains it.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The start label stays until the first active tick blanks it.
        textView2 = findViewById(R.id.timer2); textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // The TTS engine is given this activity as its context before any prompt can be queued.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close cancels the countdown, finishes, and opens the level list as a new launch.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });

        ImageView buttonShare = findViewById (R.id.buttonShare);
        buttonShare.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share pauses the countdown, so it cannot expire and jump to MainActivity1 while
                // the chooser is open.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // A plain-text store link is sent through the system chooser.
                shareIntent.setType("text/plain");

                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById (R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not needed.
                isPaused = true;
                DialogMenu menu = new DialogMenu (Clase6Nivel3Entreno9.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening the settings screen; any voice or whistle change applies
                // at the next check of sharedPref.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned in onCreate before any click can reach start() or the pause button, both of
        // which read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel3Entreno9.this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts the first run and resumes after any pause.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks the pause prompt only when voice is enabled, then stops the countdown on
                // its next tick while keeping timeRemaining.
                if(sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String text = resources.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());

    }

    /**
     * Builds a fresh countdown of timeRemaining milliseconds that ticks every 100 ms, after
     * clearing both stop flags. The flags must be cleared first, or the new timer would cancel
     * itself on its first tick.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        long totalTime = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A stop request is honoured from inside the tick by cancelling this timer.
                // timeRemaining keeps its last active value, which is what a later start() resumes
                // from.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the value: 7,450 ms shows "7", and the last second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is measured in tenths of a second, so 10,000 ms maps to 100 and
                    // 7,450 ms maps to 74.
                    int progressValue = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard covers a timer that reaches its end even though a flag was set after
                // its last tick.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Speaks the trx_11 name, which is the first exercise in this session's list.
                if(sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String text = resources.getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // The transition animation is disabled. finishAffinity closes this activity and
                // those below it with the same affinity, so back from MainActivity1 does not
                // return here.
                progressBar.setProgress(0);
                final Intent intent = new Intent(Clase6Nivel3Entreno9.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start prompt is spoken on every start() call, resumes included, right after the
        // timer begins.
        if (sharedPref.getBoolean("voz", true)){
            Resources resources = getResources();
            String text = resources.getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed(){
        // Like the close button, back cancels the countdown and opens the level list as a new
        // launch.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run. Only the banner is paused here;
        // the countdown flags are left as they are, so a running countdown continues in the
        // background.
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
        // Setting isCanceled stops a countdown that is still ticking, so it does not launch
        // MainActivity1 after this activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Called once, from the post queued in onCreate. removeAllViews ensures the container
        // holds only this new AdView.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, so it reflects the container's laid-out
        // width.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the ad width from the container, or the screen width if it is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The container width is converted from pixels to density-independent units. For example,
        // 1080 px at a density of 2.625 gives 411 dp.
        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();
        // A container hidden with GONE, or not yet laid out, reports a width of 0, so the full
        // screen width is used instead.
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so it can call the activity's preference reader and startActivity. All of
     * its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // This call must come before setContentView, because the platform requires window
            // features to be requested before content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the shape of dialog_menu show without a frame
            // behind it.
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

            // Only monthly subscribers lose the Pro button; the other plan flags and
            // non-subscribers leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            } else {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen and leaves the dialog open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page in whatever app handles the view intent.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(viewIntent);
                }
            });

            // The dialog is shown only after all three buttons are wired; tapping outside it also
            // dismisses it because it is cancelable.
            dialog.show();
        }
    }
}

/*
 * Builds a screen for one class of ten exercises: a header image, a title and description, and one
 * row per exercise with its name, an animated preview, a fixed "40" label and a tap action that
 * opens a detail screen. A countdown started from the start control runs from timeRemaining,
 * ticking every 100 ms into a text view and a rotated progress bar. When it reaches zero it can
 * whistle and speak, then opens M1 and finishes the task's activities. Click handlers, lifecycle
 * callbacks and the timer share the isPaused and isCanceled flags; either one makes the next tick
 * cancel the timer, and timeRemaining keeps the last tick so a later start resumes from there. A
 * banner ad is loaded once its container is laid out, and the container is hidden when the stored
 * monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Orientation is locked to portrait in onCreate, so turning the device does not recreate the
 * activity and reset the countdown state held in these fields.
 */
public class Cl8Act extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before any control that queues speech can be pressed.
     */
    private TTSManager ttsManager = null;

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Either flag makes the running timer cancel itself on its next tick; pause, share, menu, edit
     * and the exercise rows set isPaused, while close, back, destroy and the exercise rows set
     * isCanceled.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;

    /**
     * Milliseconds left, overwritten on every tick; with progress computed as millis / 100, the
     * full 10 000 ms maps to about 100 progress units.
     */
    private long timeRemaining = 10 * 1000; // Default time remaining is 10 seconds

    /**
     * Replaced on each start; the previous instance is cancelled first so only one timer ticks at
     * a time.
     */
    private CountDownTimer countDownTimer;

    /**
     * Default preferences read for the "voz" (speech) and "pito" (whistle) switches, both treated
     * as on when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Named preference file that holds the subscription flags, keyed by the ids defined in
     * SubsActivity; it is separate from the default preferences used for sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call returns a fresh editor; the caller must commit or apply it for the write to
        // persist.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread before returning.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound and listeners attached first, then ads, timer views and
        // speech, and sharedPref is assigned before onCreate returns, which is before any click
        // handler that reads it can run.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        // Header image and texts are fixed resources for this class; the exercise list below uses
        // its own string and gif constants.
        image.setImageResource(R.drawable.clases_08);

        TextView tvTitulo = findViewById(R.id.titulo);
        tvTitulo.setText(R.string.clases08);
        TextView tvDesc = findViewById(R.id.desc);
        tvDesc.setText(R.string.Desc_clases08);

        TextView tvTitu1 = findViewById(R.id.text01);
        // The ten titles, previews, descriptions and click handlers all use the same exercise
        // constants in the same order; changing one row means changing it in every block.
        tvTitu1.setText(R.string.z11);
        TextView tvTitu2 = findViewById(R.id.text02);
        tvTitu2.setText(R.string.z15);
        TextView tvTitu3 = findViewById(R.id.text03);
        tvTitu3.setText(R.string.z32);
        TextView tvTitu4 = findViewById(R.id.text04);
        tvTitu4.setText(R.string.z38);
        TextView tvTitu5 = findViewById(R.id.text05);
        tvTitu5.setText(R.string.z39);
        TextView tvTitu6 = findViewById(R.id.text06);
        tvTitu6.setText(R.string.z43);
        TextView tvTitu7 = findViewById(R.id.text07);
        tvTitu7.setText(R.string.z49);
        TextView tvTitu8 = findViewById(R.id.text08);
        tvTitu8.setText(R.string.z74);
        TextView tvTitu9 = findViewById(R.id.text09);
        tvTitu9.setText(R.string.z75);
        TextView tvTitu10 = findViewById(R.id.text10);
        tvTitu10.setText(R.string.z99);

        GifImageView gifView1 = findViewById(R.id.gif01);
        // Glide loads each Gifs constant asynchronously into the GifImageView, tied to this
        // activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gifView1);

        GifImageView gifView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView2);

        GifImageView gifView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gifView3);

        GifImageView gifView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gifView4);

        GifImageView gifView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gifView5);

        GifImageView gifView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gifView6);

        GifImageView gifView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gifView7);

        GifImageView gifView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gifView8);

        GifImageView gifView9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifView9);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gifView10);

        TextView segundos01 = findViewById(R.id.secs01);
        // The "40" labels are display text only; the countdown length comes from timeRemaining,
        // not from these views.
        segundos01.setText("40");
        TextView segundos02 = findViewById(R.id.secs02);
        segundos02.setText("40");
        TextView segundos03 = findViewById(R.id.secs03);
        segundos03.setText("40");
        TextView segundos04 = findViewById(R.id.secs04);
        segundos04.setText("40");
        TextView segundos05 = findViewById(R.id.secs05);
        segundos05.setText("40");
        TextView segundos06 = findViewById(R.id.secs06);
        segundos06.setText("40");
        TextView segundos07 = findViewById(R.id.secs07);
        segundos07.setText("40");
        TextView segundos08 = findViewById(R.id.secs08);
        segundos08.setText("40");
        TextView segundos09 = findViewById(R.id.secs09);
        segundos09.setText("40");
        TextView segundos10 = findViewById(R.id.secs10);
        segundos10.setText("40");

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
        // The layout has fifteen exercise rows; only the first ten are filled and the last five
        // are hidden further down.
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Datos layoutEjer01
        final String titu01 = getString(R.string.z11);
        // Title, description and gif are held in final locals so the anonymous click listeners
        // below can capture them.
        final String des01 = getString(R.string.Desc_z11);
        final String gif01 = Gifs.z11;

        // Datos layoutEjer02
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String gif02 = Gifs.z15;

        // Datos layoutEjer03
        final String titu03 = getString(R.string.z32);
        final String des03 = getString(R.string.Desc_z32);
        final String gif03 = Gifs.z32;

        // Datos layoutEjer04
        final String titu04 = getString(R.string.z38);
        final String des04 = getString(R.string.Desc_z38);
        final String gif04 = Gifs.z38;

        // Datos layoutEjer05
        final String titu05 = getString(R.string.z39);
        final String des05 = getString(R.string.Desc_z39);
        final String gif05 = Gifs.z39;

        // Datos layoutEjer06
        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String gif06 = Gifs.z43;

        // Datos layoutEjer07
        final String titu07 = getString(R.string.z49);
        final String des07 = getString(R.string.Desc_z49);
        final String gif07 = Gifs.z49;

        // Datos layoutEjer08
        final String titu08 = getString(R.string.z74);
        final String des08 = getString(R.string.Desc_z74);
        final String gif08 = Gifs.z74;

        // Datos layoutEjer09
        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String gif09 = Gifs.z75;

        // Datos layoutEjer10
        final String titu10 = getString(R.string.z99);
        final String des10 = getString(R.string.Desc_z99);
        final String gif10 = Gifs.z99;

        // Setting both flags stops a running countdown at its next tick before the detail screen
        // opens; on return the timer stays stopped until start is pressed, which resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                // The extra keys "titulo", "desc", "gif" and "video" are the contract with the
                // detail screen; each row passes its own values under the same keys.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        // Same pattern as the first row; only the captured exercise data and the video extra
        // differ.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to pause
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl8Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "eEH107-AsGI");
                // Last visible row; a new exercise would need its title, gif, label, data and a
                // handler like these, plus un-hiding a row below.
                startActivity(intent);
            }
        });

        // Unused rows are removed from layout entirely with GONE, so they take no space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        ////ADMOB
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        
        // The completion callback is empty, so banner loading does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The test device list applies to ad requests made after this call, which includes the
        // posted loadBanner.
        MobileAds.setRequestConfiguration(
            new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        // Stored in a field because getAdSize and loadBanner run later and need the container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner here; loadBanner is still posted in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
        // A 180 degree rotation mirrors the bar, so as progress falls it empties toward the
        // opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // textView2 shows the start label until the first tick clears it; textView shows whole
        // seconds.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Speech requests later go through initQueue on this manager.
        ttsManager.init(this);

        ImageView buttonClose = findViewById( R.id.buttonClose );
        // Marks the countdown cancelled before leaving, so a pending tick does not continue; then
        // finishes and opens the routines list, the same as the back button.
        buttonClose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel the countdown
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById( R.id.buttonShare );
        // Only pauses the countdown; after the share sheet closes, start must be pressed to
        // continue from timeRemaining.
        buttonShare.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to pause
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Open dialog for go to Pro
        ImageView buttonMenu = findViewById( R.id.buttonMenu );
        // The DialogMenu constructor builds and shows the dialog itself, so the instance is not
        // kept.
        buttonMenu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Cl8Act.this);
            }
        });

        ImageView buttonEditar = findViewById( R.id.buttonEditar );
        // Preferences are read at each use rather than cached, so switch changes saved to the
        // default preferences apply at the next start, pause or finish.
        buttonEditar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to pause
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Getting the user sharedPreference
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        // start also serves as resume, because it reuses timeRemaining and resets both flags.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        // Speech is queued first, then the flag set; the timer itself stops at its next tick, up
        // to 100 ms later, and timeRemaining keeps the last tick's value.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Announce the pause by voice
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Set to pause
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Resets both flags, cancels any old timer, and starts a new one from timeRemaining; for
     * example pausing at 6 300 ms and pressing start restarts from 6 300 ms and shows "6".
     */
    private void start() {
        // Set to not paused
        isPaused = false;

        // Set to no canceled
        isCanceled = false;

        // Without this, pressing start twice would leave two timers ticking and both writing
        // timeRemaining and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The 100 ms interval matches the millis / 100 progress scale, so each tick moves the bar
        // by about one unit.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick is how pause and cancel take effect; the return
                // skips the update, so timeRemaining stays at the previous tick's value.
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }
                // Integer division truncates, so 9 950 ms shows "9" and the last second shows "0".
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                textView2.setText("");
                // Example: 4 230 ms remaining gives progress 42.
                int progress = (int) (millisUntilFinished / 100);
                progressBar.setProgress(progress);

                // Update the remaining time
                timeRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Guards the case where a flag was set after the last tick; finish then does
                // nothing.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle plays when "pito" is on or unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first exercise's name, the same string used for the first row's
                    // title.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation, then finishAffinity closes this
                // activity and the ones below it in the task with the same affinity, so back from
                // M1 does not return here.
                Intent intent = new Intent(Cl8Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        };
        countDownTimer.start();

        // Speech is queued after the timer starts, so the announcement plays while the countdown
        // runs.
        if (sharedPref.getBoolean("voz", true)) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }
    }

    ////ADMOB
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Tag for the SDK version log in onCreate.
     */
    private static final String TAG = "MyActivity";

    // An active adView.
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs from the posted Runnable, which is why every lifecycle method
     * checks it.
     */
    private AdView adView;

    @Override
    public void onBackPressed() {
        // Cancel the countdown
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity's own onPause and resumed after
        // super.onResume.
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
        // Setting isCanceled here lets a timer still scheduled after destruction cancel itself on
        // its next tick instead of touching views.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the ads banner
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is built on each call; removeAllViews clears the container first, so
        // repeated calls leave a single banner.
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get ad size
        AdSize adSize = getAdSize();

        // Set ad size
        adView.setAdSize(adSize);

        // Create adaptive banner ad loading request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background
        adView.loadAd(adRequest);
    }

    /**
     * This method returns the best ad size according to
     * the container layout in which we hav our Ad banner
     * The desired width is set as the width of empty space
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics give the density for converting pixels to dp and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width is 0 before layout, which the check below handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating; for example 1 080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation and that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    // The custom dialog class
    public class DialogMenu {

        /**
         * Builds and shows the menu dialog on construction; the dialog is cancelable, so back or
         * an outside tap dismisses it too.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Window features must be requested before setContentView, hence this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button goPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Check if the user is a subscribe user; only the monthly subscription hides the button
            if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { // No Mensual

                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) { // No Bianual

                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }

            } else { // Mensual
                // Monthly subscribers do not see the upgrade button.
                goPro.setVisibility(View.GONE);
            }

            goPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog is not dismissed first.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the store URL lets the system pick a store app or browser to
                    // open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shows the dialog; the countdown, already paused by the menu button, stays paused
            // after it closes until start is pressed.
            dialog.show();
        }

    }
}

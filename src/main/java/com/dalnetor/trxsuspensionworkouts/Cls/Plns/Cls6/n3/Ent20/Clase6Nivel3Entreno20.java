/*
 * Shows a ten-exercise workout screen and runs a 10-second countdown before opening M1. It fills
 * the header and the rows with titles, animated previews and "35" labels, and hides five unused
 * rows. The timer callback and the click handlers share the isPaused and isCanceled flags and
 * timeRemaining. A handler that leaves or pauses the screen sets a flag, the next tick cancels the
 * timer, and start() later resumes from the time that was left. A banner ad loads into a container
 * that is hidden for monthly subscribers, and an inner dialog offers subscription and other-app
 * links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno20 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private preferences file holding the subscription flags read by
     * getSubscribeItemValueFromPref; the voz and pito switches live in the default preferences
     * (sharedPref) instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish all queue spoken
     * text through it.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read on every timer tick. If either is true, the next tick
     * cancels the timer and onFinish returns early, so the next screen is not opened. start()
     * clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous instance before creating a new one; otherwise
     * pressing continue twice would leave two timers ticking and updating the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Every tick overwrites it, so
     * after a pause start() resumes from the last tick's value; a pause at 6300 resumes a 6.3 s
     * countdown.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the lookup does not hold
     * this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences
                (PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * Returns false for any key never written, so a user with no stored subscription is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is discarded
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String TAG = "MyActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imag2 = (ImageView) findViewById(R.id.image);
        imag2.setImageResource(R.drawable.clases_06);
        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(R.string.dia27);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_14);

        TextView texto01 = (TextView) findViewById(R.id.text01);
        texto01.setText(R.string.z91);
        TextView texto02 = (TextView) findViewById(R.id.text02);
        texto02.setText(R.string.z79);
        TextView texto03 = (TextView) findViewById(R.id.text03);
        texto03.setText(R.string.z74);
        TextView texto04 = (TextView) findViewById(R.id.text04);
        texto04.setText(R.string.z55);
        TextView texto05 = (TextView) findViewById(R.id.text05);
        texto05.setText(R.string.z63);
        TextView texto06 = (TextView) findViewById(R.id.text06);
        texto06.setText(R.string.z49);
        TextView texto07 = (TextView) findViewById(R.id.text07);
        texto07.setText(R.string.z53);
        TextView texto08 = (TextView) findViewById(R.id.text08);
        texto08.setText(R.string.z43);
        TextView texto09 = (TextView) findViewById(R.id.text09);
        texto09.setText(R.string.z38);
        TextView texto10 = (TextView) findViewById(R.id.text10);
        texto10.setText(R.string.z15);

        // Each preview is loaded by Glide from the matching Gifs constant, the same constant later
        // passed to the detail screen for that row.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z91).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z79).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z74).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z55).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z63).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z53).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z43).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z38).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z15).into(gif10);

        // All ten rows are labelled 35. These labels are display text only; the countdown in
        // start() does not read them.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");

        // The shared layout has fifteen row slots. Rows 1 to 10 get click handlers below, and rows
        // 11 to 15 are hidden.
        LinearLayout layout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Resolved once here and captured by the anonymous click listeners, which is why they are
        // declared final.
        final String titu01 = getString(R.string.z91);
        final String des01 = getString(R.string.Desc_z91);
        final String g01 = Gifs.z91;
        final String titu02 = getString(R.string.z79);
        final String des02 = getString(R.string.Desc_z79);
        final String g02 = Gifs.z79;
        final String titu03 = getString(R.string.z74);
        final String des03 = getString(R.string.Desc_z74);
        final String g03 = Gifs.z74;
        final String titu04 = getString(R.string.z55);
        final String des04 = getString(R.string.Desc_z55);
        final String g04 = Gifs.z55;
        final String titu05 = getString(R.string.z63);
        final String des05 = getString(R.string.Desc_z63);
        final String g05 = Gifs.z63;
        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        final String titu07 = getString(R.string.z53);
        final String des07 = getString(R.string.Desc_z53);
        final String g07 = Gifs.z53;
        final String titu08 = getString(R.string.z43);
        final String des08 = getString(R.string.Desc_z43);
        final String g08 = Gifs.z43;
        final String titu09 = getString(R.string.z38);
        final String des09 = getString(R.string.Desc_z38);
        final String g09 = Gifs.z38;
        final String titu10 = getString(R.string.z15);
        final String des10 = getString(R.string.Desc_z15);
        final String g10 = Gifs.z15;


        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so a running countdown cancels itself at its next tick
                // instead of opening M1 behind the detail screen. timeRemaining is left unchanged,
                // so pressing continue after coming back resumes the countdown.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The detail screen gets the row's title, description, preview and a video
                // identifier under the keys titulo, desc, gif and video. The other nine handlers
                // differ only in these values.
                i.putExtra("video", "z53Hkzkpvic");
                startActivity(i);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "p4_2zLcvmLY");
                startActivity(i);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "RbeZLKiAk50");
                startActivity(i);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "W-whbDygCLM");
                startActivity(i);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "P7nsub4t6AE");
                startActivity(i);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "aKRixbyS1wE");
                startActivity(i);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno20.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        // This workout has ten exercises, so the five spare slots are removed from the layout with
        // GONE rather than left blank.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here; when it is true the ad container
        // takes no space in the layout.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });







        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains from the opposite end as progress
        // falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this text.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised before any start() call can run, so the first voice cue has an engine to
        // queue into.
        ttsManager.init(this);


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled stops a running countdown at its next tick. finish then hands back to
                // C6ActN3 by starting it explicitly, the same as onBackPressed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set. The countdown stops at its next tick, and the user must
                // press continue to resume it.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                // Sends a plain-text store link through the system chooser, so the user picks the
                // target app.
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the created
                // object needs no reference.
                new DialogMenu(Clase6Nivel3Entreno20.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Settings may change the voz and pito switches. These are read from sharedPref
                // each time they are needed, so a change takes effect on the next start or finish.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the voz and pito switches; each read below defaults to true
        // when the key was never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel3Entreno20.this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause notice is queued only when voz is on, but the pause flag is set
                // either way.
                if(sharedPref.getBoolean("voz", true)){
                    String mText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mText);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining with 100 ms ticks. It clears both flags,
     * cancels any earlier timer, builds and starts a new one, and then queues the start
     * announcement if voz is on.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Copied before the timer is built, because every tick overwrites timeRemaining.
        long timeRemaining2 = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining2, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing does not stop the timer directly. The flags are polled here, so the
                // countdown stops only at the next tick after a handler sets them.
                if(isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: at 7350 ms the text shows 7, and it shows 0 for
                    // the whole last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100 at the start, and 7350 ms
                    // gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved so a later start() resumes from this point rather than from 10
                    // seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Returns without opening M1 if the countdown was paused or canceled; this
                // includes a timer that reaches its end after onDestroy has run.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken title each run only when their switch is on, and both
                // default to on. The announced title is the same string shown in the first
                // exercise row.
                if(sharedPref.getBoolean("pito", true))SoundPool.playWhistle(getApplicationContext());
                if(sharedPref.getBoolean("voz", true)){
                    String mText = getResources().getString(R.string.z91);
                    ttsManager.initQueue(mText);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno20.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 instant. finishAffinity then closes this
                // activity and any activities below it in the task with the same affinity, so back
                // from M1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the announcement plays as the countdown begins.
        if(sharedPref.getBoolean("voz", true)){
            String mText = getResources().getString(R.string.start2);
            ttsManager.initQueue(mText);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: stops the countdown at its next tick and reopens C6ActN3
        // explicitly instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why each lifecycle method
        // checks it first.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled, so a timer still running after destruction neither updates
        // views nor opens M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A non-static inner class, so the dialog can read the outer activity's subscription flags and
     * start activities through it.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the dialog as well as the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSubs = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOA = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button; the other reads have no effect.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonSubs.setVisibility(View.GONE);
            }else if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonSubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen. The countdown is already stopping, because
                    // the menu button set isPaused before the dialog was built.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();

        }
    }

    /**
     * Builds a fresh AdView, replaces anything already in the container with it, sizes it to the
     * container width and starts the request.
     */
    private void loadBanner() {
        // Create a new ad view.

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps only one banner in the container if loadBanner ever runs more than
        // once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner with a width of the device.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Calculate the width and height of an ad based on the screen width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Container width in pixels; this is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent pixels, the unit the adaptive size call takes.
        // For example, 1080 px at density 2.625 gives 411 dp (411.4 truncated).
        int adWidth = (int) (adWidthPixels / density);

        // The returned size keeps the given width, and the Mobile Ads SDK chooses the height for
        // the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

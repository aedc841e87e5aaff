/*
 * Shows a session of ten exercises and runs a ten-second countdown that ends by launching M1.
 * onCreate fills each exercise row with its title, GIF and a fixed 35-second label, and makes each
 * row open DetailActCls. It also sets up a banner ad when the monthly subscription flag is not
 * stored, and wires the close, share, menu, edit, continue and pause buttons. The countdown state
 * is held in isPaused, isCanceled and timeRemaining. start() builds a timer from timeRemaining,
 * and each tick either records the remaining time or cancels the timer when a flag is set. Row
 * clicks, share, menu, edit, close, back and destroy set a flag, and continue resumes from the
 * last recorded value.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Its flags and timeRemaining are shared between the button listeners, start() and the timer
 * callbacks, so any new way of leaving or covering the screen must set a flag to stop the
 * countdown.
 */
public class Clase6Nivel1Entreno20 extends AppCompatActivity {
    /**
     * Set by the pause, share, menu and edit buttons and by row clicks, and cleared only by
     * start(). While it is true, the next tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set by row clicks, close, back and onDestroy, and cleared only by start(). It stops the
     * timer in the same way as isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Null before the first start(). Every start() cancels the previous timer before replacing it.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left, starting at 10000 (ten seconds). It is overwritten on every running tick,
     * so a later start() resumes from the last displayed point instead of restarting at ten
     * seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Name of the preference file that holds subscription flags, kept separate from the default
     * preferences that hold the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, assigned near the end of onCreate. Key "voz" gates the spoken
     * cues and key "pito" gates the whistle; both default to true when never stored.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Null until loadBanner runs after layout, which is why the lifecycle methods below check it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Mode 0 is MODE_PRIVATE; the read and write helpers below both go through this file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An id that was never stored reads as false, so an unknown subscription counts as not owned.
     */
    public boolean getSubscribeItemValueFromPref(String subscription) {
        return getPreferenceObject().getBoolean(subscription, false);
    }
    /**
     * commit() writes synchronously before returning, so a read made right after sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String subscription, boolean value) {
        getPreferenceEditObject().putBoolean(subscription, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);
        TextView titu = (TextView) findViewById(R.id.titulo);
        titu.setText(R.string.dia27);
        TextView des = (TextView) findViewById(R.id.desc);
        des.setText(R.string.Desc_planes_14);

        // Exercise names for the ten rows, in session order. The same ten resources are reused for
        // the GIFs, the detail extras and, for the first one, the cue spoken in onFinish, so
        // changing an exercise means changing every one of those places.
        TextView tx01 = (TextView) findViewById(R.id.text01);
        tx01.setText(R.string.z91);
        TextView tx02 = (TextView) findViewById(R.id.text02);
        tx02.setText(R.string.z79);
        TextView tx03 = (TextView) findViewById(R.id.text03);
        tx03.setText(R.string.z74);
        TextView tx04 = (TextView) findViewById(R.id.text04);
        tx04.setText(R.string.z55);
        TextView tx05 = (TextView) findViewById(R.id.text05);
        tx05.setText(R.string.z63);
        TextView tx06 = (TextView) findViewById(R.id.text06);
        tx06.setText(R.string.z49);
        TextView tx07 = (TextView) findViewById(R.id.text07);
        tx07.setText(R.string.z53);
        TextView tx08 = (TextView) findViewById(R.id.text08);
        tx08.setText(R.string.z43);
        TextView tx09 = (TextView) findViewById(R.id.text09);
        tx09.setText(R.string.z38);
        TextView tx10 = (TextView) findViewById(R.id.text10);
        tx10.setText(R.string.z15);

        // Glide.with(this) ties each GIF load to this activity's lifecycle; each source is the
        // Gifs constant that matches the row's title.
        GifImageView image01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z91).into(image01);
        GifImageView image02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z79).into(image02);
        GifImageView image03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z74).into(image03);
        GifImageView image04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z55).into(image04);
        GifImageView image05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z63).into(image05);
        GifImageView image06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(image06);
        GifImageView image07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z53).into(image07);
        GifImageView image08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z43).into(image08);
        GifImageView image09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z38).into(image09);
        GifImageView image10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z15).into(image10);

        // Each row only displays 35 as text; nothing in this activity times the exercises
        // themselves.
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

        // The layout provides fifteen row containers: rows 1 to 10 get click handlers and rows 11
        // to 15 are hidden further down.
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

        // Resolved once here and captured as final locals by the row listeners, which read them
        // when clicked.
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

        // Each row listener sets both flags so a running countdown cancels itself on its next
        // tick. It then passes title, description, GIF and a video id under the keys titulo, desc,
        // gif and video. timeRemaining is left as it is, so continue resumes on return.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu01);
                b.putExtra("desc", des01);
                b.putExtra("gif", g01);
                b.putExtra("video","z53Hkzkpvic");
                startActivity(b);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu02);
                b.putExtra("desc", des02);
                b.putExtra("gif", g02);
                b.putExtra("video","p4_2zLcvmLY");
                startActivity(b);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu03);
                b.putExtra("desc", des03);
                b.putExtra("gif", g03);
                b.putExtra("video","RbeZLKiAk50");
                startActivity(b);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu04);
                b.putExtra("desc", des04);
                b.putExtra("gif", g04);
                b.putExtra("video","yadSyxuu0DA");
                startActivity(b);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu05);
                b.putExtra("desc", des05);
                b.putExtra("gif", g05);
                b.putExtra("video","W-whbDygCLM");
                startActivity(b);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu06);
                b.putExtra("desc", des06);
                b.putExtra("gif", g06);
                b.putExtra("video","P7nsub4t6AE");
                startActivity(b);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu07);
                b.putExtra("desc", des07);
                b.putExtra("gif", g07);
                b.putExtra("video","aKRixbyS1wE");
                startActivity(b);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu08);
                b.putExtra("desc", des08);
                b.putExtra("gif", g08);
                b.putExtra("video","4h8Kr1iYGqs");
                startActivity(b);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu09);
                b.putExtra("desc", des09);
                b.putExtra("gif", g09);
                b.putExtra("video","8XToAM3I8YE");
                startActivity(b);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent b = new Intent(Clase6Nivel1Entreno20.this, DetailActCls.class);
                b.putExtra("titulo", titu10);
                b.putExtra("desc", des10);
                b.putExtra("gif", g10);
                b.putExtra("video","SzlE8B9SV6U");
                startActivity(b);
            }
        });


        // Only ten exercises are used here. GONE also removes the spare rows' space from the
        // layout.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner request below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The configuration is applied here, before any ad request, because loadBanner only runs
        // later from the posted Runnable.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; with no stored flag the default false keeps the
        // container visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout so the container has a width. When the
        // container is GONE its width stays 0, and getAdSize then uses the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees from its default drawing direction. The timer sets progress in tenths
        // of a second, 100 at a full ten-second count and 0 at the end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This prompt stays until the first running tick clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(Clase6Nivel1Entreno20.this);

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled keeps a timer that is still counting from reaching M1 after this
                // screen closes. The user is then sent to C6ActN1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only sets isPaused. The countdown stops on its next tick and needs
                // continue to resume once the chooser closes.
                isPaused = true;
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent1,"Share with"));
            }
        });
        ImageView menu = (ImageView) findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // DialogMenu builds and shows its dialog inside its constructor, so creating the
                // object is enough.
                DialogMenu dialog =  new DialogMenu(Clase6Nivel1Entreno20.this);
            }
        });
        ImageView editar = (ImageView) findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Assigned after the listeners that read it are installed. No listener can fire before
        // onCreate returns, but start(), the pause handler and onFinish all depend on this being
        // set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue starts the first countdown and resumes after any pause or return, always from
        // the current timeRemaining.
        ImageView conti = (ImageView) findViewById(R.id.continuar);
        conti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is on, and the flag is set afterwards.
                // The flag stops the timer on its next tick, which keeps timeRemaining for
                // resuming.
                if(sharedPref.getBoolean("voz", true)) {
                    String sPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sPause);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }
    private void start() {
        // Both flags are cleared before the new timer exists, so its first tick is not read as a
        // stop request. Any old timer is cancelled first so two timers never update the views and
        // timeRemaining at once.
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Example: at 4350 ms left the label shows 4 (integer seconds), the bar gets 43,
                // and timeRemaining becomes 4350 for a later resume.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A set flag makes this tick cancel its own timer, and timeRemaining keeps the
                    // value from the last running tick.
                    cancel();
                }
            }

            public void onFinish() {
                // This early return means a timer reaching zero after a pause, close or destroy
                // does not play cues or open M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and then the first exercise's name, each gated by its own preference
                // with on as the default.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String sEjer = getResources().getString(R.string.z91);
                    ttsManager.initQueue(sEjer);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then closes this activity
                // and those below it in the task that share its affinity, so back from M1 does not
                // return here.
                Intent b = new Intent(Clase6Nivel1Entreno20.this, M1.class);
                startActivity(b);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the start cue is heard on the first start and on
        // every resume.
        if(sharedPref.getBoolean("voz", true)) {
            String sIni = getResources().getString(R.string.start2);
            ttsManager.initQueue(sIni);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the close button: isCanceled keeps a running timer from reaching M1, and
        // C6ActN1 is started rather than falling back to the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown keeps running while the activity is in the
        // background unless a flag was set.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner after the superclass call, the reverse of onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Setting isCanceled here makes a timer that is still counting cancel on its next tick,
        // and its onFinish skips opening M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view inside the container and loads an ad into it. */
    private void loadBanner() {

        // Create the ad view.
        adView = new AdView(this);
        // removeAllViews leaves this new banner as the container's only child.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size depends on the laid-out container width, which is why this method runs from the
        // posted Runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent pixels for the anchored
     * adaptive banner. Example: a 1080-pixel container at density 2.75 gives 392.7, truncated to
     * 392 dp.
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
     * A non-static inner class, so it can read the subscription preference and start activities
     * through the enclosing activity. Each instance builds, wires and shows one dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the dialog as well as the close icon.
            dialog.setCancelable(true);
            // The transparent window background leaves only the dialog_menu layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button pro = (Button) dialog.findViewById(R.id.buttonPro);
            Button otherapps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The pro button is hidden only when the monthly flag is stored as true; when only the
            // other two subscription flags are stored it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                pro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed first, so it is still showing when the user
                    // comes back.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            otherapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW lets the system choose the app that opens the developer listing
                    // address.
                    Intent a = new Intent();
                    a.setAction(Intent.ACTION_VIEW);
                    a.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(a);
                }
            });
            // Shown only after all three buttons are wired.
            dialog.show();
        }
    }
}

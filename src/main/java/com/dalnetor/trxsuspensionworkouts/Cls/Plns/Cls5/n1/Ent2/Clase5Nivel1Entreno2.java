/*
 * Shows one workout day as a list of ten exercises, each with a name, a looping animation and a
 * 35-second label. Before handing off to the first exercise screen it runs a 10-second countdown.
 * Tapping an exercise row, share, menu, edit or pause sets flags that the countdown checks on
 * every 100 ms tick, so it cancels itself and keeps the time left in timeRemaining; the continue
 * button then builds a new timer from that value. When the countdown ends with no flag set, it may
 * whistle and speak the first exercise name, then starts M1 and clears the task's activities.
 * Subscription flags in a private preference file decide whether the banner area and the menu's
 * upgrade button are shown, while the voice and whistle switches come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one workout day whose only running state is the countdown, its two stop flags and the
 * banner view.
 */
public class Clase5Nivel1Entreno2 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file holding subscription flags; both preference helpers
     * below open this same file.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;

    /**
     * Checked by the countdown on every tick and again at finish; either flag being true stops the
     * timer without opening the next screen, and start() clears both.
     */
    private boolean isPaused =false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10 seconds; each tick with no flag set updates it,
     * so a paused countdown resumes from the last shown value instead of restarting.
     */
    private long timeRemaining  = 10000;

    /**
     * Created in loadBanner and null until then, which is why the lifecycle methods check it
     * before forwarding resume, pause and destroy.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject(){
        // Mode 0 equals Context.MODE_PRIVATE, so this reader and the editor helper below work on
        // one and the same file.
        return getApplicationContext().getSharedPreferences(Clase5Nivel1Entreno2.PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Clase5Nivel1Entreno2.PREF_FILE,  Context.MODE_PRIVATE);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subscribeItemName){
        // Returns false when the key was never stored, so a user with no saved subscription flag
        // is treated as not subscribed.
        return getPreferenceObject().getBoolean(subscribeItemName,false);
    }
    public void saveSubscribeItemValueToPref(String subscribeItemName, boolean value){
        // commit() writes the change synchronously on the calling thread before returning.
        getPreferenceEditObject().putBoolean(subscribeItemName,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the activity; a recreation
        // would reset timeRemaining, which is not saved in the state bundle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView myImageView = findViewById(R.id.image);
        myImageView.setImageResource(R.drawable.clases_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia2);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        // The ten rows are filled in a fixed order, and the same order is repeated for the
        // animations, the detail strings and the row listeners. Changing one exercise means
        // changing it in every one of those places.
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

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animation from the reference held in Gifs into its row's view.
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);

        // Each row shows the same fixed duration as plain text; it is not linked to the countdown,
        // which counts down timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");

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
        // The shared layout has fifteen row slots; this day fills ten and hides the last five
        // further down.
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Strings are resolved once here and captured as final locals by the click listeners
        // below.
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
        final String des08= getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        
        // Each row listener sets both flags, so a running countdown cancels itself on its next
        // tick instead of opening M1. It then opens the detail screen with the row's title,
        // description, animation reference and video id as extras. After returning here the
        // countdown stays stopped until continue is pressed.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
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
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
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
                isPaused= true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // GONE removes the unused slots from the layout, so they take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK; the completion callback is empty, so nothing in this screen waits
        // for initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

            // Registers a list of test device ids with the ads SDK, so requests from matching
            // devices are served test ads.
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                            .build());


        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly flag in the private file hides the banner area; any other state,
        // including a missing key, shows it.
        if( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out, so its width is known.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it empties toward the opposite side as the
        // progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);
        // The speech helper is created and initialised here, before any button can queue text
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Close stops the countdown through the flag, ends this screen and opens C5ActN1.
                isCanceled= true;
                finish();
                Intent chooseProgramIntent = new Intent(getApplicationContext(), C5ActN1.class);
                startActivity(chooseProgramIntent);
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing only pauses the countdown. The chooser offers the store link as plain
                // text to any app that accepts ACTION_SEND.
                isPaused= true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The dialog is built and shown inside the DialogMenu constructor, so no reference
                // to the instance is kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel1Entreno2.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening settings pauses the countdown. The voice and whistle switches are read
                // from sharedPref each time they are needed, so values changed there apply to
                // later prompts.
                isPaused=true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });
        // Default preferences hold the voice ("voz") and whistle ("pito") switches; both count as
        // on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue starts the countdown the first time, and after any pause it resumes
                // from timeRemaining.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the pause prompt when voice is on. The flag then makes the timer cancel
                // itself on its next tick, within about 100 ms, keeping the last stored time.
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
     * Builds a fresh timer on each call from the saved remaining time rather than restarting a
     * cancelled one. Both flags are cleared first, so the new timer's first tick is not cancelled
     * at once.
     */
    private void start(){

        isPaused = false;
        isCanceled = false;
        // Cancelling the earlier timer stops two timers from ticking together and both writing
        // timeRemaining when continue is pressed twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are polled here instead of the click handlers cancelling the timer
                // directly. Once a flag is set, the timer stops without touching the display or
                // timeRemaining.
                if (isPaused || isCanceled)
                {
                    cancel();
                } else {
                    // Integer division floors the value. With 7450 ms left, the label shows 7 and
                    // the bar gets 74, so a full 10000 ms countdown starts the bar at 100.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progressValue = (int)(millisUntilFinished/100);
                    progressBar.setProgress(progressValue);
                    // Saved on every tick so that a later start() resumes from this point.
                    timeRemaining= millisUntilFinished;
                }
            }

            public void onFinish() {
                // Catches a flag that was set after the last tick but before the finish callback.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's name, the same string shown on row one.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task, so going back from M1 does not return
                // here.
                Intent intent = new Intent(Clase5Nivel1Entreno2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start announcement is queued right after the timer begins, on every call, including
        // resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works like the close button: the flag stops the countdown, and C5ActN1 is opened in
        // place of the default back navigation.
        isCanceled= true;
        finish();
        Intent chooseProgramIntent = new Intent(this, C5ActN1.class);
        startActivity(chooseProgramIntent);
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Restarts ad refreshing that onPause suspended.
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass call while the activity is still fully
            // set up.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes a countdown that is still running cancel on its next tick and
        // skip onFinish, so it cannot open M1 after this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Puts a new banner into the container, sized from the container's width at the time of the
     * call.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first stops a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into density-independent units for an anchored
     * adaptive banner in the current orientation. For example, a 1080 px container at density
     * 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast drops the fraction, so 411.43 becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the app menu dialog from its constructor. It keeps no state of its own and
     * uses the outer activity's preference and startActivity methods.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back also dismisses the dialog, as the
            // close icon does.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView close_button =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            close_button.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The upgrade button is hidden only when the monthly flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // startActivity here is the outer activity's method, so the subscription
                    // screen opens in this activity's task.
                    Intent chooseProgramIntent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(chooseProgramIntent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page in whichever app handles ACTION_VIEW for
                    // that link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // The dialog is shown only after all listeners are attached.
            dialog.show();
        }
    }

}

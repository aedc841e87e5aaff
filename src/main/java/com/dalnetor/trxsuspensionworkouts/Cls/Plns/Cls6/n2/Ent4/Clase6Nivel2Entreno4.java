/*
 * Runs the screen shown before one workout session. It lists eight exercises with their names,
 * animated images and fixed "20" labels, and each row opens a detail screen. The continue button
 * starts a 10-second countdown that, unless stopped, whistles, speaks and replaces this screen
 * with M1. Three fields (isPaused, isCanceled and timeRemaining) link the countdown to every
 * button and lifecycle callback, which stop it and later let it resume from where it stopped.
 * Subscription flags come from the private PREF_FILE store and decide whether the banner ad and
 * the pro button show, while voice and whistle switches come from the default preference store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Most listeners and the countdown callbacks are anonymous inner classes, so they all read and
 * write this activity's fields on the main thread.
 */
public class Clase6Nivel2Entreno4 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Created in onCreate, so it is non-null by the time any listener or timer callback speaks
     * through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any action that leaves or interrupts the countdown. The next tick sees it, cancels
     * the timer and leaves timeRemaining at the last live value, so start() resumes from there.
     */
    private boolean isPaused = false;
    /**
     * Set when the countdown must never complete: leaving for a detail screen, closing, going back
     * or destroying. onFinish returns early while it is true.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Milliseconds still to count, starting at 10000 (10 s). Only live ticks overwrite it, so it
     * holds the resume point after a pause.
     */
    private long timeRemaining = 10000;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Named store holding the subscription flags, kept separate from the default preference store
     * used for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX"; //Preference file name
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
     * Returns false when the key has never been saved, so a user with no stored purchase counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }
    /**
     * commit() writes synchronously, so the value is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait so a rotation does not recreate the activity and throw away the running
        // timer and its flags.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia5);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_22);
        ((TextView) findViewById(R.id.text01)).setText(R.string.z63);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z39);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z52);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z55);

        // Glide loads each image reference from Gifs into its view asynchronously. Row N always
        // pairs with the same zNN string and Gifs entry used in its detail extras below.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z63).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z33).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z38).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z39).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z43).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z52).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(Clase6Nivel2Entreno4.this).load(Gifs.z55).into(gif08);

        ((TextView) findViewById(R.id.secs01)).setText("20");
        ((TextView) findViewById(R.id.secs02)).setText("20");
        ((TextView) findViewById(R.id.secs03)).setText("20");
        ((TextView) findViewById(R.id.secs04)).setText("20");
        ((TextView) findViewById(R.id.secs05)).setText("20");
        ((TextView) findViewById(R.id.secs06)).setText("20");
        ((TextView) findViewById(R.id.secs07)).setText("20");
        ((TextView) findViewById(R.id.secs08)).setText("20");

        // The eight row layouts double as click targets that open the matching exercise's detail
        // screen.
        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);

        // The title, description and image reference for each row are read once here into locals,
        // which the anonymous listeners below capture.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;
        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02 = Gifs.z33;
        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03 = Gifs.z38;
        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;
        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;
        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;
        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07 = Gifs.z52;
        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08 = Gifs.z55;

        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so a running countdown cancels on its next tick and cannot
                // fire onFinish while the detail screen is on top. timeRemaining keeps its value,
                // so the continue button resumes the count.
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu01);
                detailIntent.putExtra("desc",des01);
                detailIntent.putExtra("gif",g01);
                // Each row passes its own fixed video identifier, alongside the title, description
                // and image, for DetailActCls to read by these extra keys.
                detailIntent.putExtra("video","W-whbDygCLM");
                startActivity(detailIntent);
            }
        });
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu02);
                detailIntent.putExtra("desc",des02);
                detailIntent.putExtra("gif",g02);
                detailIntent.putExtra("video","R4repvKqAmw");
                startActivity(detailIntent);
            }
        });
        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu03);
                detailIntent.putExtra("desc",des03);
                detailIntent.putExtra("gif",g03);
                detailIntent.putExtra("video","8XToAM3I8YE");
                startActivity(detailIntent);
            }
        });
        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu04);
                detailIntent.putExtra("desc",des04);
                detailIntent.putExtra("gif",g04);
                detailIntent.putExtra("video","GzjEFH4ioqY");
                startActivity(detailIntent);
            }
        });
        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu05);
                detailIntent.putExtra("desc",des05);
                detailIntent.putExtra("gif",g05);
                detailIntent.putExtra("video","4h8Kr1iYGqs");
                startActivity(detailIntent);
            }
        });
        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu06);
                detailIntent.putExtra("desc",des06);
                detailIntent.putExtra("gif",g06);
                detailIntent.putExtra("video","P7nsub4t6AE");
                startActivity(detailIntent);
            }
        });
        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu07);
                detailIntent.putExtra("desc",des07);
                detailIntent.putExtra("gif",g07);
                detailIntent.putExtra("video","E0H8ps7zvb8");
                startActivity(detailIntent);
            }
        });
        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent detailIntent = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                detailIntent.putExtra("titulo",titu08);
                detailIntent.putExtra("desc",des08);
                detailIntent.putExtra("gif",g08);
                detailIntent.putExtra("video","yadSyxuu0DA");
                startActivity(detailIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Marks the listed device IDs as test devices for every later ad request in the app
        // process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner container collapses only when the monthly flag is stored as true. The banner
        // is still posted for loading in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loadBanner until after the first layout pass, when adContainerView has a
        // real width for getAdSize.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill in the opposite direction as its progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init receives this activity as its context, so speech depends on the activity staying
        // alive while it talks.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isCanceled is needed here because finish() ends the screen. The next tick
                // of a running timer then cancels it.
                isCanceled = true;
                finish();
                Intent intent4 = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent4);
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops on its next tick but can still be
                // resumed with the continue button after returning from the chooser.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String msg = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Creating DialogMenu builds and shows the dialog immediately, so no reference is
                // kept.
                new DialogMenu(Clase6Nivel2Entreno4.this);
            }
        });
        ImageView buttonEdit = findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The voice and whistle switches are read from sharedPref at the moment they are
                // used, so changes made in the settings screen apply on return without reloading
                // anything.
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });
        // Default preference store, distinct from PREF_FILE. The keys "voz" and "pito" both
        // default to true when they have never been set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView btnCont = findViewById(R.id.continuar);
        btnCont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each press restarts from timeRemaining and clears both flags, which also resumes
                // a countdown stopped by a pause, a detail screen or a close.
                start();
            }
        });
        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String speakString;
                // The pause announcement is spoken only when the voice setting is on. The pause
                // itself happens whether or not it is.
                if(sharedPref.getBoolean("voz", true)){
                    speakString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speakString);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }
    /**
     * Builds a fresh timer from timeRemaining each time. Cancelling any previous instance first
     * keeps two timers from ticking and both reaching onFinish.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        long millisInFuture = timeRemaining;
        // Ticks every 100 ms, which is also the divisor for the progress value.
        long countDownInterval = 100;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after a pause or cancel stop the timer instead of updating the
                // display, so timeRemaining is never overwritten by a tick the user did not see.
                if(!isPaused && !isCanceled) {
                    // Integer division truncates, so 9999 ms shows "9" and 10000 ms shows "10".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is the number of 100 ms steps left: 10000 ms gives 100 and 4300 ms
                    // gives 43.
                    progressBar.setProgress((int) (millisUntilFinished / countDownInterval));
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }
            }
            public void onFinish() {
                // Guards against a completion that arrives after the user paused, left or
                // destroyed the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    // Announces the first exercise in the list, the same string shown in row 01.
                    String speakString = getResources().getString(R.string.z63);
                    ttsManager.initQueue(speakString);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel2Entreno4.this, M1.class);
                startActivity(intent);
                // Zero animation resources suppress the transition, so the handoff to M1 appears
                // instant.
                overridePendingTransition(0, 0);
                // finishAffinity() finishes this activity and the ones below it with the same
                // affinity, so back from M1 does not return to this screen.
                finishAffinity();
            }
        }.start();

        // Spoken right after the timer starts, both on the first press and on each resume.
        if(sharedPref.getBoolean("voz", true)){
            String speakString = getResources().getString(R.string.start2);
            ttsManager.initQueue(speakString);
        }
    }
    @Override
    public void onBackPressed() {
        // Marks the countdown canceled before finishing so a pending tick or completion does
        // nothing. The list screen is then opened explicitly.
        isCanceled = true;
        this.finish();
        Intent intent5 = new Intent(this, C6ActN2.class);
        startActivity(intent5);
     }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so the lifecycle callbacks check it
        // before using it.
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
        if (adView != null) {
            adView.destroy();
        }
        // Any timer callback that runs after destruction sees the flag and does not update views
        // or start M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any previous content of the container with a new banner, sizes it to the container
     * width and starts an asynchronous load.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, using the width measured by the layout
        // pass.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units for the adaptive
     * banner API.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.75 gives 392 after the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);
        // Get Adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * A non-static inner class, so it reads the outer activity's preferences and starts activities
     * through it.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also closes it, like the close button.
            dialog.setCancelable(true);
            // The transparent window background lets the rounded or custom shape in dialog_menu
            // show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView closeBtn = dialog.findViewById(R.id.buttonCerrar);
            Button proAppBtn = dialog.findViewById(R.id.buttonPro);
            Button otherAppBtn = dialog.findViewById(R.id.buttonOtherApps);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly subscription hides the pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                // Hidden with GONE rather than INVISIBLE, so the other button moves up into its
                // space.
                proAppBtn.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            }
            proAppBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the purchase screen leaves the dialog open behind it.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            otherAppBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system choose an app to open it,
                    // such as the store app or a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Showing the dialog is the last step, after every listener is attached, so no tap can
            // reach a button without its handler.
            dialog.show();
        }
    }
}

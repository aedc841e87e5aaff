/*
 * Shows a workout screen that lists ten exercises and runs a 10-second countdown. Each exercise
 * has a name, an animated image, a 45-second label and a tap-through to a detail screen. If the
 * countdown ends without interruption, it can play a whistle and speech, then starts M1 and closes
 * this screen. isPaused, isCanceled and timeRemaining hold the countdown state: leaving or
 * interrupting the screen sets a flag, the timer's next tick cancels itself, and start() builds a
 * new timer from the last recorded remaining time. Subscription flags in a private preference file
 * decide whether the banner and the menu's upgrade button show.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The activity owns the countdown, the banner ad and the inner menu dialog, and all three share
 * its fields and preference helpers.
 */
public class Clase5Nivel3Entreno7 extends AppCompatActivity {

    /**
     * Name of the preference file that holds the subscription flags. It is separate from the
     * default preferences that hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the same file is reached
     * whichever screen asks.
     */
    private SharedPreferences getPreferenceObject(){
        return this.getApplicationContext().getSharedPreferences(PREF_FILE,0);

    }
    /**
     * Each call opens a fresh editor, so a caller must chain its put and commit on the one
     * returned object.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =this.getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();

    }
    /**
     * Returns false when the key was never written, so a missing subscription record counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }


    /**
     * commit() writes synchronously on the calling thread, so the value is on disk when this
     * returns; the boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every action that leaves the screen temporarily; the running timer sees it on its
     * next tick and cancels itself, keeping timeRemaining for a later start().
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good or a detail screen opens; like isPaused it stops the
     * timer and also blocks onFinish from moving on to M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000. onTick overwrites it, so a restart
     * after a pause continues from the last tick instead of from ten seconds.
     */
    private long timeRemaining = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, which keeps the banner width calculation and the layout in
        // one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView clase = findViewById(R.id.titulo);
        clase.setText(R.string.dia9);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_17);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z32);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z38);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z39);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z43);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z49);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z74);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z75);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z99);


        // Glide loads each animated image from the matching Gifs entry; the same entries are
        // passed to the detail screen below, so list and detail show the same animation.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gif10);


        // All ten exercises show a 45-second label; this is display text only and does not drive
        // any timer on this screen.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");

        // The layout has fifteen exercise rows. Only the first ten are filled and given click
        // handlers; rows eleven to fifteen are hidden further down.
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

        // Title, description and image key are captured once as finals so the anonymous click
        // listeners below can use them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z32);
        final String des03 = getString(R.string.Desc_z32);
        final String g03 = Gifs.z32;

        final String titu04 = getString(R.string.z38);
        final String des04 = getString(R.string.Desc_z38);
        final String g04 = Gifs.z38;

        final String titu05 = getString(R.string.z39);
        final String des05 = getString(R.string.Desc_z39);
        final String g05 = Gifs.z39;

        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;

        final String titu07 = getString(R.string.z49);
        final String des07 = getString(R.string.Desc_z49);
        final String g07 = Gifs.z49;

        final String titu08 = getString(R.string.z74);
        final String des08 = getString(R.string.Desc_z74);
        final String g08 = Gifs.z74;

        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;

        final String titu10 = getString(R.string.z99);
        final String des10 = getString(R.string.Desc_z99);
        final String g10 = Gifs.z99;


        // Each row listener follows the same pattern. It stops the countdown, then opens the
        // detail screen with the row's title, description, image key and a video id under the keys
        // "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the countdown cannot finish and start M1 while the detail
                // screen is open; on return the user must press continue.
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");

                startActivity(intent);
            }
        });


        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");

                startActivity(intent);
            }
        });


        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "PCZJbQdYpsI");

                startActivity(intent);
            }
        });



        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8XToAM3I8YE");

                startActivity(intent);
            }
        });


        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "GzjEFH4ioqY");

                startActivity(intent);
            }
        });


        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "4h8Kr1iYGqs");

                startActivity(intent);
            }
        });


        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P7nsub4t6AE");

                startActivity(intent);
            }
        });


        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "RbeZLKiAk50");

                startActivity(intent);
            }
        });


        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");

                startActivity(intent);
            }
        });


        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Envia datos al detalle del ejercicio
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eEH107-AsGI");

                startActivity(intent);
            }
        });


        // Hides the five unused rows; without this they would show whatever the layout defines for
        // them.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device id list with the ads SDK before any ad request is built.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; when it is true the ad container is
        // hidden, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container is laid out, so getAdSize() can read a
                                // real width; called directly in onCreate, the width would still
                                // be 0.
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees reverses its fill direction, so the progress appears to
        // drain from the other side as the countdown falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech manager is created before any button can call initQueue on it, so every
        // spoken prompt below relies on this init.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels rather than pauses, so a pending onFinish will not start M1 after the
                // user has chosen to leave.
                isCanceled = true;
                finish();
                // finish() runs first and CActN3 is then started explicitly, so closing returns to
                // that list screen whatever lies below in the back stack.
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses the countdown; after sharing, the user resumes it with the continue
                // button.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Plain-text share of the app's store listing link, offered through the system
                // chooser.
                String msg = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog, so no further call is
                // needed; closing it does not resume the countdown.
                new DialogMenu(Clase5Nivel3Entreno7.this);
            }
        });


        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening the settings screen, so voice or whistle changes made
                // there take effect from the next start().
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }

        });

        // Default preferences hold the "voz" (speech) and "pito" (whistle) switches, each read
        // with a default of true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same start() serves both the first start and resuming after any pause, using
                // whatever timeRemaining holds.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause prompt is spoken before isPaused is set; the timer itself stops at its
                // next tick, within about 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });




        // Passes the launch intent to the inherited onNewIntent handler.
        onNewIntent(getIntent());

    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, finish, and open CActN3.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }



    /**
     * Restarts the countdown from the stored remaining time. Clearing both flags first matters,
     * because the new timer's first tick would otherwise cancel it at once.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Cancels any earlier timer so two instances never tick together and race to update the
        // views and start M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. The onTick parameter shadows the field of the same name, which is
        // why the field is written through the qualified this.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long timeRemaining) {
                // Pausing and leaving work by this check. A flagged timer cancels itself here, so
                // the flag only takes effect once a tick arrives.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates; with 4550 ms left the label reads "4", and with
                    // the initial 10000 it reads "10".
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    textView2.setText("");
                    // One progress step per 100 ms: 10000 gives 100 and 4550 gives 45, matching
                    // the tick interval.
                    int progress = (int) (timeRemaining / 100);
                    progressBar.setProgress(progress);
                    // Recording the remaining time is what lets a later start() resume; while
                    // paused, the last ticked value is kept.
                    Clase5Nivel3Entreno7.this.timeRemaining = timeRemaining;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a pause or exit between the last tick and the finish callback,
                // which would otherwise still start M1.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and the spoken name are each optional, controlled by "pito" and
                // "voz", and both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Clase5Nivel3Entreno7.this.getApplicationContext());
                }

                // Text to speech
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                // Empties the bar explicitly, since the last tick may have left it at 1 rather
                // than 0.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase5Nivel3Entreno7.this, M1.class);
                startActivity(intent);
                // Zero enter and exit animations make the switch to M1 immediate.
                overridePendingTransition(0, 0);
                // Finishes this activity together with those below it in the task that share its
                // affinity, so back from M1 does not return to this countdown.
                finishAffinity();

            }
        };

        countDownTimer.start();

        // Text to speech
        if (sharedPref.getBoolean("voz", true)) {
            // The start prompt is queued after the timer has begun, so speech and countdown run
            // together.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }


    /** The {@link FrameLayout} that contains the ad view. */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner() runs from the posted runnable, which is why each lifecycle
     * method below checks it.
     */
    private AdView adView;

    /**
     * Pauses the ad view before the superclass call and resumes it after the superclass call, so
     * the ad is paused for exactly the time the activity is not in front.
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
        // Resume the ad.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled, so a timer still running after destruction cancels on its
        // next tick and its finish does not start M1.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Banner ad unit id given to every AdView this screen creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Builds a new AdView each time it runs. The container is cleared first so repeated calls
     * never stack two banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd(); it depends on the container width measured in
        // getAdSize().
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.

        adView.loadAd(adRequest);

    }

    /**
     * Converts the available width from pixels to density-independent pixels, because the adaptive
     * banner size is requested in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the laid-out container width when available, so the banner fits the container
        // rather than the whole screen.
        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet; the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    // DIALOG

    public class DialogMenu {

        /**
         * Creates, configures and shows the menu dialog in one step. The context must be an
         * activity so the dialog has a window to attach to.
         */
        DialogMenu(Context context) {

            // Objeto
            final Dialog dialog = new Dialog(context);
            // No title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable
            dialog.setCancelable(true);
            // Transparent dialog background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Dialog layout
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button otherApp = dialog.findViewById(R.id.buttonOtherApps);

            // Dismissal is also possible with back or an outside tap, because the dialog is
            // cancelable.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // An active monthly subscription hides the upgrade button. The later branches leave
            // the button as the layout defines it.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            // Opens the subscription screen. The dialog stays open underneath, since it is not
            // dismissed here.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page through a view intent, so the system picks the app
            // that handles the link.
            otherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });

            // Showing the dialog last ensures the listeners and button visibility are set before
            // the user can touch anything.
            dialog.show();

        }

    }

}

/*
 * Runs one fixed workout session screen with ten exercise rows, each showing a title, a looping
 * animation and a 40 label; tapping a row stops the countdown and opens a detail screen for that
 * exercise. A continue button starts or resumes a countdown from timeRemaining. Pause, share,
 * menu, settings, close, back and destroy all act through two shared flags, isPaused and
 * isCanceled, which the timer checks on every tick and again before finishing. When the countdown
 * ends uninterrupted it may whistle and speak, then opens M1 and closes the task's activities. An
 * adaptive banner is requested once the container is laid out, and the container is hidden when
 * the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Click listeners, timer callbacks and ad lifecycle methods share state through the fields below,
 * so a change to one flag affects every path that reads it.
 */
public class Clase5Nivel2Entreno7 extends AppCompatActivity {


    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Stays null until onCreate creates and initializes it; the pause, start and finish paths all
     * queue speech through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and row taps and cleared only by start(); the running
     * timer cancels itself on the next tick after this turns true, so the countdown can resume
     * later.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, row taps, onDestroy) so that a timer still running
     * neither updates views nor opens the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10000 (10 s) at first; each tick overwrites it, so
     * start() after a pause continues from the last ticked value instead of from 10 s.
     */
    private long timeRemaining = 10000;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

          /**
           * Ad unit id handed to each AdView built in loadBanner.
           */
          private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

          /**
           * Private preferences file that holds the subscription booleans; the voice and whistle
           * settings come from the default preferences instead.
           */
          public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Mode 0 is MODE_PRIVATE, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously before returning, so a read right after sees the new
        // value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Default shared preferences, assigned in onCreate; read for "voz" (speech) and "pito"
     * (whistle), both defaulting to true when absent.
     */
    private SharedPreferences sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //widgets
        ImageView image = findViewById(R.id.image);
        // Header image, title and session description for this session.
        image.setImageResource(R.drawable.clases_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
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

        // Glide loads each animation from its Gifs path into the matching view, in the same order
        // as the titles above.
        GifImageView gif1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif1);
        GifImageView gif2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif2);
        GifImageView gif3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gif3);
        GifImageView gif4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gif4);
        GifImageView gif5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gif5);
        GifImageView gif6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gif6);
        GifImageView gif7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gif7);
        GifImageView gif8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gif8);
        GifImageView gif9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gif9);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gif10);

        // These labels are display text only; the countdown length comes from timeRemaining, not
        // from these values.
        TextView s1 = findViewById(R.id.secs01);
        s1.setText("40");
        TextView s2 = findViewById(R.id.secs02);
        s2.setText("40");
        TextView s3 = findViewById(R.id.secs03);
        s3.setText("40");
        TextView s4 = findViewById(R.id.secs04);
        s4.setText("40");
        TextView s5 = findViewById(R.id.secs05);
        s5.setText("40");
        TextView s6 = findViewById(R.id.secs06);
        s6.setText("40");
        TextView s7 = findViewById(R.id.secs07);
        s7.setText("40");
        TextView s8 = findViewById(R.id.secs08);
        s8.setText("40");
        TextView s9 = findViewById(R.id.secs09);
        s9.setText("40");
        TextView s10 = findViewById(R.id.secs10);
        s10.setText("40");

        // The shared layout has fifteen exercise slots; this session fills the first ten and hides
        // the rest further down.
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // Titles, descriptions and animation paths are read into locals that are never reassigned,
        // so the anonymous listeners below can capture them.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z32);
        String des03 = getString(R.string.Desc_z32);
        String g03 = Gifs.z32;
        String titu04 = getString(R.string.z38);
        String des04 = getString(R.string.Desc_z38);
        String g04 = Gifs.z38;
        String titu05 = getString(R.string.z39);
        String des05 = getString(R.string.Desc_z39);
        String g05 = Gifs.z39;
        String titu06 = getString(R.string.z43);
        String des06 = getString(R.string.Desc_z43);
        String g06 = Gifs.z43;
        String titu07 = getString(R.string.z49);
        String des07 = getString(R.string.Desc_z49);
        String g07 = Gifs.z49;
        String titu08 = getString(R.string.z74);
        String des08 = getString(R.string.Desc_z74);
        String g08 = Gifs.z74;
        String titu09 = getString(R.string.z75);
        String des09 = getString(R.string.Desc_z75);
        String g09 = Gifs.z75;
        String titu10 = getString(R.string.z99);
        String des10 = getString(R.string.Desc_z99);
        String g10 = Gifs.z99;

        // Each row listener sets both flags, so a running countdown stops at its next tick and
        // skips its finish, then opens DetailActCls with the extras "titulo", "desc", "gif" and
        // "video" for that row.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01); //segun el item
                intent.putExtra("desc", des01); //segun el item
                intent.putExtra("gif", g01); //segun el item
                intent.putExtra("video", "FgA3zq0ygXE"); //segun el item
                startActivity(intent);
            }
        });
        // Same pattern as the first row, for the second exercise with its own video id.
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02); //segun el item
                intent.putExtra("desc", des02); //segun el item
                intent.putExtra("gif", g02); //segun el item
                intent.putExtra("video", "SzlE8B9SV6U"); //segun el item
                startActivity(intent);
            }
        });
        // Third exercise; only the captured strings and the video id differ from the rows above.
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03); //segun el item
                intent.putExtra("desc", des03); //segun el item
                intent.putExtra("gif", g03); //segun el item
                intent.putExtra("video", "PCZJbQdYpsI"); //segun el item
                startActivity(intent);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04); //segun el item
                intent.putExtra("desc", des04); //segun el item
                intent.putExtra("gif", g04); //segun el item
                intent.putExtra("video", "8XToAM3I8YE"); //segun el item
                startActivity(intent);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05); //segun el item
                intent.putExtra("desc", des05); //segun el item
                intent.putExtra("gif", g05); //segun el item
                intent.putExtra("video", "GzjEFH4ioqY"); //segun el item
                startActivity(intent);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06); //segun el item
                intent.putExtra("desc", des06); //segun el item
                intent.putExtra("gif", g06); //segun el item
                intent.putExtra("video", "4h8Kr1iYGqs"); //segun el item
                startActivity(intent);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07); //segun el item
                intent.putExtra("desc", des07); //segun el item
                intent.putExtra("gif", g07); //segun el item
                intent.putExtra("video", "P7nsub4t6AE"); //segun el item
                startActivity(intent);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08); //segun el item
                intent.putExtra("desc", des08); //segun el item
                intent.putExtra("gif", g08); //segun el item
                intent.putExtra("video", "RbeZLKiAk50"); //segun el item
                startActivity(intent);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09); //segun el item
                intent.putExtra("desc", des09); //segun el item
                intent.putExtra("gif", g09); //segun el item
                intent.putExtra("video", "sFNgGBd9M7w"); //segun el item
                startActivity(intent);
            }
        });
        // Tenth and last visible row.
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent (Clase5Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10); //segun el item
                intent.putExtra("desc", des10); //segun el item
                intent.putExtra("gif", g10); //segun el item
                intent.putExtra("video", "eEH107-AsGI"); //segun el item
                startActivity(intent);
            }
        });

        // Slots 11 to 15 are unused in this session, and GONE also removes their space from the
        // layout.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);


        // Logs the ads library version under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so banner loading does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device id as a test device; it is set here, before the posted
        // loadBanner sends any request.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; when it is true the container is hidden, though
        // the banner is still built below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            // Runs after the container has been laid out, so getAdSize can read a real width.
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Drawn rotated half a turn, which mirrors the direction in which the bar fills and
        // drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);
        // Speech is set up once per activity; every later announcement goes through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the cancel flag so the timer ignores its finish, then leaves for the
                // C5ActN2 screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses without canceling, so the user must press continue to resume after
                // sharing.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Plain text sent to whichever app the chooser picks.
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, body);
                Intent chooser = Intent.createChooser(intent, "Share with");
                startActivity(chooser);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the object is not kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno7.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses first so the countdown does not run while settings are open.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Default preferences, which are separate from PREF_FILE; later settings changes are seen
        // because the keys are read when each event occurs.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown at first and resumes it after any pause.
                start();
            }
        });
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the pause only when "voz" is true or unset; the timer itself stops at
                // its next tick, up to 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent through onNewIntent once during creation.
        onNewIntent(getIntent());
    }


    /**
     * Clears both flags, cancels any previous timer so two never run at once, and builds a new one
     * with the remaining time and a 100 ms interval.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        long timeInMilliseconds = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancels from inside its own tick; timeRemaining keeps the last ticked value for
                // the next start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
           // Whole seconds shown by integer division; for example, 7350 ms left shows "7".
           textView.setText(String.valueOf(millisUntilFinished / 1000));
           textView2.setText("");
           // Progress counts tenths of a second: 10000 ms gives 100, and 7350 ms gives 73.
           int progress = ((int) (millisUntilFinished / 100));
           progressBar.setProgress(progress);
           timeRemaining = millisUntilFinished;
           }
           }
           @Override
           public void onFinish() {
           // A finish that arrives after a pause or cancel is ignored, so no sound, speech or
           // navigation happens.
           if (isPaused || isCanceled) {
               return;
           }
           // Whistle plays only when "pito" is true or unset.
           if (sharedPref.getBoolean("pito", true)) {
           SoundPool.playWhistle(getApplicationContext());
           }
         if (sharedPref.getBoolean("voz", true)) {

         // Speaks the z11 string when voice is on.
         String textToSpeak = getResources().getString(R.string.z11);
         ttsManager.initQueue(textToSpeak);
           }
           progressBar.setProgress(0);
           // Opens M1 with no transition animation; finishAffinity then closes this activity and
           // the ones below it in the task, so back does not return here.
           Intent intent = new Intent(Clase5Nivel2Entreno7.this, M1.class);
           startActivity(intent);
           overridePendingTransition(0, 0); finishAffinity();
           }
         }.start();
             // Announced right after the timer starts, before its first tick.
             if (sharedPref.getBoolean("voz", true)) {
             String textToSpeak = getResources().getString(R.string.start2);
             ttsManager.initQueue(textToSpeak);
            }
        }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: stop the timer's effects, finish, and open C5ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    /**
     * Inner class so it can use the outer activity's preference helpers and startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // No title bar, and a transparent window background so only the dialog_menu layout is
            // visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press or an outside tap also dismisses it.
            dialog.setCancelable(true);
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
            // The Pro button is hidden only when the monthly flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen while the dialog stays open.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW hands the page address to whichever app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the check.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call, and on resume below it is resumed after it.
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
        // Releases the banner, then sets the cancel flag so a timer still pending does nothing
        // after the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and replaces whatever the container held before.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Size is computed from the container's laid-out width, which is why this runs from the
        // posted task.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if the view has not been measured yet, and the screen
        // width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The library picks an anchored banner height that suits this dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

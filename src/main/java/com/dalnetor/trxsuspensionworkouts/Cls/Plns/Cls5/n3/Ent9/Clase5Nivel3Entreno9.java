/*
 * Runs one workout-session screen: it fills ten exercise rows with names, animated previews and
 * fixed "45" labels, and hides five spare rows from the shared layout. A 10-second countdown,
 * started by the continue button, updates a number label and a progress bar. When it ends it may
 * whistle and speak, then opens M1 and clears the task. Tapping a row, share, menu, edit or pause
 * sets isPaused, and sometimes isCanceled, so the timer cancels itself on its next tick.
 * timeRemaining keeps the leftover time, so pressing continue again resumes from there. A banner
 * ad is requested once the container is laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Activity for one fixed workout; all exercise content is hard-wired in onCreate rather than
 * passed in the launch intent.
 */
public class Clase5Nivel3Entreno9 extends AppCompatActivity {

    // Preference
    public static final String PREF_FILE = "MyPrfTRX";
    ///////////SharedPreferences//////////////////////
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; this file is separate from the default preferences held
        // in sharedPref.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // A new editor is made on each call, so a change is written only when the caller commits
        // that same editor.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref (String item_id) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a subscription that was never saved counts as not
        // subscribed.
        return pref.getBoolean(item_id, false);
    }

    public void saveSubscribeItemValueToPref (String item_id, boolean status) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item_id, status);
        // commit writes synchronously, so a read made right after this call sees the new value.
        editor.commit();
    }

    // Google Ads
    private static final String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs after layout, which is why the lifecycle methods check for
     * null before using it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //TIMER
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; every spoken cue goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Read on every timer tick and in onFinish; if either this flag or isCanceled is true, the
     * countdown cancels and does not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10 s; each tick overwrites it, so a
     * restarted timer resumes from the last value shown rather than from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches; both default
     * to true and are read at each cue, not cached.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ////////////////////////////////////////////////////////////////////////////////////////////
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        // The ten string IDs used here, in this order, also drive the gif loads and the titu/des/g
        // values below; changing one exercise means editing all three places together.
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

///////////////////////////Gif////////////////////////////////////////////////////////////////////////////////////////////
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each Gifs constant into its row's GifImageView.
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

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
        TextView secs01 = findViewById(R.id.secs01);
        // These labels are fixed text and are not linked to the countdown length.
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

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        // Rows 11 to 15 exist in the shared layout but are hidden further down, because this
        // session uses only ten.
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Held in final locals so the anonymous click listeners below can capture them.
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
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        // Setting both flags stops a running countdown within one tick before the detail screen
        // opens. Because isCanceled stays true, the user must press continue again on return,
        // which clears both flags.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The video extra is a fixed ID string specific to this exercise, passed unchanged
                // to DetailActCls.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }});

        // Rows 2 to 10 repeat the row-1 pattern; only the captured title, description, gif and
        // video ID differ.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }});

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }});

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }});

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }});

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }});

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }});

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }});

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }});

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "kJTcAzsC1Go");
                startActivity(i);
            }});

        // Hides the spare rows so that only the ten wired rows can be tapped.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Log the Mobile Ads SDK version.
        ////////// Google ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; banner loading does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // The test-device configuration is set here, before loadBanner's posted request can run.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked. The container is hidden for subscribers, but
        // loadBanner is still posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);}
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.


        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so that adContainerView.getWidth is non-zero; getAdSize still
                // falls back to the screen width if it is 0.
                loadBanner();
            }
        });

        //TIMER

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it fills and drains from the side opposite its
        // default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity as context before any button can queue speech.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Same exit path as onBackPressed: cancel the timer, close this screen and reopen
                // CActN3.
                isCanceled = true;
                finish();
                Intent playIntent6 = new Intent(getApplicationContext(), CActN3.class);
                startActivity(playIntent6);}});

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Share only sets isPaused, but onTick checks either flag, so the timer still
                // stops.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }});

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog; the object itself is not kept.
                new DialogMenu(Clase5Nivel3Entreno9.this);
            }});

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                // The "voz" and "pito" switches are read from sharedPref at each cue, so there is
                // no cached copy here to refresh.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Assigned before any listener can fire, because clicks are only delivered after onCreate
        // returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView cont = findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Starts a fresh countdown from timeRemaining, which is 10000 ms the first time
                // and the leftover after a pause.
                start();
            }});

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Speaks the pause cue only when voice is on; the countdown itself stops at its
                // next 100 ms tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }});



        onNewIntent(getIntent());
    }

    ///////////////////TEMPORIZADOR/////////////////////////////

    private void start() {
        // Both flags are cleared first, or the new timer's first tick would cancel it straight
        // away.
        isPaused = false;
        isCanceled = false;

        // Cancels any earlier timer so that two timers never both update timeRemaining and the
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, starting from the stored remaining time.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside onTick leaves timeRemaining at the previous tick's value,
                // so a resume loses at most about one tick.
                if (isPaused || isCanceled) {cancel();}
                else{
                    // Integer division shows whole seconds: 6300 ms displays as "6".
                    textView.setText(String.valueOf(millisUntilFinished /1000));
                    textView2.setText("");
                    // Progress is in tenths of a second. From 10000 ms the first value is at most
                    // 100; at 6300 ms it is 63.
                    int progress = (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;}
            }

            @Override
            public void onFinish() {
                // Guards the case where a pause or cancel lands in the last tick, so the screen
                // does not move on to M1.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise (z11), which matches row 1 of this session.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);}

                progressBar.setProgress(0);
                Intent i = new Intent(Clase5Nivel3Entreno9.this, M1.class);
                startActivity(i);
                // Passing 0, 0 turns off the transition animation. finishAffinity then closes this
                // activity and the ones below it in the task, so back from M1 cannot return here.
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();


        // Queued after the timer starts and repeated on every start, including resumes after a
        // pause.
        if (sharedPref.getBoolean("voz", true)) {
            String startTrainingString = getResources().getString(R.string.start2);
            ttsManager.initQueue(startTrainingString);}
    }

    @Override
    public void onBackPressed() {

        // Setting isCanceled lets a still-running timer cancel itself instead of finishing and
        // opening M1 after this screen has closed.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));}

    @Override
    public void onPause() {
        // The ad view is paused before the superclass call and resumed after it in onResume.
        if (adView != null) {adView.pause();}
        super.onPause();}

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {adView.resume();}}

    @Override
    public void onDestroy() {
        if (adView != null) {adView.destroy();}
        // Stops any live countdown at its next tick, and makes onFinish return early, so nothing
        // navigates after destruction.
        isCanceled = true;
        super.onDestroy();}

    /**
     * Inner class, so it reaches the outer activity's preference helpers and startActivity.
     */
    public class DialogMenu {
        DialogMenu(final Context context){
            final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cancelable, so the back key dismisses the dialog without going through
                // buttonCerrar.
                dialog.setCancelable(true);
                // A transparent window background lets dialog_menu's own background and shape
                // show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_menu);

                ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
                Button buttonPro = dialog.findViewById(R.id.buttonPro);
                Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


                buttonCerrar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            /////Subscripciones//////////
            // Only the monthly subscription hides the Pro button; the other values are read but unused.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Launched through the outer activity's startActivity; the dialog stays open
                    // behind the new screen.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }});

                buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // ACTION_VIEW with a web URI opens the developer listing in whatever app
                        // handles that link.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                        startActivity(intent);
                    }
                });

                // Shown only after every button is wired.
                dialog.show();
        }
    }

    private void loadBanner() {
        // A new AdView is made on each call; removeAllViews drops any earlier one, so the
        // container holds a single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd is asynchronous; the banner appears in the container when the response arrives.
        adView.loadAd(adRequest);}

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to density-independent units for the adaptive size.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {adWidthPixels = outMetrics.widthPixels;}

        // Pixels divided by density gives dp. For example, 1080 px at density 2.625 gives 411 dp
        // once truncated to an int.
        int adWidth = (int) (adWidthPixels / density);

        // Return an ad size corresponding to the device's orientation and width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

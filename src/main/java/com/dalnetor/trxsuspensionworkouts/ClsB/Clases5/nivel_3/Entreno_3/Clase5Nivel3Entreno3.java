/*
 * Runs a 10-second countdown screen that leads into the fifth class of level 3, showing eight
 * exercises, each with a title, an animated GIF and a 20-second label. Tapping the continue image
 * calls start(), which builds a CountDownTimer from timeRemaining, refreshes the number and
 * progress bar every tick, and on finish launches MainActivity1 and clears the task. The shared
 * flags isPaused and isCanceled stop that run: every button that leaves or interrupts the screen
 * sets one of them, and the next tick then cancels the timer. A subscription flag read from the
 * PREF_FILE preferences hides the banner container and the Pro menu button, and voice and whistle
 * cues are switched by the "voz" and "pito" keys in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity that owns the countdown state, the text-to-speech helper, the banner ad view and the
 * menu dialog; its click listeners and timer callbacks all run on the UI thread and share its
 * fields.
 */
public class Clase5Nivel3Entreno3 extends AppCompatActivity {

    private android.widget.TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Created and initialised in onCreate, then used by the pause button, by start() and by
     * onFinish to speak cues when "voz" is on.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by the pause, share, menu, edit and detail actions; while it is true, each tick cancels
     * the timer and onFinish returns early. Only start() clears it.
     */
    private boolean isPaused =false;
    /**
     * Marks the countdown as abandoned, set when leaving for a detail screen or the level screen,
     * or when the activity is destroyed; it has the same effect on ticks and onFinish as isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current timer so that start() can cancel a previous one before making another,
     * which keeps two countdowns from running at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each tick overwrites it, so a
     * later start() resumes from the last shown value rather than from 10 s.
     */
    private long timeRemaining = 10000;
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    // SharedPreferences file that stores the subscription flags
    public static final String PREF_FILE = "MyPrfTRX";
    // method to get the SharedPreferences object
    private SharedPreferences getPreferenceObject() {

        // Mode 0 is Context.MODE_PRIVATE, so the subscription flags are visible only to this app.
        return getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
    }

    // method to get the editor object to make changes in SharedPref object
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(
                        PREF_FILE, 0);
        return pref.edit();
    }

    //Google Play subscribe item - gets value from SharedPref
    //@value - key for requied Boolean value
    //returns true or false
    public boolean getSubscribeItemValueFromPref(String value) {

        // A key that was never saved reads as false, so a user with no stored purchase is treated
        // as not subscribed.
        return getPreferenceObject().getBoolean(value, false);
    }

    //Google Play subscribe item - puts value to SharedPref
    //@key - key for value
    //@value - Boolean value
    //void
    public void saveSubscribeItemValueToPref(String key, boolean value) {

        // commit() writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, which the SourceLockedOrientationActivity suppression
        // above allows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);
        // Fills the shared tabata layout with this class's header image, title, description and
        // the names of the eight exercises in order.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        // Glide loads each exercise GIF from the reference held in Gifs into its view,
        // asynchronously and tied to this activity's lifecycle.
        GifImageView gif01 =findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 =findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 =findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 =findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 =findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 =findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 =findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 =findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        // Every one of the eight exercises is labelled with 20 seconds.
        TextView time01 = findViewById(R.id.secs01);
        time01.setText("20");
        TextView time02 = findViewById(R.id.secs02);
        time02.setText("20");
        TextView time03 = findViewById(R.id.secs03);
        time03.setText("20");
        TextView time04 = findViewById(R.id.secs04);
        time04.setText("20");
        TextView time05 = findViewById(R.id.secs05);
        time05.setText("20");
        TextView time06 = findViewById(R.id.secs06);
        time06.setText("20");
        TextView time07 = findViewById(R.id.secs07);
        time07.setText("20");
        TextView time08 = findViewById(R.id.secs08);
        time08.setText("20");
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        // Each exercise gets a title, description and GIF reference, captured by its click
        // listener below; the title and description both use the exercise name string.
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
        // Opening a detail screen sets both flags, so a running countdown cancels itself on its
        // next tick and does not jump to the workout while the user reads the details.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each listener passes its own fixed "video" extra to DetailActCls along with the
                // title, description and GIF.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK; the completion callback is empty, so loading the banner does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device ID so that ad requests from that device are served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag hides the banner area. A GONE container has zero
        // width, so getAdSize then falls back to the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        // The bar is rotated 180 degrees, so it is drawn mirrored as its progress value drops
        // towards zero.
        progressBar = findViewById(R.id.progressBar);

        // Link all UI elements
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The text-to-speech helper must be initialised with this context before the pause button,
        // start() or onFinish queue any speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel before finishing so that a timer still running stops on its next tick
                // instead of opening the workout after the user has left.
                isCanceled=true;
                finish();
                Intent goHome = new Intent(getApplicationContext(), Clase5ActivityNivel_3.class);
                startActivity(goHome);
            }
        });
        ImageView shareButton = (ImageView)findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // pause the timer while the user is sharing
                isPaused=true;
                // Sends the app's store page as plain text through the system chooser. isPaused
                // stays set afterwards, so the countdown only continues when the user taps
                // continue again.
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog at once; the countdown stays
                // paused until continue is pressed.
                new Clase5Nivel3Entreno3.DialogMenu(Clase5Nivel3Entreno3.this);
            }
        });

        // Editar Datos
        ImageView editButton = (ImageView)findViewById(R.id.buttonEditar);
        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses before opening the user settings screen so that the countdown does not
                // finish in the background.
                isPaused=true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Default app preferences hold the "voz" (voice) and "pito" (whistle) switches; both read
        // as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuarButton = (ImageView)findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Start timer
                start();
            }
        });

        ImageView pausarButton = (ImageView)findViewById(R.id.pausa);
        pausarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Speaks the pause cue first, then sets the flag; the timer itself stops on its
                // next tick, so the display can lag the tap by up to one 100 ms interval.
                if (sharedPref.getBoolean("voz",true)){
                    String voz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voz);
                }
                // Pause timer
                isPaused= true;
            }
        });

        //FINISH LAYOUT

        onNewIntent(getIntent());
    }

    //
    // Start or resume the countdown from the remaining time
    //
    private void start(){

            // Clearing both flags is what lets the new timer's ticks update the screen again after
            // a pause or cancel.
            isPaused=false;
            isCanceled = false;
            // Resumes from the saved remaining time. For example, after a pause shown at 6400 ms,
            // the new timer runs 6400 ms and not 10000.
            long millisUntilFinished = timeRemaining;
            // Cancels any earlier timer so that repeated taps on continue do not leave several
            // countdowns updating the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 100 ms, which matches the progress scale below, where one progress unit
            // equals 100 ms.
            countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Flags are checked on every tick because pause and cancel only set them; this
                    // branch is where the timer actually stops.
                    if(!isPaused && !isCanceled){

                        // Update progress bar
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        textView2.setText("");
                        // Converts to tenths of a second, for example 9900 ms gives 99 and 4350 ms
                        // gives 43, so the full 10 s run spans values up to 100.
                        int progressVal = (int) (millisUntilFinished / 100);
                        progressBar.setProgress(progressVal);

                        // Saving the tick value here is what makes resuming possible: the
                        // remaining time is whatever the last unpaused tick recorded.
                        timeRemaining=millisUntilFinished;

                    } else {
                        // Stops this timer without changing timeRemaining, which keeps the last
                        // displayed value for the next start().
                        cancel();
                    }
                }

                @SuppressLint("Finish")
                @Override
                public void onFinish() {
                    // Guards the case where the timer reaches its end even though it was paused or
                    // abandoned, so the workout is never opened from a stopped countdown.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    // Play finish sound
                    if(sharedPref.getBoolean("pito",true)){
                        // Plays the whistle through the app's SoundPool helper only when "pito" is
                        // enabled.
                        SoundPool.playWhistle(getApplicationContext());
                    }
                    // Announce the first exercise
                    if (sharedPref.getBoolean("voz",true)){
                        // Announces the first exercise by name, the same string shown in the first
                        // row above.
                        String voz = getResources().getString(R.string.trx_11);
                        ttsManager.initQueue(voz);
                    }
                    progressBar.setProgress(0);
                    Intent intent = new Intent(Clase5Nivel3Entreno3.this, MainActivity1.class);
                    startActivity(intent);
                    // Passing 0 and 0 removes the transition animation, so the first exercise
                    // screen replaces this one without a visible switch.
                    overridePendingTransition(0, 0);
                    // Finishes this activity and every activity below it in the task with the same
                    // affinity, so back from the workout does not return to this countdown.
                    finishAffinity();


                }

            }.start();
            // The "start" cue is queued after the timer has begun, so speech and countdown run at
            // the same time.
            if(sharedPref.getBoolean("voz",true)){
                String voz = getResources().getString(R.string.start2);
                ttsManager.initQueue(voz);
            }

    }

    @Override
    public void onBackPressed() {

        // Marks the countdown as abandoned and goes to the level screen rather than the previous
        // activity on the stack.
        isCanceled = true;
        finish();
        Intent goHome = new Intent(this, Clase5ActivityNivel_3.class);
        startActivity(goHome);
    }
    /** Called when leaving the activity */

    @Override
    public void onPause() {

        // Pauses the banner when leaving and resumes it on return; the view is null until
        // loadBanner has run after layout.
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
    /** Called before the activity is destroyed. */

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here makes a timer still running after destruction cancel on its next
        // tick and skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call builds a new AdView and replaces any earlier one in the container, so the
        // lifecycle methods always act on the banner currently shown.
        adView.setAdUnitId(AD_UNIT_ID);

        // Remove the previous AdView.
        adContainerView.removeAllViews();

        // Replace ad container with new ad view.
        adContainerView.addView(adView);

        //Call the function which find the exact size of banner ad according to the screen
        //width.

        AdSize adSize = getAdSize();
        // Set the adSize for the ad view.
        adView.setAdSize(adSize);
        // A default request built without extra targeting; loading runs in the background after
        // the view is attached and sized.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // This method determines the exact size of the ad according to the screen witdh of the phone

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The container's width in pixels is 0 until it has been laid out or while it is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full display width, for example 1080 px when the container has not
            // been measured.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp as the ad API expects, for example 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an adaptive anchored banner whose height suits that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public class DialogMenu {
        /**
         * Inner class, so it can call the activity's preference helpers and startActivity; the
         * constructor both builds and shows the dialog.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the rounded or custom shape of dialog_menu show
            // without a default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly subscription hides the Pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen; the dialog stays open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goHome = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(goHome);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store listing in whatever app handles VIEW for that
                    // address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(browserIntent);
                }
            });

            // The dialog is shown without being stored anywhere, so only its own buttons or a tap
            // outside can dismiss it.
            dialog.show();
        }
    }
}

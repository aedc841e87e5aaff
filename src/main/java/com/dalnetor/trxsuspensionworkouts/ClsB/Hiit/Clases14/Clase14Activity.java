/*
 * Shows one workout class: ten exercise rows with name, animated image and a 35-second label, plus
 * a 10-second countdown that starts the first exercise screen when it runs out. The continue and
 * pause buttons drive the countdown through two shared flags, isPaused and isCanceled. The timer
 * callbacks check these flags and stop at the next tick, while timeRemaining keeps the
 * milliseconds left so a restart resumes where it stopped. Voice and whistle cues follow the
 * default shared preferences, and a banner ad is shown unless a subscription flag is set in a
 * separate named preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase14Activity extends AppCompatActivity {

    /**
     * Named preferences file that holds subscription flags; voice and whistle settings come from
     * the default shared preferences in sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so every caller gets the
     * same file whichever screen asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a fresh install counts as not subscribed
     * and shows the ad container and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private static final String TAG = "MyActivity";

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Both flags are written by click handlers and lifecycle methods and read inside the timer
     * callbacks, which is how the countdown is stopped from outside the timer.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds (10000 = 10 s). Each tick overwrites it with the time left,
     * so after a pause start() builds the new timer from the remaining time rather than from 10 s.
     */
    private long timeRemaining = 10000;

    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Locks the screen to portrait, so a rotation does not recreate the activity while the
        // countdown runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);


        ImageView imgView = findViewById(R.id.image);

        imgView.setImageResource(R.drawable.clases_b_10);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_14);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_14);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_25);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_26);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_21);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_17);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_06);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_13);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_03);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_15);


        // Glide loads each exercise image from the matching Gifs entry into its view; the same
        // Gifs values are passed on to the detail screen below.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_25).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_26).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_21).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_17).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_06).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_13).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_03).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_15).into(gif10);


        // Fixed duration labels for display only; the countdown in this class never reads them.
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


        // The layout provides fifteen exercise rows; rows 1–10 get click handlers and rows 11–15
        // are hidden further down.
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

        // Title and description extras are both built from the same string resource, so the detail
        // screen receives the exercise name in both.
        final String titu01 = getString(R.string.trx_25);
        final String des01 = getString(R.string.trx_25);
        final String g01 = Gifs.trx_25;

        final String titu02 = getString(R.string.trx_26);
        final String des02 = getString(R.string.trx_26);
        final String g02 = Gifs.trx_26;

        final String titu03 = getString(R.string.trx_21);
        final String des03 = getString(R.string.trx_21);
        final String g03 = Gifs.trx_21;

        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;

        final String titu05 = getString(R.string.trx_17);
        final String des05 = getString(R.string.trx_17);
        final String g05 = Gifs.trx_17;

        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;

        final String titu07 = getString(R.string.trx_06);
        final String des07 = getString(R.string.trx_06);
        final String g07 = Gifs.trx_06;

        final String titu08 = getString(R.string.trx_13);
        final String des08 = getString(R.string.trx_13);
        final String g08 = Gifs.trx_13;

        final String titu09 = getString(R.string.trx_03);
        final String des09 = getString(R.string.trx_03);
        final String g09 = Gifs.trx_03;

        final String titu10 = getString(R.string.trx_15);
        final String des10 = getString(R.string.trx_15);
        final String g10 = Gifs.trx_15;

        // Each row handler sets both flags before leaving, so a running countdown cancels itself
        // on its next tick and its onFinish returns early instead of launching the workout. The
        // extras go under the keys "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent01 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent01.putExtra("titulo", titu01);
                intent01.putExtra("desc", des01);
                intent01.putExtra("gif", g01);
                intent01.putExtra("video", "UH_BNBmGvnc");
                Clase14Activity.this.startActivity(intent01);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent02 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent02.putExtra("titulo", titu02);
                intent02.putExtra("desc", des02);
                intent02.putExtra("gif", g02);
                intent02.putExtra("video", "UzcNo31MqDY");
                Clase14Activity.this.startActivity(intent02);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent03 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent03.putExtra("titulo", titu03);
                intent03.putExtra("desc", des03);
                intent03.putExtra("gif", g03);
                intent03.putExtra("video", "WNcOTAtM6n4");
                Clase14Activity.this.startActivity(intent03);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent04 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent04.putExtra("titulo", titu04);
                intent04.putExtra("desc", des04);
                intent04.putExtra("gif", g04);
                intent04.putExtra("video", "s-ImSgX1Fl4");
                Clase14Activity.this.startActivity(intent04);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent05 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent05.putExtra("titulo", titu05);
                intent05.putExtra("desc", des05);
                intent05.putExtra("gif", g05);
                intent05.putExtra("video", "bbwHnc35guY");
                Clase14Activity.this.startActivity(intent05);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent06 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent06.putExtra("titulo", titu06);
                intent06.putExtra("desc", des06);
                intent06.putExtra("gif", g06);
                intent06.putExtra("video", "0ClPx1LCoBg");
                Clase14Activity.this.startActivity(intent06);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent07 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent07.putExtra("titulo", titu07);
                intent07.putExtra("desc", des07);
                intent07.putExtra("gif", g07);
                intent07.putExtra("video", "k7OD8v9VTC8");
                Clase14Activity.this.startActivity(intent07);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent08 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent08.putExtra("titulo", titu08);
                intent08.putExtra("desc", des08);
                intent08.putExtra("gif", g08);
                intent08.putExtra("video", "q9oUsnOHtME");
                Clase14Activity.this.startActivity(intent08);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent09 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent09.putExtra("titulo", titu09);
                intent09.putExtra("desc", des09);
                intent09.putExtra("gif", g09);
                intent09.putExtra("video", "71elshiqis0");
                Clase14Activity.this.startActivity(intent09);
            }
        });


        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent10 = new Intent(Clase14Activity.this, DetailActCls.class);
                intent10.putExtra("titulo", titu10);
                intent10.putExtra("desc", des10);
                intent10.putExtra("gif", g10);
                intent10.putExtra("video", "1vX7DHlMyOo");
                Clase14Activity.this.startActivity(intent10);
            }
        });



        // Only ten exercises belong to this class, so the unused rows are removed from layout with
        // GONE rather than left as blank space.
        layoutEjer11.setVisibility(View.GONE);

        layoutEjer12.setVisibility(View.GONE);

        layoutEjer13.setVisibility(View.GONE);

        layoutEjer14.setVisibility(View.GONE);

        layoutEjer15.setVisibility(View.GONE);



        // Logs the ads SDK version for debugging only.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(Clase14Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration must be set before the first ad request in loadBanner so the
        // listed device IDs receive test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // With the monthly subscription flag set, the container is hidden; loadBanner is still
        // posted below and still fills the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // The progress value is set on every tick from the milliseconds left; the 180° rotation
        // below only changes which side the bar is drawn from.
        progressBar = findViewById(R.id.progressBar);
        // Rotate the progress bar by 180 degrees
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this text.
        textView2.setText(R.string.start);

        // The TTS manager must be initialised before any initQueue call made by the pause button
        // or start().
        ttsManager = new TTSManager();
        ttsManager.init(Clase14Activity.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Same exit path as onBackPressed: cancel the countdown, finish this screen and open
        // ClaseHiitActivity.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                Clase14Activity.this.finish();
                startActivity(new Intent(getApplicationContext(), ClaseHiitActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sets only isPaused, so the countdown halts at its next tick while the chooser is open,
        // and continue resumes from timeRemaining.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent =
                        Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown and builds the menu dialog; the DialogMenu constructor shows the
        // dialog itself.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase14Activity.this);
            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // The settings screen edits the preferences behind sharedPref. "voz" and "pito" are read
        // again each time a cue fires, so a change applies to the next cue without reloading.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });



        // Assigned before any button can be tapped; the pause handler and start() dereference
        // sharedPref, so moving this after a possible click would cause a NullPointerException.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        final ImageView continuar = findViewById(R.id.continuar);
        // Starts the countdown or resumes it. A repeat tap replaces the running timer instead of
        // adding a second one, because start() cancels the old one first.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        // Announces the pause when voice is enabled (default true when unset) and sets isPaused;
        // the timer then cancels itself on its next tick, keeping the last timeRemaining.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;

            }
        });

        onNewIntent(getIntent());

    }

    private SharedPreferences sharedPref;

    /**
     * Clears both flags and then builds a fresh timer from timeRemaining. The callbacks need both
     * flags false to keep running and to fire onFinish.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Cancelling the previous timer keeps a second instance from also updating the views and
        // launching the workout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument, 100, is passed as the tick interval in milliseconds.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The timer stops itself from inside the callback. Without this, a paused timer
                // would keep writing to timeRemaining and the views.
                if (isPaused || isCanceled) {
                    this.cancel();
                } else {

                    // Integer division truncates to whole seconds, e.g. 9950 ms shows "9" and 999
                    // ms shows "0".
                    textView.setText(
                            String.valueOf(millisUntilFinished / 1000));

                    textView2.setText("");

                    // Progress counts tenths of a second left, e.g. 10000 ms gives 100 and 4300 ms
                    // gives 43; onFinish sets it to 0.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved on every tick so a pause followed by continue restarts from the last
                    // value seen, e.g. 6200 ms.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards the case where the timer finishes after a pause or cancel, e.g. the flag
                // was set between the last tick and the end.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle plays when "pito" is true or unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Clase14Activity.this.getApplicationContext());}

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of trx_25, which is the first exercise row above.
                    String text = getResources().getString(R.string.trx_25);
                    ttsManager.initQueue(text);}

                progressBar.setProgress(0);

                // Opens the first workout screen with no transition animation. finishAffinity()
                // then finishes this activity and the activities below it with the same affinity,
                // so back does not return to this countdown.
                Intent intent01 = new Intent(Clase14Activity.this, MainActivity1.class);
                Clase14Activity.this.startActivity(intent01);
                Clase14Activity.this.overridePendingTransition(0, 0);
                Clase14Activity.this.finishAffinity();
            }
        };
        countDownTimer.start();

        // The start announcement is queued on every call, so each resume after a pause speaks it
        // again.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {
        // Sets isCanceled before finishing, so a timer still running cannot fire onFinish and
        // launch the workout after the user has left.
        isCanceled = true;
        Clase14Activity.this.finish();
        startActivity(new Intent(this, ClaseHiitActivity.class));
    }

    /**
     * Pauses the banner's activity while the screen is not in the foreground; adView stays null
     * until the posted loadBanner has run.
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
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is built on each call; removeAllViews() keeps the container holding only
        // this one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Converts the container width from pixels to density-independent units for the adaptive
        // banner. For example, a width of 1080 px at density 2.75 gives an ad width of 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // When the container has not been measured yet (width 0), the full screen width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, e.g. 1080 / 2.75 = 392.7 becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Menu //
    public class DialogMenu {
        /**
         * Building the object is enough to show the menu; the dialog is local and lives until
         * dismissed.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or an outside tap also dismisses the dialog, like the close
            // button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own background and shape
            // show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is set; otherwise it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen. The countdown was already paused when the menu
            // opened.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // ACTION_VIEW with a web address lets the system choose an app to open the developer's
            // store page.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shows the dialog only after all listeners are attached.
            dialog.show();
        }
    }



}

/*
 * Shows one workout screen with a 10-second countdown before the session starts. It fills a shared
 * layout with an image, a title, a description and eight exercise rows, each with a name, an
 * animated GIF loaded through Glide and a fixed "20" seconds label, and hides seven further rows.
 * start() and every button handler share isPaused, isCanceled and timeRemaining: any navigation
 * stops the timer at its next tick, and calling start() again resumes from the saved time. An
 * uninterrupted countdown plays optional whistle and voice cues, then opens MainActivity1. A
 * banner ad, sized after layout, follows the activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno10 extends AppCompatActivity {

    /**
     * Private preference file that holds the subscription flags. It is separate from the default
     * preferences held in sharedPref, which supply the "voz" and "pito" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Ad unit assigned to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // --> COnfiguración Admob
    private static final String TAG = "MyActivity";
    /**
     * Stays null until the posted loadBanner call runs, which is why each lifecycle callback
     * checks it before use.
     */
    private AdView adView;
    // <-- Configuracion Admob

    private TTSManager ttsManager = null;

    /**
     * isPaused and isCanceled are read inside onTick, so setting either one stops the running
     * timer at its next tick, up to 100 ms later.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds the next timer built by start() will run. It begins at 10000 and is overwritten
     * on every active tick, so a paused countdown resumes where it stopped rather than restarting
     * at ten seconds.
     */
    private long timeRemaining = 10000;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Default shared preferences, read at call time for the "voz" (speech) and "pito" (whistle)
     * switches. Both default to true when the key is absent.
     */
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;
    /**
     * Mode 0 is the private mode, so only this app can read the file. Each call opens the file by
     * name, with no cached instance kept.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been written, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * Uses commit, which writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    /**
     * Builds the whole screen in one pass: content, exercise rows, ads, the timer views, the
     * text-to-speech helper, then the button handlers. It ends by passing the launching intent to
     * onNewIntent.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced so the vertical layout and the ad width computed in getAdSize stay
        // consistent.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_19);

        TextView text01 = (TextView) findViewById(R.id.text01);
        TextView text02 = (TextView) findViewById(R.id.text02);
        TextView text03 = (TextView) findViewById(R.id.text03);
        TextView text04 = (TextView) findViewById(R.id.text04);
        TextView text05 = (TextView) findViewById(R.id.text05);
        TextView text06 = (TextView) findViewById(R.id.text06);
        TextView text07 = (TextView) findViewById(R.id.text07);
        TextView text08 = (TextView) findViewById(R.id.text08);

        text01.setText(R.string.trx_11);
        text02.setText(R.string.trx_15);
        text03.setText(R.string.trx_02);
        text04.setText(R.string.trx_01);
        text05.setText(R.string.trx_03);
        text06.setText(R.string.trx_04);
        text07.setText(R.string.trx_05);
        text08.setText(R.string.trx_06);

        // Each GIF row uses the same Gifs constant as the matching detail intent below, so the
        // preview and the detail screen show the same animation.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        // All eight visible exercises show a duration of 20 seconds, set as literal text rather
        // than taken from the timer.
        TextView tv01 = (TextView) findViewById(R.id.secs01);
        tv01.setText("20");

        TextView tv02 = (TextView) findViewById(R.id.secs02);
        tv02.setText("20");

        TextView tv03 = (TextView) findViewById(R.id.secs03);
        tv03.setText("20");

        TextView tv04 = (TextView) findViewById(R.id.secs04);
        tv04.setText("20");

        TextView tv05 = (TextView) findViewById(R.id.secs05);
        tv05.setText("20");

        TextView tv06 = (TextView) findViewById(R.id.secs06);
        tv06.setText("20");

        TextView tv07 = (TextView) findViewById(R.id.secs07);
        tv07.setText("20");

        TextView tv08 = (TextView) findViewById(R.id.secs08);
        tv08.setText("20");

        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // These values are captured as final locals so the anonymous click listeners below can
        // read them. For each exercise, the title and description come from the same string
        // resource.
        final String titu01 = getString( R.string.trx_11);
        final String des01 = getString( R.string.trx_11);
        final String g01 = (Gifs.trx_11);

        final String titu02 = getString( R.string.trx_15);
        final String des02 = getString( R.string.trx_15);
        final String g02 = (Gifs.trx_15);

        final String titu03 = getString( R.string.trx_02);
        final String des03 = getString( R.string.trx_02);
        final String g03 = (Gifs.trx_02);

        final String titu04 = getString( R.string.trx_01);
        final String des04 = getString( R.string.trx_01);
        final String g04 = (Gifs.trx_01);

        final String titu05 = getString( R.string.trx_03);
        final String des05 = getString( R.string.trx_03);
        final String g05 = (Gifs.trx_03);

        final String titu06 = getString( R.string.trx_04);
        final String des06 = getString( R.string.trx_04);
        final String g06 = (Gifs.trx_04);

        final String titu07 = getString( R.string.trx_05);
        final String des07 = getString( R.string.trx_05);
        final String g07 = (Gifs.trx_05);

        final String titu08 = getString( R.string.trx_06);
        final String des08 = getString( R.string.trx_06);
        final String g08 = (Gifs.trx_06);



        // Every visible row follows one pattern: stop the countdown, then open the detail screen
        // with the row's title, description, GIF and video id as extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels at its next tick and onFinish
                // cannot launch the next screen while the detail screen is open.
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ"); // trx 11
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo"); // trx 15
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk"); // trx 2
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg"); // trx 1
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0"); // trx 3
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o"); // trx 4
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU"); // trx 5
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8"); // trx 6
                startActivity(i);
            }
        });

        // The shared layout has fifteen exercise slots. This session uses eight, so slots nine to
        // fifteen are removed from the layout entirely rather than just made invisible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        //--> ADmob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        // The completion listener is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is applied process-wide, before any AdRequest is built in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly flag in PREF_FILE is true. The post below
        // runs in either case and defers loadBanner until after layout, so getAdSize can read a
        // real container width instead of 0.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //<-- Admob

        progressBar = findViewById(R.id.progressBar);
        // The bar is turned half a turn, so as progress falls on each tick it drains from the
        // opposite end.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The prompt stays until the first active tick clears textView2.
        textView2.setText(getString(R.string.start));

        // Voice cues for start, pause and finish all go through this single manager, which is
        // initialized once per activity.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        ImageView bClose = findViewById(R.id.buttonClose);
        // Cancels rather than pauses, so the timer stops and onFinish returns early. The screen is
        // finished and the level list is opened explicitly.
        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase5ActivityNivel_1.class);
                startActivity(intent);


            }
        });

        ImageView bShare = findViewById(R.id.buttonShare);
        bShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only isPaused is set. The timer stops at its next tick, and timeRemaining keeps
                // the last ticked value for a later start().
                isPaused = true;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id="
                                + "com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // The timer is paused before the dialog is built. Constructing DialogMenu both creates and
        // shows it.
        ImageView bMenu = findViewById(R.id.buttonMenu);
        bMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase5Nivel1Entreno10.this);
            }
        });

        // The timer pauses while settings are open. A changed "voz" or "pito" switch takes effect
        // on the next read, because sharedPref is queried each time.
        ImageView bConfig = findViewById(R.id.buttonEditar);
        bConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;

                Intent itConfig = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(itConfig);

            }
        });

        // The default preferences are read here, not PREF_FILE, so the sound switches and the
        // subscription flags live in different files.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        ImageView bEmpezar = findViewById(R.id.continuar);
        bEmpezar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                start();

            }
        });

        ImageView bPausa = findViewById(R.id.pausa);
        bPausa.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause announcement is queued before the flag is set. Stopping the timer
                // itself happens inside onTick.
                if (sharedPref.getBoolean("voz", true)){
                    String speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speech);}

                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }
    /**
     * Starts or resumes the countdown from timeRemaining. Both flags are cleared first, because
     * every onTick call checks them and would otherwise cancel the new timer straight away.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Any earlier timer is cancelled before a new one is built. Without this, two timers could
        // tick together, both writing the views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 100 is passed as the tick interval. With timeRemaining at 10000, the first tick displays
        // about 9 or 10 seconds and sets progress near 100.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick either updates the display or cancels the timer. This means a pause
                // takes effect lazily, within one tick interval.
                if (!isPaused && !isCanceled) {

                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in tenths of a second. For example, 7350 ms left gives a
                    // label of 7350 / 1000 = 7 and progress 7350 / 100 = 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on each active tick is what lets start() resume.
                    // Cancelled ticks never reach this line, so the value stays at the last shown
                    // time.
                    timeRemaining = millisUntilFinished;

                } else {

                    // This is the timer's own cancel, so no later ticks arrive after a pause or
                    // cancel.
                    cancel();

                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // The guard stops a paused or cancelled countdown from playing cues or leaving the
                // screen, even if onFinish is still called.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless the "pito" switch has been stored as false.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());
                }

                // The first exercise's name is spoken as the workout begins, unless "voz" is
                // false.
                if (sharedPref.getBoolean("voz", true)){
                    String speech = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(speech);}

                progressBar.setProgress(0);

                // The next screen opens with no transition animation. finishAffinity then finishes
                // this activity and those below it in the task that share its affinity, so
                // pressing back does not return to the countdown.
                Intent intent = new Intent(Clase5Nivel1Entreno10.this , MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // The activities are finished after startActivity, so the new screen is already
                // queued when the current ones close.
                finishAffinity();
            }
        }.start();

        // The start cue is queued right after the timer begins. This happens on every start(),
        // including a resume after a pause.
        if (sharedPref.getBoolean("voz", true)){
            String speech = getResources().getString(R.string.start2);
            ttsManager.initQueue(speech);}
    }

    /**
     * Overrides back navigation without calling super. The countdown is cancelled, this screen is
     * finished and the level list is opened explicitly, matching the close button.
     */
    @Override
    public void onBackPressed() {
        // Colocar aquí la acción para el botón "Atrás"

        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase5ActivityNivel_1.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        // Setting isCanceled after the ad is destroyed stops any timer still ticking past this
        // point, and makes onFinish return without starting another activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView each time it runs. Clearing the container first ensures only one
     * banner view is ever attached to it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd is called. It depends on the container width, which
        // is why this method runs from the posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner. For example, 1080 px at a density of 2.625 gives (int) 411.4 = 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Here, an anchored adaptive size is used.
        // If the container hasn't been laid out, default to the full screen width.
        float widthContainer = adContainerView.getWidth();
        // A width of 0 means layout has not happened yet. In that case the full screen width in
        // pixels is used instead.
        if (widthContainer == 0) {
            widthContainer = outMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthContainer / density));
    }

    /**
     * An inner, non-static class, so its listeners can reach the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {

        /**
         * All the work happens in the constructor. The dialog is built, wired and shown at once,
         * and no reference is kept, so callers just create a new instance each time.
         */
        DialogMenu(Context mCtx){
            // Crear un nuevo cuadro de diálogo
            final Dialog dialog = new Dialog(mCtx);
            // The title feature must be requested before setContentView, or the dialog would keep
            // its default title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // With a transparent window background, only the shapes drawn by dialog_menu are
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {dialog.dismiss();}});

            // The upgrade button is hidden only when the monthly flag is true. Under the biyearly
            // and yearly flags it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
            }

            // Opens the subscription screen without dismissing the dialog, so the dialog is still
            // showing when the user comes back.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext() , SubsActivity.class);
                    startActivity(intent);
                }});

            // Opens the developer's store listing through an ACTION_VIEW intent, which is handled
            // by whichever app resolves the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);

                }});

            // Mostrar el cuadro de diálogo
            dialog.show();
        }



    }
}

/*
 * Shows one workout day as ten exercise rows, each with a name, an animated preview and a fixed
 * "40", then runs a ten-second countdown that opens the first workout screen when it ends.
 * onCreate fills the rows, makes each row open a detail screen, loads a banner unless the monthly
 * subscription flag is stored, and wires the toolbar buttons. start() builds the timer from
 * timeRemaining. The shared isPaused and isCanceled flags are set by most buttons and by
 * onDestroy, and either one makes the timer cancel on its next tick and skip navigation. A stopped
 * countdown keeps timeRemaining, so pressing start again resumes rather than restarting.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Runs on the UI thread throughout: the timer callbacks, the click listeners and the posted banner
 * load all read and write the same fields without locking.
 */
public class Clase6Nivel2Entreno9 extends AppCompatActivity {

    /**
     * Named preference file, opened with mode 0 (private), that holds the subscription flags; the
     * voice and whistle switches live in the default preferences held by sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Falls back to false when the key was never stored, so a device with no subscription record
     * is treated as not subscribed and sees ads and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit() writes to disk synchronously before returning, and its success result is dropped
     * here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private final static String TAG = "MyActivity";
    /**
     * Ad unit given to every AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * These two flags are checked on every tick.
     */
    private boolean isPaused = false;
    /**
     * In the timer both flags have the same effect: either one stops the countdown on its next
     * tick and makes onFinish return early. start() is the only place that clears them.
     */
    private boolean isCanceled = false;
    /**
     * Replaced on every start() after the previous instance is cancelled, so at most one timer
     * runs through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, starting at 10000 (ten seconds, progress 10000 / 100 =
     * 100). Each unpaused tick overwrites it, which is what lets start() resume a stopped
     * countdown.
     */
    private long timeRemaining = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so rotation does not recreate the activity and reset the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The shared layout has fifteen exercise rows; this day fills ten and hides the other
        // five.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = (TextView)findViewById(R.id.titulo);
        // The day title and description come from string resources, not from the launching intent.
        titulo.setText(R.string.dia17);
        TextView desc = (TextView)findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_11);

        // Row order matters: text0N, gif0N, the values for the detail screen and the listener on
        // layoutEjer0N must refer to the same exercise, so changing one row means changing all
        // four together.
        TextView text01 = (TextView)findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView)findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView)findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView)findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView)findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView)findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView)findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView)findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView)findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView)findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each animation asynchronously into its GifImageView, tied to this activity's
        // lifecycle.
        Glide.with(this).load(Gifs.trx_11).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);

        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);

        GifImageView gifView010 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView010);



        TextView secs01 = (TextView)findViewById(R.id.secs01);
        // Every row shows the same literal value; it is display text only and is not linked to the
        // ten-second countdown.
        secs01.setText("40");
        TextView secs02 = (TextView)findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView)findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView)findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView)findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView)findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView)findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView)findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView)findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs010 = (TextView)findViewById(R.id.secs10);
        secs010.setText("40");

        // Rows 11 to 15 are looked up only so they can be hidden further down.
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

        // Ejercicios de pulsar dan acceso a la actividad Detail
        String titu01 = getString(R.string.trx_11);
        // Title and description read the same resource, so the detail screen receives the exercise
        // name under both keys.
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
        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;
        String titu010 = getString(R.string.trx_08);
        String des010 = getString(R.string.trx_08);
        String g010 = Gifs.trx_08;

        // Each row sets both flags before opening the detail screen, so the countdown stops on its
        // next tick. On return the user must press start, which resumes from the stored
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu01);
                detail.putExtra("desc",des01);
                detail.putExtra("gif", g01);
                // Each row passes its own fixed identifier under the "video" key; it is read by
                // DetailActCls.
                detail.putExtra("video", "Fk57kheTfgQ");
                startActivity(detail);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu02);
                detail.putExtra("desc",des02);
                detail.putExtra("gif", g02);
                detail.putExtra("video", "1vX7DHlMyOo");
                startActivity(detail);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu03);
                detail.putExtra("desc",des03);
                detail.putExtra("gif", g03);
                detail.putExtra("video", "S8EtXsz4uhk");
                startActivity(detail);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu04);
                detail.putExtra("desc",des04);
                detail.putExtra("gif", g04);
                detail.putExtra("video", "zo6UENcKIsg");
                startActivity(detail);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu05);
                detail.putExtra("desc",des05);
                detail.putExtra("gif", g05);
                detail.putExtra("video", "71elshiqis0");
                startActivity(detail);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu06);
                detail.putExtra("desc",des06);
                detail.putExtra("gif", g06);
                detail.putExtra("video", "YydaGr2-88o");
                startActivity(detail);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu07);
                detail.putExtra("desc",des07);
                detail.putExtra("gif", g07);
                detail.putExtra("video", "Le_HtGd7_SU");
                startActivity(detail);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu08);
                detail.putExtra("desc",des08);
                detail.putExtra("gif", g08);
                detail.putExtra("video", "k7OD8v9VTC8");
                startActivity(detail);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu09);
                detail.putExtra("desc",des09);
                detail.putExtra("gif", g09);
                detail.putExtra("video", "s-ImSgX1Fl4");
                startActivity(detail);
            }
        });

        // Last filled row; it follows the same pattern as rows 1 to 9.
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent detail = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                detail.putExtra("titulo",titu010);
                detail.putExtra("desc",des010);
                detail.putExtra("gif", g010);
                detail.putExtra("video", "puC1GZkIyxA");
                startActivity(detail);
            }
        });


        // Hide the unused exercise rows
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        ///////////////////////// AD //////////////////////
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty, so nothing waits for initialization; the banner load posted
            // below runs independently of it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests sent from the listed device IDs receive test ads. The configuration is set
        // before any AdRequest is built in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription key is checked here. Hiding the container only changes
        // visibility, because the banner below is posted and loaded in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been laid out, so getAdSize can read a real
                        // width. A hidden container reports 0, and getAdSize then uses the screen
                        // width.
                        loadBanner();
                    }
                });
        ///////////////////////// AD
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar draws from the opposite end as its progress falls from
        // 100 toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The start prompt stays in timer2 until the first tick clears it.
        textView2.setText(R.string.start);

        // Created once per activity; every spoken cue in this class goes through its initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Boton de cerrar
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as onBackPressed: the cancel flag stops any running countdown, this
                // screen finishes and the level list opens.
                isCanceled = true;
                finish();
                Intent mIntent = new Intent(getApplicationContext(), Clase6ActivityNivel_2.class);
                startActivity(mIntent);
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses, so the countdown stops and waits for start; the store link
                // is sent as plain text through a system chooser.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog at once, and the instance is not
                // kept. Because isPaused stays true after the dialog closes, the countdown needs
                // start again.
                new DialogMenu(Clase6Nivel2Entreno9.this);
            }
        });


        ImageView buttonEdit = (ImageView) findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice and whistle keys are read from sharedPref each time they are needed
                // rather than cached, so any change to them is picked up on the next read.
                isPaused = true;
                Intent mIntent = new Intent( getApplication(), UserSettingsActivity.class );
                startActivity( mIntent );
            }
        });

        // Default preferences that hold "voz" (spoken cues) and "pito" (whistle); both count as on
        // when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel2Entreno9.this);

        ImageView buttonStart = (ImageView) findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press runs start(). A press during a running countdown cancels that timer
                // and starts a new one from the current timeRemaining.
                start();
            }
        });
        
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voice is on. Setting the flag does not stop
                // the timer at once; the next tick, at most about 100 ms later, cancels it.
                if (sharedPref.getBoolean("voz", true)) {
                String utter = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(utter);
                }
                isPaused = true;
            }
        });
        // Routes the launch intent through onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, cancels any previous timer and starts a new one for timeRemaining at a
     * 100 ms interval, then speaks the start cue if voice is on. For example, a countdown stopped
     * after a tick at 6300 ms resumes as a 6300 ms timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale of milliseconds divided by 100, so the
        // bar moves one step per tick.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // Detener temporizador cuando isPaused es verdadero o isCanceled es verdadero
                if (isPaused || isCanceled) {
                    // The stopping tick does not save its own remaining time, so a resumed
                    // countdown restarts from the previous tick's value, at most one interval
                    // longer.
                    cancel();
                } else {
                    // Integer division floors the seconds: 9950 ms shows "9" and sets progress to
                    // 99, and the last second before finishing shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    progressBar.setProgress((int)(millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Keeps a countdown that was paused or cancelled just before its final callback
                // from navigating away.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise, the same resource as row 1,
                    // because MainActivity1 opens next.
                    String utter = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(utter);
                }
                progressBar.setProgress(0);
                // Opens the first workout screen without a transition animation. finishAffinity
                // then closes this activity and the ones below it with the same affinity, so going
                // back from MainActivity1 does not return here.
                Intent mIntent = new Intent( Clase6Nivel2Entreno9.this, MainActivity1.class );
                startActivity( mIntent );
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String utter = getResources().getString(R.string.start2);
            ttsManager.initQueue(utter);
        }
    }

    @Override
    public void onBackPressed() {
        // The base behaviour is not called; the cancel flag stops the timer, this screen finishes
        // and the level list is started explicitly, as the close button does.
        isCanceled = true;
        finish();
        Intent mIntent = new Intent(this, Clase6ActivityNivel_2.class);
        startActivity(mIntent);
    }

    // DialogMenu
    public class DialogMenu {
        /**
         * Builds a title-less dialog from dialog_menu with close, Pro and other-apps buttons, and
         * shows it right away.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also dismisses it; the dismissal does not clear
            // isPaused either way.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape and margins
            // show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only for the monthly key; the biyearly and yearly branches
            // change nothing, so the button stays visible for those.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }

            else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            }
            else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened from the application context; the countdown is already paused because
                    // the menu button set isPaused.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the store's developer page through an ACTION_VIEW intent, handled by
                    // whatever app claims that link.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }
    // DialogMenu

    ///////////////////////// AD
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume, so it
        // does not refresh while the screen is hidden; the countdown is not paused here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /*Called when returning to the activity */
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
        // Frees the banner and sets the cancel flag, so a timer still ticking after destruction
        // cancels on its next tick and its onFinish returns early.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /* Load the banner ad */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // A new AdView is created on every call, and the unit ID must be set before loadAd.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is measured after the view has been added but comes from the container's width,
        // not from the new AdView.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, and no listener is attached, so failures are not handled here.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width into density-independent units for an anchored adaptive banner.
     * For example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been laid out or is hidden, and the full
            // display width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast drops the fraction, so the requested width rounds down and never exceeds the
        // measured space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    ///////////////////////// AD
}

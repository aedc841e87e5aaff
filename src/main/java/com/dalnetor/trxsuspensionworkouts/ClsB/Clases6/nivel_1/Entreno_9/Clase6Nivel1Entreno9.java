/*
 * Shows one level-1 workout screen: ten exercise rows with labels, animated GIFs and a fixed
 * seconds label, each row opening a detail screen, plus a countdown that, once it runs out, hands
 * over to MainActivity1. The countdown shares the isPaused, isCanceled and timeRemaining fields
 * with every button. Any action that leaves or pauses the screen only sets a flag, the running
 * timer cancels itself on its next tick, and the continuar button builds a fresh timer from the
 * saved remaining time. A banner ad is added after the first layout pass, and its container is
 * hidden when the monthly subscription flag is set in the MyPrfTRX preferences. The menu button
 * opens a small dialog with upgrade and store links.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit passed to every AdView built by loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // Create an instance of TTSManager
    private TTSManager ttsManager = null;

    // CountdownTimer
    private boolean isPaused = false;
    /**
     * Set by navigation, close, back and destroy; unlike isPaused it marks the run as abandoned,
     * and both flags make onTick cancel and onFinish return early.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the previous one before replacing it, so repeated
     * taps on continuar never leave two timers writing to the same views.
     */
    private CountDownTimer countDownTimer;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Milliseconds left in the countdown, 10000 (10 s) at first; onTick overwrites it on every
     * live tick, so a later start() resumes from the last saved value instead of restarting.
     */
    private long timeRemaining = 10000;

    private SharedPreferences sharedPref;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the same MyPrfTRX file is
     * reached no matter which screen calls this.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Subscription flags are stored as booleans keyed by product id; an id that was never saved
     * reads as false, so ads and the upgrade button show by default.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously on the calling thread; its success result is not checked.
        editor.putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is locked to portrait, so the adaptive banner size computed for the current
        // orientation stays valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // activity_clase is a shared layout with fifteen exercise rows, of which this workout
        // fills ten and hides the rest further down.
        setContentView(R.layout.activity_clase);

        ImageView newImageView = findViewById(R.id.image);
        newImageView.setImageResource(R.drawable.clases_b_06);

        TextView newTextView = findViewById(R.id.titulo);
        newTextView.setText(R.string.dia17);

        TextView newTextView2 = findViewById(R.id.desc);
        newTextView2.setText(R.string.Desc_clases_b_11);


        TextView ejer01 = findViewById(R.id.text01);
        TextView ejer02 = findViewById(R.id.text02);
        TextView ejer03 = findViewById(R.id.text03);
        TextView ejer04 = findViewById(R.id.text04);
        TextView ejer05 = findViewById(R.id.text05);
        TextView ejer06 = findViewById(R.id.text06);
        TextView ejer07 = findViewById(R.id.text07);
        TextView ejer08 = findViewById(R.id.text08);
        TextView ejer09 = findViewById(R.id.text09);
        TextView ejer10 = findViewById(R.id.text10);

        // Row order here sets the exercise order on screen; the GIFs, titles and detail extras
        // below follow the same order, so a change to one row must be mirrored in all four places.
        ejer01.setText(R.string.trx_11);
        ejer02.setText(R.string.trx_15);
        ejer03.setText(R.string.trx_02);
        ejer04.setText(R.string.trx_01);
        ejer05.setText(R.string.trx_03);
        ejer06.setText(R.string.trx_04);
        ejer07.setText(R.string.trx_05);
        ejer08.setText(R.string.trx_06);
        ejer09.setText(R.string.trx_07);
        ejer10.setText(R.string.trx_08);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide.with(this) ties each GIF request to this activity's lifecycle, so the loads are
        // paused and cleared along with the screen.
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        TextView secs01 = findViewById(R.id.secs01);
        TextView secs02 = findViewById(R.id.secs02);
        TextView secs03 = findViewById(R.id.secs03);
        TextView secs04 = findViewById(R.id.secs04);
        TextView secs05 = findViewById(R.id.secs05);
        TextView secs06 = findViewById(R.id.secs06);
        TextView secs07 = findViewById(R.id.secs07);
        TextView secs08 = findViewById(R.id.secs08);
        TextView secs09 = findViewById(R.id.secs09);
        TextView secs10 = findViewById(R.id.secs10);

        // Every row shows the same fixed label "35"; it is display text only, and the countdown
        // below runs on timeRemaining.
        secs01.setText("35");
        secs02.setText("35");
        secs03.setText("35");
        secs04.setText("35");
        secs05.setText("35");
        secs06.setText("35");
        secs07.setText("35");
        secs08.setText("35");
        secs09.setText("35");
        secs10.setText("35");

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
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Titulo, Descripcion, GIF
        final String titu01, des01, g01, titu02, des02, g02, titu03, des03, g03, titu04, des04, g04, titu05, des05, g05, titu06, des06, g06, titu07, des07, g07, titu08, des08, g08, titu09, des09, g09, titu10, des10, g10;
        // Each exercise's title and description come from the same string resource and are paired
        // with its Gifs entry; the variables are final so the anonymous click listeners can
        // capture them.
        titu01 = getString(R.string.trx_11);  des01 = getString(R.string.trx_11);  g01 = Gifs.trx_11;
        titu02 = getString(R.string.trx_15);  des02 = getString(R.string.trx_15);  g02 = Gifs.trx_15;
        titu03 = getString(R.string.trx_02);  des03 = getString(R.string.trx_02);  g03 = Gifs.trx_02;
        titu04 = getString(R.string.trx_01);  des04 = getString(R.string.trx_01);  g04 = Gifs.trx_01;
        titu05 = getString(R.string.trx_03);  des05 = getString(R.string.trx_03);  g05 = Gifs.trx_03;
        titu06 = getString(R.string.trx_04);  des06 = getString(R.string.trx_04);  g06 = Gifs.trx_04;
        titu07 = getString(R.string.trx_05);  des07 = getString(R.string.trx_05);  g07 = Gifs.trx_05;
        titu08 = getString(R.string.trx_06);  des08 = getString(R.string.trx_06);  g08 = Gifs.trx_06;
        titu09 = getString(R.string.trx_07);  des09 = getString(R.string.trx_07);  g09 = Gifs.trx_07;
        titu10 = getString(R.string.trx_08);  des10 = getString(R.string.trx_08);  g10 = Gifs.trx_08;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a detail screen stops the countdown through both flags; on return the
                // user must press continuar, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The extra keys titulo, desc, gif and video are what each row passes to
                // DetailActCls; every row uses the same four keys with its own values.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 of the shared layout are removed from the screen because this workout
        // lists only ten exercises.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization; the banner is
        // requested later from the posted runnable regardless.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Devices in the list are registered as test devices for every later ad request.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly product id is checked here; when its flag is true the ad container is
        // hidden, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // It's paid/Locked item - Set In App Purchase Purchased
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

        progressBar = findViewById (R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill and drain from the opposite end, while
        // setProgress still receives the plain remaining value.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start label stays until the first live tick clears textView2.
        textView2.setText(R.string.start);

        // Initialize the TTSManager
        ttsManager = new TTSManager();
        // The TTS manager is created here, before any button can be tapped, because the pause
        // button, start() and onFinish all queue speech through it.
        ttsManager.init(this);

        ImageView mButtonClose = findViewById(R.id.buttonClose);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled before finish lets a running timer cancel itself on its next
                // tick instead of firing onFinish after this screen is gone.
                isCanceled = true;
                finish();
                // The screen is replaced by the level list rather than relying on the back stack,
                // matching onBackPressed.
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });

        ImageView mButtonShare = findViewById(R.id.buttonShare);
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses; the countdown is not cancelled, but it still stops on its
                // next tick and needs continuar to restart.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // Set the type of the content being shared.
                shareIntent.setType("text/plain");

                // Set the content to be shared, e.g. the URL to your app in Google Play.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView mButtonMenu = findViewById(R.id.buttonMenu);
        mButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the created
                // object is not kept; the countdown stays paused after the dialog closes.
                new DialogMenu(Clase6Nivel1Entreno9.this);
            }
        });

        ImageView mButtonEditar = findViewById(R.id.buttonEditar);
        mButtonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // sharedPref holds the default preferences with the voz and pito flags, both read with
        // true as the default; it is assigned before any listener can run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel1Entreno9.this);

        /** ----------------------------------
         * REANUDAR
         -------------------------------- */
        ImageView mButtonGo = findViewById(R.id.continuar);
        mButtonGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // continuar is the only way to start or resume the countdown; each tap rebuilds
                // the timer from timeRemaining.
                start();
            }
        });

        /** ----------------------------------
         * PAUSAR
         -------------------------------- */
        ImageView mButtonPause = findViewById(R.id.pausa);
        mButtonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = Clase6Nivel1Entreno9.this.getResources().getString(R.string.sn_pause);
                    // The pause announcement is queued only when the voz flag is on, and isPaused
                    // is set regardless, so the timer stops on its next tick.
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });

        // The launching intent is handed to onNewIntent, so creation goes through the same entry
        // point as a later delivered intent.
        onNewIntent(getIntent());
    }

    /** ----------------------------------
     * START
     -------------------------------- */
    private void start() {
        // Both flags are cleared first; otherwise the new timer would cancel itself on its first
        // tick.
        isPaused = false;
        isCanceled = false;

        long initialCounter = timeRemaining; // Time in milliseconds
        // A 100 ms tick keeps the progress bar in tenths of a second; for example, 10000 ms gives
        // a starting progress of 100.
        long tickInterval = 100; // Tick every 100 milliseconds

        // Create a new CountDownTimer called CustomCountDownTimer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(initialCounter, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer checks the pause and cancel flags on a tick, so it stops within one
                // 100 ms interval of a flag being set. Resuming builds a new timer in start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division rounds down, so 9950 ms left shows 9, and the last second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");

                    // Convert milliseconds to tenths of a second for setting progress
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Save the remaining time
                    timeRemaining = millisUntilFinished;

                }
            }

            @Override
            public void onFinish() {
                // The flags are checked again because a finish can still arrive for a run that was
                // paused or left; without this check the screen would jump to the next activity.
                if (isPaused || isCanceled) {
                    return;
                }
                // Called when the timer finishes
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle and the spoken trx_11 text are controlled by separate
                    // preferences, so either one can be turned off alone.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = Clase6Nivel1Entreno9.this.getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(texto);
                }
                // The bar is emptied before leaving so no stale fill shows during the switch.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the change to MainActivity1 instant.
                overridePendingTransition(0,0);
                // finishAffinity runs after startActivity, so the new screen is already requested
                // when this activity and the ones below it in the task are finished; Back from
                // MainActivity1 therefore does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start announcement is queued after the timer starts, on every call including
        // resumes, and only when voz is on.
        if (sharedPref.getBoolean("voz", true)) {
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back behaves like the close button: it cancels the run, then opens the level list in
        // place of the previous back-stack entry.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }

    /** ----------------------------------
     * PAUSE
     -------------------------------- */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks for
        // null first.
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
        // Marking the run cancelled on destroy stops any surviving timer at its next tick and
        // keeps onFinish from starting an activity.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds and loads an ad.
     */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears any earlier one from the
        // container before the new view is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read after the view is added and the container has been laid out, since
        // getAdSize depends on the container width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested even when the container was hidden for subscribers; in that case it
        // loads into a view that is not shown.
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to dp, which the adaptive size API expects.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container with no measured width, such as before layout, falls back to the full
            // screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, a width of 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The returned height fits the given width in the current orientation; with portrait
        // locked, this is the portrait size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** ----------------------------------
     Dialog SubMenu
     * -------------------------------- */
    public class DialogMenu
    {
        /**
         * As an inner class, DialogMenu uses the activity's preference helpers and startActivity
         * directly.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog also closes on Back or an outside tap, with the same effect as
            // the close icon.
            dialog.setCancelable(true);
            // The transparent window background lets the shape drawn by dialog_menu show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView mButtonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button mButtonPro = dialog.findViewById(R.id.buttonPro);
            Button mButtonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            mButtonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is true; other subscription
            // states leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // It's paid/Locked item - Set In App Purchase Purchased
                mButtonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            mButtonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The application context starts SubsActivity; the dialog stays open behind
                    // it.
                    Intent openactivit = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(openactivit);
                }
            });

            mButtonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The URL is opened through ACTION_VIEW, so the system picks the app that
                    // handles the link.
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }
}

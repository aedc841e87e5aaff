/*
 * Shows one workout class (a list of ten exercises, each with a title, an animated GIF and a
 * 35-second label) and runs a 10-second countdown before it. When the countdown ends, the activity
 * hands off to the first workout screen. Tapping an exercise row opens DetailActCls with that
 * exercise's data. The click handlers and the countdown share two flags, isPaused and isCanceled,
 * which stop the timer on its next tick. A banner ad loads below the content, and its container is
 * hidden when a monthly subscription flag is stored in preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Everything is wired up in onCreate. Afterwards, only the countdown, created by start(), and the
 * ad view keep state across callbacks.
 */
public class Clase2ActivityNivel_1 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit handed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * Click handlers and lifecycle methods set these flags. The countdown only reads them, in
     * onTick and onFinish, so the effect comes at the next tick and not at once.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, starting at 10 seconds. Each active tick overwrites it, so
     * calling start() after a pause resumes from the last value shown rather than from 10 seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Holds only the subscription flags. The voice and whistle settings are in the default
     * preferences file read through sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX"; // Shared preferences file name


    /** Gets preference object to save subscription data*/
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used, so the preferences
        // handle does not depend on this activity's lifetime.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /** Gets shared preferences for editing*/
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /** Gets subscription status by item from preferences */
    public boolean getSubscribeItemValueFromPref(String itemType) {
        SharedPreferences pref = getPreferenceObject();
        // A key that was never saved reads as false, so a missing entry counts as not subscribed.
        return pref.getBoolean(itemType, false);
    }

    /** Saves subscription status by item in preferences*/
    public void saveSubscribeItemValueToPref(String itemType, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes to disk synchronously on the calling thread. Its boolean result is not
        // checked here.
        editor.putBoolean(itemType, value).commit();
    }

    @SuppressLint({"CheckResult", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and resets the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Rotation blocked
        setContentView(R.layout.activity_clase);

        //region > Subir datos a activity < 1
        ImageView image = findViewById(R.id.image);
        // Header image, title and description for this class. The ten exercise rows are filled in
        // below.
        image.setImageResource(R.drawable.clases_b_02);
        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.clases_b_02);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);
        //endregion SUBIR DATOS A ACTIVITY

        //region > Subir datos a activity < 2
        TextView text01 = findViewById(R.id.text01);
        // Row labels, in the same order as the GIFs and click targets below. Row 1 is trx_11, row
        // 2 trx_15, then trx_02, trx_01 and trx_03 through trx_08.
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
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        //endregion SUBIR DATOS A ACTIVITY

        //region > Subir datos a activity < 3
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each GIF source from the Gifs constants asynchronously into its view. The
        // row order matches the text labels above.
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
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);
        //endregion SUBIR DATOS A ACTIVITY

        //region > Subir segundos
        TextView secs01 = findViewById(R.id.secs01);
        // These seconds labels are display text only. The countdown in start() is driven by
        // timeRemaining, not by these values.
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
        //endregion SUBIR SEGUNDOS

        //region > Setear layout a activity nueva < 1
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
        //endregion SETEAR LAYOUT

        //region > Variables a cambiar en todas las clases
        String titu01 = getString(R.string.trx_11);
        // Both title and description come from the same string resource. Each group of four values
        // is captured by the matching row's click listener.
        String desc01 = getString(R.string.trx_11);
        String gif01 = Gifs.trx_11;
        // Sent to DetailActCls as the "video" extra, unchanged.
        String video01 = "Fk57kheTfgQ";

        String titu02 = getString(R.string.trx_15);
        String desc02 = getString(R.string.trx_15);
        String gif02 = Gifs.trx_15;
        String video02 = "1vX7DHlMyOo";

        String titu03 = getString(R.string.trx_02);
        String desc03 = getString(R.string.trx_02);
        String gif03 = Gifs.trx_02;
        String video03 = "S8EtXsz4uhk";

        String titu04 = getString(R.string.trx_01);
        String desc04 = getString(R.string.trx_01);
        String gif04 = Gifs.trx_01;
        String video04 = "zo6UENcKIsg";

        String titu05 = getString(R.string.trx_03);
        String desc05 = getString(R.string.trx_03);
        String gif05 = Gifs.trx_03;
        String video05 = "71elshiqis0";

        String titu06 = getString(R.string.trx_04);
        String desc06 = getString(R.string.trx_04);
        String gif06 = Gifs.trx_04;
        String video06 = "YydaGr2-88o";

        String titu07 = getString(R.string.trx_05);
        String desc07 = getString(R.string.trx_05);
        String gif07 = Gifs.trx_05;
        String video07 = "Le_HtGd7_SU";

        String titu08 = getString(R.string.trx_06);
        String desc08 = getString(R.string.trx_06);
        String gif08 = Gifs.trx_06;
        String video08 = "k7OD8v9VTC8";

        String titu09 = getString(R.string.trx_07);
        String desc09 = getString(R.string.trx_07);
        String gif09 = Gifs.trx_07;
        String video09 = "s-ImSgX1Fl4";

        String titu10 = getString(R.string.trx_08);
        String desc10 = getString(R.string.trx_08);
        String gif10 = Gifs.trx_08;
        String video10 = "puC1GZkIyxA";
        //endregion > ACTIVITY

        //region > OnClick
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif",gif01);
                intent.putExtra("video",video01);
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif",gif02);
                intent.putExtra("video",video02);
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif",gif03);
                intent.putExtra("video",video03);
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif",gif04);
                intent.putExtra("video",video04);
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif",gif05);
                intent.putExtra("video",video05);
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif",gif06);
                intent.putExtra("video",video06);
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif",gif07);
                intent.putExtra("video",video07);
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif",gif08);
                intent.putExtra("video",video08);
                startActivity(intent);
            }});
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif",gif09);
                intent.putExtra("video",video09);
                startActivity(intent);
            }});
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("R.layout.button_general_active")
            public void onClick(View v) {isPaused = true; isCanceled = true;
                Intent intent = new Intent(Clase2ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif",gif10);
                intent.putExtra("video",video10);
                startActivity(intent);
            }});
        //endregion INTENT

        //region Ocultar layouts
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);
        //endregion Ocultar layouts

        //region > ANUNCIO < MobileAds

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // SDK initialization runs asynchronously with an empty completion callback. The banner
        // request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Registers test device IDs with the ads SDK before any ad request is built.
        RequestConfiguration configuration =
                new RequestConfiguration
                        .Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        // Get the ad container view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides whether the ad container is shown here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        //endregion > ANUNCIO < MobileAds


        progressBar = findViewById(R.id.progressBar);
        // Draws the progress bar rotated 180 degrees, so it fills and drains from the opposite
        // side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first active tick clears this text.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // Sets up speech output once here. The pause button, start() and onFinish queue phrases
        // through it later.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown before leaving, so a pending onFinish cannot open
                // MainActivity1 after the user has gone back to MainActivity.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses, without cancelling. The countdown can be resumed from the remaining
                // time when the user comes back and taps start.
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {isPaused = true; new DialogMenu(Clase2ActivityNivel_1.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The settings screen can change the "voz" and "pito" flags. Those flags are read
                // again at each event, so changes apply on return without restarting this
                // activity.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences holding the "voz" (speech) and "pito" (whistle) flags. Both default
        // to true when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Start
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from timeRemaining after a pause.
                start();
            }
        });

        //Pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is spoken first, then the flag is set. The timer stops on its
                // next tick, which comes within roughly the 100 ms tick interval.
                if (sharedPref.getBoolean("voz", true) == true) {
                    String  sn_pause = getResources().getString(R.string.sn_pause); ttsManager.initQueue(sn_pause);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * start() replaces any previous countdown with a new one that runs for the current
     * timeRemaining, ticking every 100 ms. It clears both flags first, because a leftover true
     * value would cancel the new timer on its first tick.
     */
    @SuppressLint("LongLogTag")

    //START
    private void start()  {

        isPaused = false;
        isCanceled = false;
        // Example: pausing at 7350 ms leaves timeRemaining at 7350, so the next start() counts
        // down from 7.35 seconds.
        long timerInMillis = timeRemaining;

        // Cancels the previous countdown so two timers never update the same views or both reach
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timerInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // While paused or cancelled, timeRemaining is left untouched, so it keeps the
                // value from the last active tick.
                if (isPaused || isCanceled) {

                    cancel();

                } else {

                    // Example: 7350 ms shows "7" (integer seconds) and sets progress 73
                    // (hundredths of a second divided by 10). The full 10000 ms maps to 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Stops a paused or cancelled countdown from announcing or navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle on finish unless the "pito" setting is switched off.
                if (sharedPref.getBoolean("pito", true) == true) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true) == true) {
                    // Announces the first exercise, trx_11, which is also row 1's label.
                    String  trx_11 = getResources().getString(R.string.trx_11); ttsManager.initQueue(trx_11);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Clase2ActivityNivel_1.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Opens the workout screen with no transition animation. finishAffinity() then
                // closes this activity together with the ones below it in the task that share its
                // affinity, so Back from the workout does not return here.
                finishAffinity();
            }
        };

        // The timer starts before the start phrase is queued, so speech and countdown run
        // together.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true) == true) {
            String  start2 = getResources().getString(R.string.start2); ttsManager.initQueue(start2);
        }

    }

    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the countdown, finish, and go to MainActivity.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause() and resumed after super.onResume(). adView stays
        // null until loadBanner has run, hence the null checks.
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
        // Also cancels the countdown, so ticks arriving after destruction stop and onFinish does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each time it is called. Clearing the container first keeps exactly one
     * ad view inside it. The size has to be set before loadAd.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the pixel density and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes a width in dp. Example: a 1080 px container at density 2.75
        // gives 392 dp (392.7 truncated by the int cast).
        int adWidth = (int) (adWidthPixels / density);

        // The height is picked by the SDK for the current orientation, which here is always
        // portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    //region > DIALOG < menú
    public class DialogMenu {
        /**
         * Popup menu with close, Pro and other-apps buttons. It is built and shown entirely in the
         * constructor.
         */
        Dialog dialog;
        DialogMenu(Context context) {
            dialog = new Dialog(context);
            // The no-title feature must be requested before setContentView. Calling it after
            // content is added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

            // With a monthly subscription saved, the Pro button is hidden.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen and leaves the dialog open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an external store page through whatever app handles ACTION_VIEW for
                    // that address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown last, once every view has its listener. Being cancelable, it also closes on
            // Back or an outside tap.
            dialog.show();
        }
    }
    //endregion DIALOG < menú

}

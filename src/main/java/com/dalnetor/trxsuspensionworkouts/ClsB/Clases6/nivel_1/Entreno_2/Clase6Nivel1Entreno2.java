/*
 * Shows the ten exercises for one training day, each row with a name, an animated preview and a
 * fixed "35" seconds label, and runs a ten-second get-ready countdown before handing off to the
 * workout screen. Row taps and the share, menu, settings and pause buttons set the shared isPaused
 * or isCanceled flags. The countdown checks these flags on every tick and at finish, so leaving or
 * pausing stops it, and start() later resumes from timeRemaining. When the countdown ends without
 * interruption, it can whistle and speak the first exercise, then opens MainActivity1 and closes
 * this task's activities. An adaptive banner loads once its container is laid out, and the banner
 * follows the activity's pause, resume and destroy calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno2 extends AppCompatActivity {


    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate before any cue can be spoken; every use of it is guarded
     * by the "voz" preference.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the "voz" and "pito" switches. They are read each time they are
     * needed rather than cached, so a change made in settings applies on the next read.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, settings and row taps. The next tick then cancels the countdown
     * while timeRemaining keeps its last value, so start() resumes from there.
     */
    private boolean isPaused = false;

    /**
     * Set by row taps, close, back and onDestroy. Like isPaused, it stops the countdown and makes
     * onFinish return without opening the workout.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown: 10000 at first and updated on every tick. Pausing at
     * 6400 makes the next start() run a 6.4 second count.
     */
    private long timeRemaining = 10000;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens PREF_FILE in mode 0 (private) through the application context; this file, not the
     * default preferences, holds the subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    /**
     * Returns false for an item never saved, so a user with no stored purchase is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName){
        return getPreferenceObject().getBoolean(itemName,false);
    }
    /**
     * commit() writes synchronously, so the value is stored before the method returns.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);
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
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);


        // Glide.with(this) ties each asynchronous animation load to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);

        TextView secs01 = findViewById(R.id.secs01);
        // The durations are fixed display text and play no part in the countdown below.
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

        // The shared layout has fifteen exercise rows; this day uses the first ten, and rows 11 to
        // 15 are hidden further down.
        final LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // For each exercise, the title and description extras both come from the same string
        // resource, and the gif is the matching Gifs entry.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;

        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before opening the detail screen stops a running countdown.
                // On return nothing restarts it, so the user presses start again and it continues
                // from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // Each row passes its own fixed identifier in the "video" extra, together with its
                // title, description and gif.
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });

        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);
            }
        });


        // Only ten exercises exist for this day, so the spare rows are removed from the layout
        // entirely.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);




        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The SDK-wide request configuration is set here, before the posted runnable makes any
        // banner request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked to hide the banner container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after layout, so getAdSize can read the container's real
                                // width.
                                loadBanner();
                            }
                        });



        progressBar = findViewById(R.id.progressBar);
        // Progress falls from 100 to 0 during the countdown, and the 180 degree rotation makes the
        // bar shrink toward the opposite end.
        progressBar.setRotation(180f);

        textView =  findViewById(R.id.timer);
        textView2 =  findViewById(R.id.timer2);

        // Shown until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Must run before any initQueue call, since the start, pause and finish cues all go
        // through this manager.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown, then closes this screen and returns to the level list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses, so the start button resumes the countdown from
                // timeRemaining afterwards.
                isPaused = true;
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the returned reference is
                // not kept.
                DialogMenu dialog =  new Clase6Nivel1Entreno2.DialogMenu(Clase6Nivel1Entreno2.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first keeps the countdown from finishing while the settings screen is
                // open.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause is announced before the flag is set; the timer stops on its next tick,
                // at most 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });



        onNewIntent(getIntent());
    }


    @SuppressLint("SetTextI18n")
    private void start(){
        // Clearing both flags first matters, because the new timer's first tick checks them and
        // would cancel itself if either were still set.
        isPaused = false;
        isCanceled = false;

        // On the first press this is 10000; after a pause it is the value saved by the last
        // completed tick.
        long startTime = timeRemaining;

        // Cancelling any earlier timer keeps two timers from updating the same views and
        // timeRemaining at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms interval gives ten ticks per second, matching the progress scale of one unit
        // per 100 ms.
        countDownTimer = new CountDownTimer(startTime, 100) {

            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    // Cancelling from inside the tick stops further callbacks, leaving
                    // timeRemaining at the previous tick's value.
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows "9" and 950 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 10000 ms gives 100 and 6400 ms gives 64, so the bar spans 100
                    // to 0 over ten seconds.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A timer that reaches its end after a pause, close or destroy does not launch the
                // workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle and the voice default to on when the preference was never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same resource shown on the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens the workout with no transition animation. finishAffinity then closes this
                // activity and those below it with the same affinity, so going back from the
                // workout does not land here.
                Intent i = new Intent(Clase6Nivel1Entreno2.this, MainActivity1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start cue is queued just after the timer begins, on every press including a resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }//Start

    @Override
    public void onBackPressed() {
        // Matches the close button: it cancels the countdown, then opens the level list in place
        // of this screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }


    /**
     * An inner class, so its listeners can call this activity's startActivity and
     * getSubscribeItemValueFromPref.
     */
    public class DialogMenu{

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only dialog_menu's own views
            // are drawn; setCancelable(true) lets the back key close it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView exit = dialog.findViewById(R.id.buttonCerrar);
            Button botonPro = dialog.findViewById(R.id.buttonPro);
            Button botonOtherApps = dialog.findViewById(R.id.buttonOtherApps);



            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A monthly subscription hides the Pro button.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                botonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            botonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the application context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            botonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands a view intent for the developer's store page to whatever app handles
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=6714107968326890021"));
                    startActivity(intent);
                }
            });

            // Shown only after every listener is attached.
            dialog.show();
        }
    }



    @Override
    public void onPause() {
        // adView stays null until loadBanner runs from the posted runnable, so these checks cover
        // lifecycle calls that arrive earlier.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes any later tick cancel the timer and onFinish return, so a
        // destroyed activity never starts the workout.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a new AdView; clearing the container first keeps it to a single
        // banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size and unit id are set before loadAd issues the request.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the laid-out width in pixels, which is 0 if the container has not been measured
        // yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: for example, 1080 px at density 2.625
        // gives 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size that fits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

/*
 * Shows one ten-exercise workout screen. It fills each row with an exercise name, an animated GIF
 * and a fixed 35 label, hides the five unused rows, and opens a detail screen when a row is
 * tapped. start() runs a single countdown from timeRemaining (10 s at first) with 100 ms ticks,
 * updating the seconds text and a flipped progress bar. At zero it plays a whistle and speaks the
 * first exercise name according to the user's preferences, then launches M1 and finishes the
 * affinity stack. Every control that interrupts or leaves the screen sets the shared flags
 * isPaused or isCanceled, which the timer checks on each tick and at finish. Purchase flags in a
 * private preference file decide whether the banner container and the dialog's Pro button are
 * shown, while an adaptive banner is loaded after layout and follows the activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno14 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the preference file holding purchase flags keyed by SKU; it is separate from the
     * default preferences that hold the voice and whistle settings read in start() and the pause
     * handler.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialised in onCreate; every spoken cue on this screen goes through its
     * initQueue.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by pause, share, menu, settings and the row taps; the running countdown cancels itself
     * on its next tick while this or isCanceled is true, and start() clears both.
     */
    private boolean isPaused = false;
    /**
     * Also set by close, back and onDestroy; while either flag is set, onFinish returns early, so
     * M1 is only opened by an uninterrupted countdown.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, overwritten on every tick, so a later start() resumes
     * from the last tick: paused at 6400 ms, pressing play builds a 6400 ms timer instead of a
     * fresh 10000 ms one.
     */
    private long timeRemaining =  10000;

    /**
     * Looks the file up by name on each call with mode 0 (private), so nothing is cached between
     * reads.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor each time; callers must commit or apply it themselves.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the SKU was never stored, so a user with no saved purchase is treated as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        return getPreferenceObject().getBoolean(itemSku, false);
    }

    // Create functions necessary for storing and reading item/sub
    // purchase status from user's preference data.
    public void saveSubscribeItemValueToPref(String itemSku, boolean value) {
        // commit writes synchronously before returning, so a read straight after this call sees
        // the new value; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(itemSku, value).commit();
    }


    private FrameLayout adContainerView;
    private AdView adView;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity while a
        // countdown is running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout has fifteen exercise rows; this workout fills ten and hides the rest further
        // down.
        setContentView(R.layout.activity_clase);



        ImageView image = findViewById(R.id.image);

        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia18);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        // Rows 1 to 10 list the exercises in workout order, and the same order is repeated for the
        // GIFs, the detail extras and the captured strings, so swapping an exercise means editing
        // all four places.
        TextView text01= findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02= findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03= findViewById(R.id.text03);
        text03.setText(R.string.z78);

        TextView text04= findViewById(R.id.text04);
        text04.setText(R.string.z01);

        TextView text05= findViewById(R.id.text05);
        text05.setText(R.string.z38);

        TextView text06= findViewById(R.id.text06);
        text06.setText(R.string.z73);

        TextView text07= findViewById(R.id.text07);
        text07.setText(R.string.z102);

        TextView text08= findViewById(R.id.text08);
        text08.setText(R.string.z37);

        TextView text09= findViewById(R.id.text09);
        text09.setText(R.string.z32);

        TextView text10= findViewById(R.id.text10);
        text10.setText(R.string.z64);


        // Glide loads each animation by its Gifs key into the matching GifImageView, bound to this
        // activity's lifecycle.
        GifImageView gifImageView1 = findViewById(R.id.gif01);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z11).into(gifImageView1);
        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z15).into(gifImageView2);
        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z78).into(gifImageView3);
        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z01).into(gifImageView4);
        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z38).into(gifImageView5);
        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z73).into(gifImageView6);
        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z102).into(gifImageView7);
        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z37).into(gifImageView8);
        GifImageView gifImageView9 = findViewById(R.id.gif09);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z32).into(gifImageView9);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(Clase6Nivel2Entreno14.this).load(Gifs.z64).into(gifImageView10);


        // Every row shows 35 as its duration label; these texts are display only, and the
        // countdown on this screen is driven by timeRemaining, not by them.
        TextView secs1= findViewById(R.id.secs01);
        secs1.setText("35");
        TextView secs2= findViewById(R.id.secs02);
        secs2.setText("35");
        TextView secs3= findViewById(R.id.secs03);
        secs3.setText("35");
        TextView secs4= findViewById(R.id.secs04);
        secs4.setText("35");
        TextView secs5= findViewById(R.id.secs05);
        secs5.setText("35");
        TextView secs6= findViewById(R.id.secs06);
        secs6.setText("35");
        TextView secs7= findViewById(R.id.secs07);
        secs7.setText("35");
        TextView secs8= findViewById(R.id.secs08);
        secs8.setText("35");
        TextView secs9= findViewById(R.id.secs09);
        secs9.setText("35");
        TextView secs10= findViewById(R.id.secs10);
        secs10.setText("35");

        // Rows 11 to 15 are looked up only to be hidden; they get no click listener.
        LinearLayout c1 = findViewById(R.id.layoutEjer01);
        LinearLayout c2 = findViewById(R.id.layoutEjer02);
        LinearLayout c3 = findViewById(R.id.layoutEjer03);
        LinearLayout c4 = findViewById(R.id.layoutEjer04);
        LinearLayout c5 = findViewById(R.id.layoutEjer05);
        LinearLayout c6 = findViewById(R.id.layoutEjer06);
        LinearLayout c7 = findViewById(R.id.layoutEjer07);
        LinearLayout c8 = findViewById(R.id.layoutEjer08);
        LinearLayout c9 = findViewById(R.id.layoutEjer09);
        LinearLayout c10 = findViewById(R.id.layoutEjer10);
        LinearLayout c11 = findViewById(R.id.layoutEjer11);
        LinearLayout c12 = findViewById(R.id.layoutEjer12);
        LinearLayout c13 = findViewById(R.id.layoutEjer13);
        LinearLayout c14 = findViewById(R.id.layoutEjer14);
        LinearLayout c15 = findViewById(R.id.layoutEjer15);

        // Title, description and GIF key are captured per row as effectively final locals so the
        // anonymous click listeners below can pass them as extras.
        String titu01 = getString(R.string.z11);
        String desc01 = getString(R.string.Desc_z11);
        String gif01 = Gifs.z11;

        String titu02 = getString(R.string.z15);
        String desc02 = getString(R.string.Desc_z15);
        String gif02 = Gifs.z15;

        String titu03 = getString(R.string.z78);
        String desc03 = getString(R.string.Desc_z78);
        String gif03 = Gifs.z78;

        String titu04 = getString(R.string.z01);
        String desc04 = getString(R.string.Desc_z01);
        String gif04 = Gifs.z01;

        String titu05 = getString(R.string.z38);
        String desc05 = getString(R.string.Desc_z38);
        String gif05 = Gifs.z38;

        String titu06 = getString(R.string.z73);
        String desc06 = getString(R.string.Desc_z73);
        String gif06 = Gifs.z73;

        String titu07 = getString(R.string.z102);
        String desc07 = getString(R.string.Desc_z102);
        String gif07 = Gifs.z102;

        String titu08 = getString(R.string.z37);
        String desc08 = getString(R.string.Desc_z37);
        String gif08 = Gifs.z37;

        String titu09 = getString(R.string.z32);
        String desc09 = getString(R.string.Desc_z32);
        String gif09 = Gifs.z32;

        String titu10 = getString(R.string.z64);
        String desc10 = getString(R.string.Desc_z64);
        String gif10 = Gifs.z64;

        c1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Setting both flags makes a running countdown cancel itself on its next tick and
                // stops onFinish from opening M1 while the detail screen is on top; back here, the
                // user presses play to resume from timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                // The video value is a per-exercise id passed through as a plain string;
                // DetailActCls reads the same four keys for every row.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);

            }
        });

        // Same flow as the first row, with the second exercise's strings, GIF key and video id.
        c2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);

            }
        });

        c3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });

        c4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);

            }
        });

        c5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });

        c6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);

            }
        });

        c7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);

            }
        });

        c8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);

            }
        });

        c9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);

            }
        });

        c10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);

                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);

            }
        });

        // These rows are unused in this ten-exercise workout, and GONE also removes their space
        // from the layout.
        c11.setVisibility(View.GONE);
        c12.setVisibility(View.GONE);
        c13.setVisibility(View.GONE);
        c14.setVisibility(View.GONE);
        c15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion
                ());


        // The completion callback is empty, so nothing waits for initialisation; the banner
        // request below is not gated on it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test device list applies to ad requests made after this call, including the one in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(
                        Arrays.asList("ABCDEF012345")).build());


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is consulted here: when it is true the banner container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // loadBanner runs on the UI thread after layout, so getAdSize can read the
                        // container's measured width.
                        loadBanner();
                    }
                });



        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar flipped end to end, so it shrinks from the
        // opposite side as the progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this text.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised before any button can be pressed, since the play and pause handlers queue
        // speech through it.
        ttsManager.init(Clase6Nivel2Entreno14.this);


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the timer cancelled before leaving, so a countdown still ticking cannot
                // open M1 after this screen is gone.
                isCanceled = true;

                // Finishing before launching C6ActN2 keeps this workout screen off the back stack.
                Clase6Nivel2Entreno14.this.finish();//finalizar la actividad thats it!!
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);

            }
        });

        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses; the countdown stops on its next tick and resumes from timeRemaining
                // when play is pressed.
                isPaused = true;


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares plain text only, through a system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // custom dialog
                // The instance is not kept because the constructor already shows the dialog.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase6Nivel2Entreno14.this);

            }
        });

        ImageView btnEditar = findViewById(R.id.buttonEditar);
        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings changed there take effect at once, because voz and pito are read from
                // sharedPref each time they are needed rather than cached.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });
        // Obtiene la configuración de las preferencias favoritas del usuario
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // start() cancels any earlier timer first, so pressing play again while counting
                // restarts from the current remaining time instead of running two timers.
                start();

            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // The pause cue is spoken before the flag is set; the countdown itself only stops
                // at its next tick, up to 100 ms later.
                if( sharedPref.getBoolean("voz", true)){

                    String queue = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(queue);
                }
                isPaused = true;

            }
        });

        // Passes the launch intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }


    /**
     * Restarts the countdown from timeRemaining: it clears both flags, replaces any previous
     * timer, and announces the start when voice is enabled.
     */
    @SuppressLint("SetTextI18n")
    private void start(){

        isPaused = false;
        isCanceled = false;


        // Local copy taken before the timer starts, because the field is then updated by every
        // tick.
        long timeRemaining =  this.timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; each tick either cancels the timer when a flag is set or refreshes
        // the display and saves the remaining time.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {


            public void onTick(long millisUntilFinished) {

                // This check is the only place the timer is stopped by pause, close or leaving:
                // flag changes elsewhere take effect here.
                if (isPaused || isCanceled) {

                    cancel();

                } else {

                    // Integer division rounds down, so 9950 ms shows 9 and the last second shows
                    // 0.
                    textView.setText((String.valueOf(millisUntilFinished / 1000)));
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100 and 3500 ms gives 35.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Actualiza la variable que almacena el tiempo restante
                    Clase6Nivel2Entreno14.this.timeRemaining = millisUntilFinished;

                }
            }

            public void onFinish() {
                // Guards against a countdown that ends while a flag is set, so interrupted runs
                // never advance to M1.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice are both on when the user has never changed these settings,
                // since the defaults are true.
                if( sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if( sharedPref.getBoolean("voz", true)){

                    // Announces the first exercise, matching the first row, as the workout screen
                    // M1 opens.
                    String queue = getResources().getString(R.string.z11);
                    ttsManager.initQueue(queue);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 immediate.
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so back from M1 does not return to this countdown.
                Clase6Nivel2Entreno14.this.finishAffinity();//finalizar la actividad thats it!!
            }

        }.start();

        if( sharedPref.getBoolean("voz", true)){

            // Queued right after the timer starts, so speech and counting begin together.
            String queue = getResources().getString(R.string.start2);
            ttsManager.initQueue(queue);
        }


    }

    @Override
    public void onBackPressed() {

        // Cancelar la cuenta atrás cuando se retrocede a la actividad anterior
        // Para asegurarte de que la cuenta atrás no siga funcionando cuando el activity se cierre

        isCanceled = true;

        finish();
        // Back always leads to C6ActN2 rather than to whatever screen opened this one.
        Intent intent = new Intent(this, C6ActN2.class);
        startActivity(intent);
    }





    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in every
        // lifecycle method.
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
        // Flags the timer so a countdown still scheduled after destruction cancels itself and
        // skips onFinish.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new AdView, installs it as the container's only child, sizes it from the container
     * width and starts the request; it must run after layout so that width is known.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container never holds two ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp and asks for an anchored adaptive banner of
     * that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured width in pixels; it is only non-zero once the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // If the container was never laid out, falls back to the full screen width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp: 1080 px at density 2.625 is 411.4, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /*
        ========================================================================
         dialogo para selecionar menu
        ========================================================================
         */

    public class DialogMenu {
        /**
         * Builds and shows the menu dialog at construction time: a close button, a Pro button that
         * opens SubsActivity, and a button that opens the developer's store page.
         */
        DialogMenu(Context context) {



            Dialog dialog  = new Dialog(context);

            // Must run before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also dismisses the dialog, not just the close
            // button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView btnClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button btnOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            // ocultar boton PRO si ya está activo en memoria
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                btnPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Opens the subscription screen on top of this one; the dialog stays open
                    // underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Opens the developer page in the Play Store or a browser through ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });


            // Shows the dialog here, since the caller keeps no reference to show it later.
            dialog.show();
        }
    }
}

/*
 * Sets up a single workout's start screen: ten exercise rows get a title, an animated image and a
 * 35-second label, five spare rows are hidden, and nothing counts down until the continue button
 * calls start(). The pause, share, menu, edit and row-tap handlers never stop the timer
 * themselves; they only raise isPaused or isCanceled, and the timer stops on its next tick while
 * keeping its last remaining time, so a later start() resumes from there. When the countdown runs
 * out with neither flag set, it plays a whistle and speaks, each depending on a default
 * preference, then opens M1 and clears the task's activities. Subscription flags in a separate
 * private preference file decide whether the banner container and the menu's Pro button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * One workout screen of a plan. It shows ten exercises and a 10-second lead-in countdown, then
 * hands off to M1. The two flags, isPaused and isCanceled, and timeRemaining are shared
 * between the buttons and the running timer.
 */
public class Clase6Nivel1Entreno23 extends AppCompatActivity {

    // Banner
    private static final String TAG = "MyActivity";
    /**
     * Container the banner is placed into; its measured width sets the ad width in getAdSize(),
     * and it is hidden when the monthly subscription flag is true.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner() runs, which is why every lifecycle method checks it
     * before forwarding pause, resume or destroy.
     */
    private AdView adView;

    //Banners IDs
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /////////////////////////////////// Progress Bar /////////////////////////////////////////////
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left while ticking; textView2 shows the start label before the
     * first tick and is cleared on every active tick.
     */
    private TextView textView,textView2;
    /**
     * Created and initialised in onCreate, before any click can reach start() or the pause handler
     * that queue speech on it.
     */
    private TTSManager ttsManager = null;
    /**
     * Name of the private preference file that holds the subscription flags, separate from the
     * default preferences that hold "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) switches, both
     * treated as on when missing; assigned in onCreate before any button can be pressed.
     */
    private SharedPreferences sharedPref;
    /**
     * Both flags start false; start() clears them, and any handler that sets one makes the running
     * timer cancel itself on its next tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the timer built by the latest start() call so a repeated call can cancel it before
     * replacing it, leaving only one countdown running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000; each active tick overwrites it, so
     * after a pause start() resumes from the last value seen, e.g. 6300 ms resumes a 6.3 s
     * countdown.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is the private mode, so this file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Opens the same private file as getPreferenceObject() and returns a fresh editor on each
     * call.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any item ID never stored, so a user with no saved subscription sees the
     * banner and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String itemID) {
        return getPreferenceObject().getBoolean(itemID, false);
    }

    /**
     * commit() writes synchronously and reports success, unlike apply(), so the value is on disk
     * when this returns.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean value) {
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    /**
     * Builds the whole screen in one pass, then waits: no countdown starts here, only the continue
     * button begins it via start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation does not recreate the activity and reset the timer state
        // held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //IMAGES
        final ImageView imageView = (ImageView)findViewById(R.id.image);
        // Header image and title strings are fixed for this workout; changing the plan means
        // changing these resource IDs.
        imageView.setImageResource(R.drawable.clases_06);

        //TITULO
        final TextView titulo = (TextView) findViewById(R.id.titulo);
        String Titulo = getString(R.string.dia30);
        titulo.setText(Titulo);

        //DESCRIPCION
        final TextView desc = (TextView) findViewById(R.id.desc);
        String Desc = getString(R.string.Desc_planes_17);
        desc.setText(Desc);


        // EJERCICIOS
        //Texto
        final TextView text01 = (TextView) findViewById(R.id.text01);
        // Row texts are filled in the same order as the GIFs and detail extras below; index N of
        // each list must describe the same exercise.
        String title01 = getString(R.string.z11);
        text01.setText(title01);

        final TextView text02 = (TextView) findViewById(R.id.text02);
        String title02 = getString(R.string.z15);
        text02.setText(title02);

        final TextView text03 = (TextView) findViewById(R.id.text03);
        String title03 = getString(R.string.z32);
        text03.setText(title03);

        final TextView text04 = (TextView) findViewById(R.id.text04);
        String title04 = getString(R.string.z38);
        text04.setText(title04);

        final TextView text05 = (TextView) findViewById(R.id.text05);
        String title05 = getString(R.string.z39);
        text05.setText(title05);

        final TextView text06 = (TextView) findViewById(R.id.text06);
        String title06 = getString(R.string.z43);
        text06.setText(title06);

        final TextView text07 = (TextView) findViewById(R.id.text07);
        String title07 = getString(R.string.z49);
        text07.setText(title07);

        final TextView text08 = (TextView) findViewById(R.id.text08);
        String title08 = getString(R.string.z74);
        text08.setText(title08);

        final TextView text09 = (TextView) findViewById(R.id.text09);
        String title09 = getString(R.string.z75);
        text09.setText(title09);

        final TextView text10 = (TextView) findViewById(R.id.text10);
        String title10 = getString(R.string.z99);
        text10.setText(title10);


        //Gifs
        final GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each GIF into its view asynchronously; the Gifs constants are the same
        // values passed to the detail screen as "gif".
        Glide.with(this).load(Gifs.z11).into(gif01);

        final GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        final GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gif03);

        final GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gif04);

        final GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gif05);

        final GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gif06);

        final GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gif07);

        final GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gif08);

        final GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gif09);

        final GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gif10);

        //Segundos
        final TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Each row shows 35 as its seconds label; the value is only displayed here and is not used
        // by the timer on this screen.
        secs01.setText("35");

        final TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("35");

        final TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("35");

        final TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");

        final TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");

        final TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");

        final TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");

        final TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");

        final TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");

        final TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");

        //Layout
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        // The layout defines fifteen rows; rows 11 to 15 are hidden further down because this
        // workout fills only ten.
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        //Titulos
        String titu01 = getString(R.string.z11);
        // Titles, descriptions and GIF references are captured as effectively final locals so the
        // anonymous click listeners below can pass them as intent extras.
        String titu02 = getString(R.string.z15);
        String titu03 = getString(R.string.z32);
        String titu04 = getString(R.string.z38);
        String titu05 = getString(R.string.z39);
        String titu06 = getString(R.string.z43);
        String titu07 = getString(R.string.z49);
        String titu08 = getString(R.string.z74);
        String titu09 = getString(R.string.z75);
        String titu10 = getString(R.string.z99);

        //Descripcion
        String des01 = getString(R.string.Desc_z11);
        String des02 = getString(R.string.Desc_z15);
        String des03 = getString(R.string.Desc_z32);
        String des04 = getString(R.string.Desc_z38);
        String des05 = getString(R.string.Desc_z39);
        String des06 = getString(R.string.Desc_z43);
        String des07 = getString(R.string.Desc_z49);
        String des08 = getString(R.string.Desc_z74);
        String des09 = getString(R.string.Desc_z75);
        String des10 = getString(R.string.Desc_z99);

        //Gifs
        String g01 = Gifs.z11;
        String g02 = Gifs.z15;
        String g03 = Gifs.z32;
        String g04 = Gifs.z38;
        String g05 = Gifs.z39;
        String g06 = Gifs.z43;
        String g07 = Gifs.z49;
        String g08 = Gifs.z74;
        String g09 = Gifs.z75;
        String g10 = Gifs.z99;

        // Each row tap sets both flags, so the countdown stops on its next tick; on return the
        // user must press continue, which clears the flags and resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is a fixed identifier passed as-is to DetailActCls along with
                // the title, description and GIF of the same exercise.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "GzjEFH4ioqY");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "P7nsub4t6AE");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "RbeZLKiAk50");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "sFNgGBd9M7w");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stop the timer and open the exercise detail
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno23.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "eEH107-AsGI");
                startActivity(i);
            }
        });

        // GONE rather than INVISIBLE, so the unused rows take up no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Banners

        //Getting Google Ads SDK version
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    // Initialisation result is ignored; the banner request is not held back until
                    // this callback fires.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Obtain the FrameLayout.
        adContainerView = findViewById(R.id.ad_view_container);

        // Oculta el banner si el usuario está suscrito
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // The container is hidden only when the monthly flag is true; the banner load is
            // posted in both cases.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        };

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Runs after the container has been laid out, so getAdSize() can read a
                    // non-zero width instead of falling back to the full screen width.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //Progress Bar
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it drains toward the opposite end from its unrotated
        // direction as progress falls during the countdown.
        progressBar.setRotation(180);

        // Progress Bar - TextView
        textView = (TextView) findViewById(R.id.timer);
        textView2 =(TextView) findViewById(R.id.timer2);
        // Shown until the first active tick clears it.
        textView2.setText(R.string.start);

        //TTS
        ttsManager = new TTSManager();
        // TTS is set up before any handler that can call initQueue() can run.
        ttsManager.init(this);

        // Close sets only isCanceled, which stops the timer and keeps a pending onFinish from
        // opening M1, then returns to the plan list C6ActN1.
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener()
                                       {
                                           @Override
                                           public void onClick(View v)
                                           {
                                               isCanceled = true;
                                               finish();
                                               startActivity(new Intent(getApplicationContext(), C6ActN1.class));
                                           }
                                       }
        );

        // Sharing only pauses; the user must press continue after coming back to resume the
        // countdown.
        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener()
                                       {
                                           @Override
                                           public void onClick(View v)
                                           {
                                               // Set before the chooser opens, so the timer stops
                                               // on its next tick while the share sheet is in
                                               // front.
                                               isPaused = true;
                                               Intent intent = new Intent(Intent.ACTION_SEND);
                                               intent.setType("text/plain");
                                               intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                                               startActivity(Intent.createChooser(intent, "Share with"));
                                           }
                                       }
        );

        // The menu dialog is shown by the DialogMenu constructor itself; the countdown stays
        // paused after the dialog closes until continue is pressed.
        ImageView buttonMenu = (ImageView)findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(View v)
                                          {
                                              // DIALOG MENU
                                              isPaused = true;
                                              DialogMenu DM = new DialogMenu(Clase6Nivel1Entreno23.this);
                                          }
                                      }
        );

        // Settings such as the "voz" and "pito" switches can be changed here; they are read again
        // at each speak or whistle point, so changes apply on resume.
        ImageView buttonEditar = (ImageView)findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(View v)
                                          {
                                              // Pauses rather than cancels, so timeRemaining is
                                              // kept for resuming after returning from settings.
                                              isPaused = true;
                                              startActivity(new Intent(Clase6Nivel1Entreno23.this.getApplication(), UserSettingsActivity.class));
                                          }
                                      }
        );

        //SHARED PREFERENCES
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Botones

        ImageView Continuar = (ImageView)findViewById(R.id.continuar);
        // The only caller of start(); pressing it again while running replaces the current timer
        // with a new one from timeRemaining and speaks the start prompt again.
        Continuar.setOnClickListener(new View.OnClickListener()
                                     {
                                         @Override
                                         public void onClick(View v)
                                         {
                                             start();
                                         }
                                     }
        );

        // Pause only sets the flag; the timer cancels itself on its next tick, at most about 100
        // ms later.
        ImageView Pausar = (ImageView)findViewById(R.id.pausa);
        Pausar.setOnClickListener(new View.OnClickListener()
                                  {
                                      @Override
                                      public void onClick(View v)
                                      {

                                          // Voz + TIP
                                          if (sharedPref.getBoolean("voz", true)) {
                                              // The pause prompt is spoken only when "voz" is true
                                              // or unset.
                                              String text = getResources().getString(R.string.sn_pause);
                                              ttsManager.initQueue(text);
                                          };

                                          // isCanceled is left false here, so only isPaused blocks
                                          // onTick and onFinish until continue clears it.
                                          isPaused = true;

                                      }
                                  }
        );

        // Process the intent that started this activity.
        onNewIntent(this.getIntent());
    }

    /**
     * Clears both flags first, since a timer that saw a flag has already cancelled itself and a
     * new one must replace it.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Each call builds a new timer from the current timeRemaining, ticking every 100 ms.
        if (countDownTimer != null) {
            // Cancelling the old timer before building a new one keeps two timers from ticking
            // against the same fields.
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with a 100 ms interval; e.g. after a pause at 4200 ms a
        // new call runs a 4.2 s timer.
        countDownTimer = new CountDownTimer(timeRemaining,100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Either flag stops the display updates and the timer itself on this tick, leaving
                // timeRemaining at the previous tick's value.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds: 9950 ms shows 9, and the last second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");
                    // Progress is in tenths of a second left, e.g. 10000 ms gives 100 and 2500 ms
                    // gives 25.
                    int progress = (int)(millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Saved on every active tick so a later start() picks up from here.
                    timeRemaining = millisUntilFinished;
                }else {
                    // The pause and cancel flags are checked here. Setting them stops the
                    // timer on its next tick, not at once, and the tick that sees them leaves
                    // timeRemaining unchanged.
                    cancel();
                }
            }

            // Reached when the countdown runs out; the flag check guards against a pause, cancel
            // or onDestroy that landed between the last tick and the finish.
            @Override
            public void onFinish() {
                // Returning here means M1 is never opened for a flagged run; continue must be
                // pressed to finish the countdown.
                if (isPaused || isCanceled) {
                    return;
                }

                // Silbato
                if (sharedPref.getBoolean("pito", true)) {
                    // Whistle plays only when "pito" is true or unset.
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Voz + TIP
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first exercise's name (z11, the same string as row 1), only when
                    // "voz" is true or unset.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                };
                // Empties the bar before leaving, since the last tick can leave it a little above
                // zero.
                progressBar.setProgress(0);

                // M1 is started before finishAffinity(), so the new screen is launched while this
                // one and the task's other activities close.
                Intent i = new Intent(Clase6Nivel1Entreno23.this, M1.class);
                startActivity(i);
                // override transition to skip animation
                overridePendingTransition(0, 0);
                // Clears this activity and those below it in the task, so back from M1 does not
                // return to this countdown.
                finishAffinity();
            }
        }.start();
        //Voz
        if (sharedPref.getBoolean("voz", true)) {
            // Queued right after the timer starts, on every start() call including each resume.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        };
    }

    /**
     * Same path as the close button: cancel the countdown so no handoff to M1 can follow, close,
     * and open C6ActN1.
     */
    @Override
    public void onBackPressed() {
        // Set before finish() so a timer still ticking sees the flag and cancels itself.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner() has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // The ad view is resumed after the activity's own resume.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroying the ad view releases its resources; it is not reused after this.
        if (adView != null) {
            adView.destroy();
        }
        // Flags the countdown so a timer outliving the activity stops on its next tick and its
        // onFinish does not start M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called when loading a banner ad.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // Each call creates a new AdView bound to the fixed unit ID.
        adView.setAdUnitId(AD_UNIT_ID);
        // Emptying the container first keeps exactly one ad view in it if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Width must be known before setAdSize(), which is why this runs only from the posted
        // runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; the request carries no extra targeting beyond the default builder.
        adView.loadAd(adRequest);
    }

    /**
     * Gets the adaptive banner ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        // Metrics supply both the pixel density and the full screen width used as the fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, zero if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container reports zero.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels as the adaptive size API expects, e.g.
        // 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /////////////////////////////////// DIALOG MENU //////////////////////////////////////////////

    public class DialogMenu {

        /**
         * Building the object is enough to show the dialog; it keeps no reference to it after
         * show().
         */
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);

            // Must come before setContentView(), since window features have to be requested before
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key closes the dialog; the workout stays paused either way.
            dialog.setCancelable(true);
            // Transparent window background so only the shapes in dialog_menu are visible behind
            // the buttons.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Cerrar
            dialog.setContentView(R.layout.dialog_menu);
            // Views are looked up on the dialog, not the activity, since they live in dialog_menu.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);

            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            // Dismissing only closes the menu; isPaused stays true until continue is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Desaparecer boton de PRO si el usuario esta suscrito
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                // The Pro button is hidden when the monthly subscription flag is true.
                buttonPro.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            };

            // Opens the subscription screen using the application context; the dialog stays open
            // behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            // Opens the store developer page through an ACTION_VIEW intent, leaving the choice of
            // handler to the system.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                // OtherApps

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown last, after all views are wired, so no button can be pressed before its
            // listener is set.
            dialog.show();
        }

    }

}

/*
 * Shows one workout day: a header, eight exercise rows (each with a label, an animated GIF and a
 * fixed "20" seconds marker) and a single countdown that runs when the user taps start. Tapping a
 * row stops the countdown and opens a detail screen with that exercise's title, description, GIF
 * and video id. start() drives the countdown, and its timer callbacks read the shared fields
 * isPaused, isCanceled and timerGeneration to decide whether to keep going. At zero it may whistle
 * and speak, then opens the next screen and finishes this one along with the activities below it
 * that share its affinity. A banner ad sits in a container whose visibility follows a stored
 * subscription flag, and the ad view follows the activity's pause, resume and destroy callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C4N1E4 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier passed to each AdView created in loadBanner().
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish queue spoken
     * text through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and exercise-row handlers; the running timer checks
     * it on its next tick and cancels itself, keeping timeRemaining for a later resume.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, destroy, exercise rows) so that a timer still
     * running never opens the next screen from onFinish.
     */
    private boolean isCanceled = false;
    /**
     * Incremented by every start(); each timer keeps the value it was started with and stops once
     * a newer start() has replaced it.
     */
    private int timerGeneration = 0;
    /**
     * Gets progress values 0..100, one unit per 100 ms of the 10 s countdown, and is rotated 180
     * degrees in onCreate.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    private SharedPreferences sharedPref;

    /**
     * Milliseconds still left on the countdown; starts at 10 s and is overwritten on each tick, so
     * start() after a pause resumes from the last tick instead of from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Holds the banner; hidden when the stored monthly subscription flag is true.
     */
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner() runs, which is why the lifecycle methods check it before
     * use.
     */
    private AdView adView;//ingreso de plataforma admob para agregar banner


    /**
     * Mode 0 is Context.MODE_PRIVATE, so this file is private to the app; it stores the
     * subscription flags, apart from the default preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Any key never stored reads as false, so on a fresh install the banner and the Pro button are
     * shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait so a rotation does not rebuild the activity, which would restart the
        // countdown state from its field defaults.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);

        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z55);

        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        TextView secs08 = (TextView) findViewById(R.id.secs08);

        // The "20" labels are fixed display text; the countdown uses timeRemaining (10 s), not
        // these values.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

        LinearLayout layoutEjer01 = (LinearLayout)findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout)findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout)findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout)findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout)findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout)findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout)findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout)findViewById(R.id.layoutEjer08);

        // Resolved once here and captured as finals by the row click listeners below, each row
        // sending its own title, description and GIF.
        final String titu01 = getResources().getString(R.string.z63);
        final String des01 = getResources().getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;
        final String titu02 = getResources().getString(R.string.z33);
        final String des02 = getResources().getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;
        final String titu03 = getResources().getString(R.string.z38);
        final String des03 = getResources().getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;
        final String titu04 = getResources().getString(R.string.z39);
        final String des04 = getResources().getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;
        final String titu05 = getResources().getString(R.string.z43);
        final String des05 = getResources().getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;
        final String titu06 = getResources().getString(R.string.z49);
        final String des06 = getResources().getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        final String titu07 = getResources().getString(R.string.z52);
        final String des07 = getResources().getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;
        final String titu08 = getResources().getString(R.string.z55);
        final String des08 = getResources().getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing and cancelling first makes the running timer cancel on its next tick, so
                // the countdown does not finish and move on while the detail screen is open; the
                // user must press start again on return.
                isPaused = true;
                isCanceled = true;
                // DetailActCls reads the extras "titulo", "desc", "gif" and "video"; the other
                // seven rows differ only in their values.
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","R4repvKqAmw");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N1E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","yadSyxuu0DA");
                startActivity(intent);
            }
        });


        //plataforma admob para agregar banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits on SDK initialisation before
        // requesting an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device ids as test devices for every later ad request from this
        // process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; when true the container is GONE, yet loadBanner()
        // is still posted and builds an ad view inside it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container's layout pass, so getAdSize() can read
                                // a real width; when the container is GONE its width stays 0 and
                                // getAdSize() falls back to the screen width.
                                loadBanner();
                            }
                        });


        //inicializacion del contador
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so a falling progress value drains it from the
        // opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // init gets this activity as its context; speech queued before the engine is ready depends
        // on TTSManager, whose code is not in this document.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //CIERRA LA ACTIVIDA SERIE Y REGRESA A LA ACTIVIDAD DE DETALLE DE RUTINA
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled before finish() keeps a running timer from reaching onFinish
                // and opening the next screen after the routine screen is shown.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN1.class);
                startActivity(intent);
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pauses the countdown while the share chooser is in front; the user resumes with
                // start.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        //ABRE EL DIALOGO PERSONALIZADO
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                DialogMenu dialogMenu = new DialogMenu(C4N1E4.this);
            }
        });
        //ABRE CONFIGURACION DE USUARIO
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing here keeps the timer from finishing while the settings screen is open,
                // so changed "voz" or "pito" values apply when the user resumes.
                isPaused = true;
                Intent ajustesUsuario = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(ajustesUsuario);
            }
        });

        //Obtiene los datos guardados en la Configuracion del usuario

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //***Boton Start/Continuar***
        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap starts a new timer from timeRemaining; an earlier timer sees the bumped
                // generation and cancels itself on its next tick.
                start();
            }
        });
        //***Boton Pause
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // "voz" defaults to true, so speech is on until the user turns it off in settings.
                if(sharedPref.getBoolean("voz", true)){
                    //Dice pause
                    String text1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text1);
                }

                // Only sets the flag: the timer notices it within about 100 ms on its next tick,
                // and timeRemaining keeps the last ticked value.
                isPaused = true;
            }
        });

        // Sends the launching intent through onNewIntent; this class does not override
        // onNewIntent.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining, ticking every 100 ms and updating the
     * text, progress bar and timeRemaining on each tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // For example, two quick taps give generations 1 and 2; timer 1 then sees 1 != 2 on its
        // next tick and cancels, so only timer 2 runs.
        final int generation = ++timerGeneration;
        new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The timer cannot be stopped from outside, so each tick checks the shared flags
                // and the generation, and the timer cancels itself when any of them says it is
                // stale.
                if (isPaused || isCanceled || generation != timerGeneration) {
                    cancel();
                } else {//***Cuando se le da Play correr cuenta regresiva***
                    // Integer division gives whole seconds left: 7350 ms shows "7".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Maps milliseconds to the bar's units: 7350 ms gives 73 and 10000 ms gives
                    // 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;//***Pido el tiempo restante de millisUntilFinished y lo guado en timeRemaining
                }

            }

            @Override
            public void onFinish() {
                // A pause, cancel or newer start() may happen after the last tick, so the same
                // check is repeated here before any sound or navigation.
                if (isPaused || isCanceled || generation != timerGeneration) {
                    return;
                }

                // "pito" defaults to true, so the whistle plays unless the user turns it off.
                if(sharedPref.getBoolean("pito", true)){//si el activado el pito
                    SoundPool.playWhistle(getApplicationContext());//manda a llamar el pito
                }

                if(sharedPref.getBoolean("voz", true)) {//si esta activada la voz
                    //Dice: lo que se especifique en en R... y dice el nombre del ejercicio
                    String text1 = getResources().getString(R.string.z63);
                    // Speaks the first exercise's name (string z63) when the countdown ends.
                    ttsManager.initQueue(text1);
                }

                //cuando termina el tiempo abre la siguiente actividad
                progressBar.setProgress(0);

                Intent intent = new Intent(C4N1E4.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to the next screen immediate.
                overridePendingTransition(0, 0);
                // Finishes this activity and the activities below it in the task that share its
                // affinity, so back from the next screen does not return here.
                finishAffinity();


            }
        }.start();

        // Runs right after the timer is started, on every start, including a resume after a pause.
        if(sharedPref.getBoolean("voz", true)){//si esta activada la voz
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);

        }

    }

    /**
     * Back works like the close button: it cancels the timer, finishes, and opens C4ActN1 rather
     * than returning to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C4ActN1.class);
        startActivity(intent);

        return;
    }

    @Override
    public void onPause() {
        // Pauses the ad view while the activity is not in front; adView is null if the posted
        // loadBanner() has not run yet.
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
        //*******plataforma admob para agregar banner
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        ///************************
        isCanceled = true;
        // isCanceled is set first so a timer still counting after destroy stops on its next tick
        // and never opens the next screen.
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call and swaps it into the container, sized from the container
     * width, then starts loading a request.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removes any earlier ad view so the container holds only the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.

        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banner width in dp is the container width in pixels divided by the screen density:
     * a 1080 px container at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Returns 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, for example 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
    //FIN DE PLATAFORMA DE ADMOB

    //**********************************************************************************************
    /***CLASE PARA DIALOG DE OPCIONES DEL MENU DE SERIES *** */
    public class DialogMenu {

        /**
         * Builds and shows a title-less, cancelable dialog with a transparent window background,
         * holding close, Pro and other-apps buttons.
         */
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // With the monthly flag set the Pro button is hidden; with only the biyearly or yearly
            // flag it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            {
                buttonPro.setVisibility(View.GONE);
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
            {
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId))
            {
            }

            // Opens the subscription screen, which owns the flags read by
            // getSubscribeItemValueFromPref.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            // Opens a store listing page through ACTION_VIEW with whatever app handles the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // The dialog lives on after the constructor returns; the close button or a tap outside
            // dismisses it.
            dialog.show();

        }

    }
    //*****************************************************************************************

}

/*
 * Shows one workout day of eight exercises and runs a ten-second countdown that ends by opening
 * M1. onCreate fills the rows, wires every button and schedules the banner. The continue button
 * calls start, which builds a CountDownTimer whose ticks update the digits, the progress bar and
 * timeRemaining. The shared flags isPaused and isCanceled are checked on every tick and in
 * onFinish, so any handler that sets them stops the countdown at its next tick and keeps onFinish
 * from moving on. Subscription state comes from the MyPrfTRX file; the voice and whistle options
 * come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one day of the plan; the countdown state lives in its fields, so a pause keeps the
 * remaining time for the next press of continue.
 */
public class Clase5Nivel3Entreno8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Banner unit passed to the AdView in loadBanner; used nowhere else.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * check adView for null first.
     */
    private FrameLayout adContainerView;
    private AdView adView;



    // Obtener un objeto SharedPreferences para acceder a las preferencias compartidas
    private SharedPreferences sharedPref;

    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;

    /**
     * Set by the pause, share, menu, settings and detail handlers; onTick cancels the timer when
     * it sees this, and start clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or a detail row is opened, so that a tick still pending, or
     * onFinish, does nothing afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Starts at 10000 ms and is overwritten on each tick, so calling start after a pause resumes
     * from the last value shown rather than from ten seconds.
     */
    private long timeRemaining = 10000; // Tiempo restante en milisegundos


    /**
     * Opened in mode 0 (private to the app); it holds the subscription flags, separate from the
     * default preferences behind sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // get subscribe item value from sharedpref


    public boolean getSubscribeItemValueFromPref(String itemId) {
        // A key that was never saved reads as false, so a new install counts as not subscribed.
        return getPreferenceObject().getBoolean(itemId, false);
    }

    // function to update subcribe item value in shared pref whether it is subscribed or not
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so a rotation never recreates the activity while a timer runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia10);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_03);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);


        // Each exercise row gets its animation from the matching Gifs constant, in the same order
        // as the titles set above.
        GifImageView gifImageView01;
        gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02;
        gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03;
        gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04;
        gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05;
        gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06;
        gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07;
        gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08;
        gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);

        // Fixed duration label shown on each of the eight rows; it does not feed the countdown,
        // which uses timeRemaining.
        TextView textView01 = findViewById(R.id.secs01);
        textView01.setText("35");

        TextView textView02 = findViewById(R.id.secs02);
        textView02.setText("35");

        TextView textView03 = findViewById(R.id.secs03);
        textView03.setText("35");

        TextView textView04 = findViewById(R.id.secs04);
        textView04.setText("35");

        TextView textView05 = findViewById(R.id.secs05);
        textView05.setText("35");

        TextView textView06 = findViewById(R.id.secs06);
        textView06.setText("35");

        TextView textView07 = findViewById(R.id.secs07);
        textView07.setText("35");

        TextView textView08 = findViewById(R.id.secs08);
        textView08.setText("35");


        // The layout has fifteen exercise rows; this day wires the first eight and hides the
        // remaining seven further down.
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


        // Title, description and GIF for each row are read once here and captured by the click
        // listeners below, which need these values to be effectively final.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = (Gifs.z11);

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = (Gifs.z15);

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = (Gifs.z78);

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = (Gifs.z01);

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = (Gifs.z38);

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = (Gifs.z73);

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = (Gifs.z102);

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = (Gifs.z37);



        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening a detail screen both pauses and cancels, so the countdown stops at its
                // next tick and onFinish cannot open M1 behind the detail screen; when the user
                // comes back, continue resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // Each row passes its own fixed video identifier along with the title, description
                // and GIF; DetailActCls reads these extras by their key names.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }

        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }

        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }

        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }

        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }

        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }

        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }

        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel3Entreno8.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }

        });

        // Rows nine to fifteen are hidden with GONE, so they take no space and only the eight
        // wired rows show.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; nothing waits on initialization, and the banner
        // request is made later from the posted runnable.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device ID as a test device for every later ad request in the app
        // process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; when it is true the container is
        // hidden, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }



        // Posting to the container defers loadBanner until after layout, so getAdSize can read a
        // real container width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });




        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it is drawn flipped as its progress drops from 100
        // toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The TTS engine is set up here, before any click can reach initQueue in start or in the
        // pause handler.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        // Buttons

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling before finish keeps a running timer from opening M1 after the user
                // has gone back to CActN3.
                isCanceled = true;

                finish();

                Intent i = new Intent(getApplicationContext(), CActN3.class);
                startActivity(i);


            }
        });



        // Boton Share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing only pauses, so when the user comes back the countdown can be resumed
                // with continue.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });


        // Boton Menu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not used.
                DialogMenu dialog = new DialogMenu(Clase5Nivel3Entreno8.this);

            }
        });


        // Boton Editar
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                // Settings changes take effect at once, since the voz and pito keys are read from
                // sharedPref each time they are needed.
                startActivity(new Intent(Clase5Nivel3Entreno8.this.getApplication(), UserSettingsActivity.class));
            }
        });


        // Assigned after the listeners are attached but still inside onCreate, so it is set before
        // any of them can run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // Obtener el Button y agregarle un OnClickListener
        ImageView button = findViewById(R.id.continuar);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every press builds a fresh timer from timeRemaining, whether this is the first
                // start or a resume.
                start();
            }
        });



// Obtener el Button y agregarle un OnClickListener
        ImageView button2 = findViewById(R.id.pausa);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The voz key defaults to true, so spoken prompts are on until the user turns them
                // off.
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // The timer keeps running until its next tick, at most 100 ms later, then cancels
                // itself; timeRemaining keeps the last value stored.
                isPaused = true;

            }
        });


        // Passes the launching intent to onNewIntent; this class does not override it, so the base
        // behaviour applies.
        onNewIntent(getIntent());


    }

    //initiate timer
    private void start() {


        // Both flags are cleared first; otherwise the new timer would cancel itself on its first
        // tick.
        isPaused = false;
        isCanceled = false;


        // Any earlier timer is cancelled so that two timers never update the same views or both
        // reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The total is the saved timeRemaining and ticks come every 100 ms, giving about a hundred
        // ticks from a full 10000 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) { // Cuenta regresiva de x ms con intervalos de x ms

            public void onTick(long millisUntilFinished) {

                // Pausing and cancelling both stop the timer here; a paused one can be restarted
                // through start, because timeRemaining is left unchanged.
                if (isPaused || isCanceled) {
                    cancel();

                } else {
                    // Integer division truncates, so 9950 ms shows 9 and the display reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Mostrar en segundos en el TextView
                    textView2.setText("");

                    // Converts milliseconds to tenths of a second: 10000 gives 100 and 4300 gives
                    // 43.
                    int progress = (int) (millisUntilFinished / 100);  // Obtener el progreso actual del countdown
                    progressBar.setProgress(progress);

                    // Saved only on ticks that are not cancelled, so the value is the last time
                    // actually shown to the user.
                    timeRemaining = millisUntilFinished;

                }


            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or after the screen was left.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and voice cues are controlled by separate keys, and both default to
                // on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise listed on this screen before moving
                    // to M1.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent i = new Intent(Clase5Nivel3Entreno8.this, M1.class);
                startActivity(i);
                // Both animation resources are 0, so the change to M1 has no transition animation.
                overridePendingTransition(0,0);
                // Finishes this activity and the ones below it in the same task, so going back
                // from M1 does not return to this countdown.
                finishAffinity();


            }
        }.start();

        // Queued just after the timer starts, on every start including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }


    }


    @Override
    public void onBackPressed() {

        // Same path as the close button: cancel the countdown, finish, then open CActN3.
        isCanceled = true;

        finish();
        Intent i = new Intent(this, CActN3.class);
        startActivity(i);

    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the base onPause, and in onResume it is resumed only after
        // the base call.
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
        // Setting isCanceled here stops a timer that is still running from updating views or
        // launching M1 after destruction.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Each call creates a new AdView and replaces whatever was in the container, so at most one
     * banner is attached at a time.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Added to the container before its size is worked out, because getAdSize reads the
        // container's width.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Runs even when the container was hidden for subscribers; the banner loads but is not
        // visible.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in dp from the container width, falling back to the screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.625 gives 411 dp, and the
        // fraction is dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Clases

    public class DialogMenu {

        /**
         * Builds, wires and shows the menu dialog in one step; the dialog is held only in this
         * local variable.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so a tap outside or the back key also dismisses it, not only
            // buttonCerrar.
            dialog.setCancelable(true);
            // A transparent window background lets the rounded shape from the dialog_menu layout
            // show without the default frame.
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

            // Only the monthly subscription hides the upgrade button; for everyone else buttonPro
            // stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }


            //Go Pro
            buttonPro.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Started from the application context while the dialog stays open behind the
                    // subscription screen.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }

            });


            //Other Apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Hands the fixed store URI to whatever app handles ACTION_VIEW for it.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown only after every listener is attached, so no tap can reach a button that is
            // not yet wired.
            dialog.show();

        }
    }



}

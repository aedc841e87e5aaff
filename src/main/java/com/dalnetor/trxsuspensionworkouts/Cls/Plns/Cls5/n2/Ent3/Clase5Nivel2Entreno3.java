/*
 * Shows one workout day of eight suspension exercises, each row with a title, a GIF and a fixed 20
 * second label, and runs a 10 second start countdown before handing over to the M1 activity.
 * Tapping a row opens DetailActCls with that exercise's title, description, GIF and video key, and
 * stops the countdown on the way. The countdown's state lives in isPaused, isCanceled and
 * timeRemaining: buttons that leave or interrupt the screen set a flag, the timer checks the flags
 * on each tick and cancels itself, and start() clears them and builds a new timer from the
 * remaining time. Voice and whistle switches are read from default preferences at each use, while
 * subscription flags come from a separate preference file and decide whether the banner container
 * is shown and whether the Pro button is hidden.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for this day's countdown screen; its listeners and the inner DialogMenu all share the
 * timer flags and preference helpers declared below.
 */
public class Clase5Nivel2Entreno3 extends AppCompatActivity {


    // Logcat tag
    private static final String TAG = "MyActivity";

    // Banner ad unit
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    //Pref
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Subscription flags are kept in their own private file (mode 0), apart from the default
     * preferences that hold the voice and whistle switches.
     */
    private android.content.SharedPreferences GetPreferenceObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor GetPreferenceEditObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit(); }
    /**
     * Returns false for any key that was never saved, so a user with no stored subscription is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String PRODUCT_KEY)
    {return GetPreferenceObject().getBoolean(PRODUCT_KEY, false);}
    /**
     * commit() writes synchronously, so the value is on disk before the next read of the same key.
     */
    public void saveSubscribeItemValueToPref(String PRODUCT_KEY, boolean value)
    {GetPreferenceEditObject().putBoolean(PRODUCT_KEY,value).commit();}


    // The Google Mobile Ads SDK provides the BannerView
    private AdView adView;
    /**
     * Holds the adaptive banner; its laid-out width sets the banner size in getAdSize().
     */
    private FrameLayout adContainerView;

    /**
     * textView shows the whole seconds left; textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2; //aviso
    private ProgressBar progressBar;
    /**
     * Created in onCreate and used for every spoken prompt: start, pause and the first exercise
     * name.
     */
    private TTSManager ttsManager = null;

    /**
     * Either flag makes the running timer cancel on its next tick and makes onFinish return
     * without moving on; start() is the only place that clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Only the latest timer is kept, so start() can cancel it before building another and two
     * timers never run at once from here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10 s and overwritten on every tick; at 10000
     * the first progress value is 10000 / 100 = 100.
     */
    private long timeRemaining = 10000L;

    /**
     * Default preferences, read on each use so changes made in UserSettingsActivity apply without
     * restarting this screen.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Pantalla vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);


        //Imagen principal
        ImageView image = (ImageView) findViewById(R.id.image);
        // The header image, title and description are fixed for this day; the eight rows below are
        // filled in the same order as the eight exercise strings further down.
        image.setImageResource(R.drawable.clases_05);

        //TITULO
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia3); //titulo

        //DESC
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18); //desc

        //TIPO
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z37);

        //GIF
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Each GIF uses the same Gifs field as the row's title string, so row n's picture and name
        // always describe the same exercise.
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        //SECS
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Every row shows the same 20 second work label; the value is a literal and is not linked
        // to the countdown length.
        secs01.setText("20"); //secs
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("20"); //secs
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("20"); //secs
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("20"); //secs
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("20"); //secs
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("20"); //secs
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("20"); //secs
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("20"); //secs

        //CONFIGURACION EJERCICIOS
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01); //layout
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);


        // Values are captured as final locals so the anonymous click listeners can read them; each
        // triple matches the row text and GIF set above.
        final String titu01 = getString(R.string.z11); //titulo
        final String des01 = getString(R.string.Desc_z11); //Desc
        final String g01 = Gifs.z11; //gif

        final String titu02 = getString(R.string.z15); //titulo
        final String des02 = getString(R.string.Desc_z15); //Desc
        final String g02 = Gifs.z15; //gif

        final String titu03 = getString(R.string.z78); //titulo
        final String des03 = getString(R.string.Desc_z78); //Desc
        final String g03 = Gifs.z78; //gif

        final String titu04 = getString(R.string.z01); //titulo
        final String des04 = getString(R.string.Desc_z01); //Desc
        final String g04 = Gifs.z01; //gif

        final String titu05 = getString(R.string.z38); //titulo
        final String des05 = getString(R.string.Desc_z38); //Desc
        final String g05 = Gifs.z38; //gif

        final String titu06 = getString(R.string.z73); //titulo
        final String des06 = getString(R.string.Desc_z73); //Desc
        final String g06 = Gifs.z73; //gif

        final String titu07 = getString(R.string.z102); //titulo
        final String des07 = getString(R.string.Desc_z102); //Desc
        final String g07 = Gifs.z102; //gif

        final String titu08 = getString(R.string.z37); //titulo
        final String des08 = getString(R.string.Desc_z37); //Desc
        final String g08 = Gifs.z37; //gif


        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the countdown before DetailActCls opens; on return the
                // user must press continuar, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own literal video key alongside the title, description and
                // GIF path.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        //AD
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing in this screen waits for initialization
        // before the banner is requested.
        MobileAds.initialize(
                Clase5Nivel2Entreno3.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        //create test device bannner
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        //oculater bannner
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked here; the container is hidden, yet the banner below
            // is still posted and loaded into it.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we"re loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so as progress falls on each tick the bar drains
        // from the opposite side.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Cerrar -> cuenta atras
        ImageView back = (ImageView) findViewById(R.id.buttonClose);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flagging cancel first makes any running timer stop on its next tick instead of
                // opening M1 after this screen has closed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class)); //volver atras
            }
        });

        //Compartir -> cuenta atras
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses; timeRemaining keeps the last tick's value so continuar
                // resumes from it.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Menu -> cuenta atras
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not resume the countdown when dismissed; continuar must be
                // pressed again.
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno3.this);
            }
        });

        //Editar -> cuenta atras
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The settings screen can change the voz and pito switches, which take effect at
                // the next prompt because sharedPref is read each time.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Sharepref
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase5Nivel2Entreno3.this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Safe to tap repeatedly: start() cancels the previous timer before creating a new
                // one.
                start();
            }
        });
        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // voz defaults to true, so prompts are spoken until the user turns them off.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer sees this flag on its next tick and cancels; for example, pausing at
                // 6420 ms left shows 6 and continuar restarts from about 6420 ms.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent once setup is complete.
        onNewIntent(getIntent());

    }

    private void start()
    {
        // Both flags must be cleared before the timer is built, or its first tick would cancel it
        // right away.
        isPaused = false;
        isCanceled = false;

        // Each call builds a new timer from timeRemaining, so a stopped countdown resumes where the
        // last tick left it. The timer is stopped by the isPaused and isCanceled flags, which are
        // checked on the next tick, at most 100 ms later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so the progress value and the seconds label refresh ten times a
        // second.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors to whole seconds: 9950 ms shows 9, and anything
                    // under 1000 ms shows 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // One progress step per 100 ms, so 10000 ms gives 100 and 7350 ms gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only while running, so after a pause or cancel it holds the value from
                    // the last tick that ran.
                    timeRemaining = millisUntilFinished;
                }

            }

            public void onFinish() {
                // A timer that was paused or cancelled must not move on to the next exercise or
                // play sounds.
                if (isPaused || isCanceled) {
                    return;
                }
                // pito defaults to true; the whistle marks the end of the countdown.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext()); }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same string used for row one, as the
                    // session moves on to M1.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel2Entreno3.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 instant.
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and the ones below it in the task, so going
                // back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // The start prompt is queued after the timer starts, so speaking does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: the flag stops any running timer, then the day list
        // C5ActN2 is opened again.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is forwarded the pause; the countdown is not touched here and keeps running
        // while the activity is in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Mirrors onPause: the banner resumes only if loadBanner has already created it.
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
        // Setting the flag makes a still-running timer cancel on its next tick instead of touching
        // views of a destroyed activity or opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view and an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps at most one AdView in it even if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts physical pixels to density-independent pixels, the unit the adaptive
        // banner size expects.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates to whole dp: for example, 1080 px at density 2.75 gives 392.7, so the banner
        // is asked for at 392 dp wide.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    //Menu boton
    public class DialogMenu
    {
        /**
         * Builds and shows the menu at once; creating the object is the only step, and the caller
         * keeps no reference to it.
         */
        DialogMenu(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back also dismisses the dialog.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape and
            // corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the Pro button; for any other state the button stays
            // visible and opens SubsActivity.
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
            else
            {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system choose which installed app
                    // opens the developer's store page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }


}

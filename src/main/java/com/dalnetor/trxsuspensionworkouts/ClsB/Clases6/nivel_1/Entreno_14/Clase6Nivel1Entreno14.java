/*
 * Builds one workout screen: it fills a shared layout with ten exercise rows (names, animated
 * images, fixed "35" labels), hides the five spare rows, and runs one countdown that moves on to
 * the next workout screen. The isPaused and isCanceled flags are shared state. The pause button
 * and every handler that leaves or covers the screen set them, the timer callbacks read them, and
 * only start() clears them. timeRemaining carries the remaining time across pauses, so each
 * start() resumes from where the last timer stopped. A subscription flag in a private preferences
 * file decides whether the ad container is shown, and the banner is built only after that
 * container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno14 extends AppCompatActivity {

    // IN TIMER ------------------------------------------------------------------------------------
    private static final String TAG = "MyActivity";
    /**
     * Progress values written here are milliseconds left divided by 100, so the initial 10000 ms
     * maps to 100 and the bar falls to 0.
     */
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit-profile and exercise-detail handlers; cleared only in
     * start(), so the timer stays stopped until the continue button is pressed.
     */
    private boolean isPaused = false;
    /**
     * Set by the close button, back press, exercise-detail handlers and onDestroy; besides
     * stopping ticks it makes onFinish return early, so a finished countdown never opens the next
     * screen after the user has left.
     */
    private boolean isCanceled = false;
    /**
     * The single live timer; start() cancels any earlier instance before replacing it, so two
     * timers never write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10000 (10 s). Each shown tick overwrites it, and start()
     * builds the next timer from it, so pausing at about 6300 ms and pressing continue starts a
     * new 6300 ms countdown.
     */
    private long timeRemaining = 10000;
    // ---------------------------------------------------------------------------------------------

    // INITIALIZE ADMOB ------------------------------------------------------------------
    private AdView adView;
    /**
     * Holder for the banner; its measured width sets the ad size, and its visibility follows the
     * monthly subscription flag.
     */
    private FrameLayout adContainerView;
    // Ads -----------------------------------------------------------------------------
    // PRODUCCIÓN_______----------------------------------------------------------------
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // _____-----------------------------------------------------------------------------


    // DEFINIR PARAMETROS SHARED PREFERENCES ------------------------------------------------------
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Both helpers open the same private file through the application context, so every activity
     * reading that file name sees the same subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,MODE_PRIVATE);
        return pref.edit();
    }
    //----------------------------------------------------------------------------------------------


    // SUSCRIPCIÓN --------------------------------------------------------------------------------
    public boolean getSubscribeItemValueFromPref(String itemId) {
        // A key never stored reads as false, so a user with no saved flag counts as not
        // subscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId,false);
    }
    public void saveSubscribeItemValueToPref(String itemId,boolean value) {
        // commit() writes to storage before returning, so a read right after this call sees the
        // new value.
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId,value);
        editor.commit();
    }
    // --------------------------------------------------------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait before the layout is inflated, so the layout is only
        // ever built in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The shared layout has slots for fifteen exercises; this screen fills the first ten and
        // hides the rest further down.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia27);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_11);

        // Ejercicios
        TextView text01 = findViewById(R.id.text01);
        // Row order is trx_11, trx_15, trx_02, trx_01, then trx_03 through trx_08; the animated
        // images and the detail extras below use the same order, so row n always shows and opens
        // the same exercise.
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

        // Gifs ----------------------------------------------------------------------------------------

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide.with(this) ties each image load to this activity's lifecycle, so loads stop when
        // the activity is destroyed.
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


        // Segundos ---------------------------------------------------------------------------------------
        TextView secs01 = findViewById(R.id.secs01);
        // The seconds labels are fixed text and are not read from timeRemaining, so changing the
        // countdown length does not change what these rows display.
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

        // Layout Click ------------------------------------------------------------------------
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // All fifteen rows are looked up so that rows 1–10 can get click handlers and rows 11–15
        // can be hidden.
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

        //// VARIABLES
        String titu01 = getString(R.string.trx_11);
        // Each description is read from the same resource as its title, so the detail screen
        // receives the exercise name in both extras.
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
        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;

        //// ACTIVIDAD
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before the detail screen opens, so a running timer cancels on
                // its next tick and onFinish cannot navigate away underneath the detail screen;
                // the user resumes with the continue button from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                // The video identifier is passed to the detail screen as given; each row handler
                // carries its own identifier.
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // Ocultar elementos de lista sin datos ---------------------------------------------------------
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // ADMOB -----------------------------------------------------------------------------------------
        // Log the Mobile Ads SDK version ----------------------------------------------------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Check - Set test devices ---------------------------------------------------------------------
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // This configuration applies to ad requests made after it, so it is set before loadBanner
        // is posted.
        MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. The post below runs in both branches, so the
        // AdView is created and added inside the container even when the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // INT TIMER ----------------------------------------------------------------------------------------------
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so as the progress value falls the filled part shrinks
        // from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first shown tick clears this label.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The one speech helper for the screen; the pause prompt, the start prompt and the finish
        // announcement are all queued through it.
        ttsManager.init(this);

        // BOTON CERRAR -------------------------------------------------------------------------------------
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isCanceled is set, which is enough to stop ticks and block onFinish. The
                // activity finishes before the level list opens, the same sequence onBackPressed
                // uses.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });
        // BOTON COMPARTIR ---------------------------------------------------------------------------------
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing sets only isPaused, so the countdown stops on its next tick and continue
                // resumes it from timeRemaining after returning.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        // BOTON MENU -------------------------------------
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog at once; the object is not
                // kept.
                new DialogMenu(Clase6Nivel1Entreno14.this);
            }
        });
        // BOTON EDITAR PERFIL
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opening the settings screen pauses the timer, and nothing resumes it
                // automatically on return.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // ------------------------------------------------------------------------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue calls start(), which resumes from timeRemaining whether the timer was paused,
        // cancelled or never started.
        ImageView buttonRun = findViewById(R.id.continuar);
        buttonRun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonStop = findViewById(R.id.pausa);
        buttonStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Voice prompts default to on when the "voz" key has never been saved; the same
                // default is used in start() and onFinish.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only the flag changes here; the running timer notices it on its next tick and
                // cancels itself, keeping the last shown value in timeRemaining.
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    private void start() {
        // Both flags are cleared first; a flag left true would make the new timer cancel itself on
        // its very first tick.
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The new timer counts down from the saved timeRemaining and calls onTick every 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Flags set by the pause, close, back and exercise-detail handlers are seen here,
                // so a running timer stops at the next tick, at most 100 ms later. It leaves
                // timeRemaining at the last value shown.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and the last second before
                    // finishing shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 9950 ms becomes progress 99 and 450 ms becomes 4.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling inside the tick stops further callbacks from this instance;
                    // timeRemaining keeps the value from the previous shown tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause or cancel does nothing, so the next screen
                // opens only when the countdown runs out undisturbed.
                if (isPaused || isCanceled) {
                    return;
                }
                // Sonido Pito
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle also defaults to on when the "pito" key has never been stored.
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Sonido Voz
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the trx_11 resource, the same name shown in the first
                    // exercise row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // The next workout screen is started with no extras.
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to the next screen instant.
                overridePendingTransition(0,0);
                // finishAffinity() finishes this activity and those below it in the task with the
                // same affinity, so back from the next screen does not return here.
                finishAffinity();
            } }.start();
        // Sonido Voz comenzar ejercicio
        if (sharedPref.getBoolean("voz", true)) {
            // The start prompt is queued after the timer starts, so it is spoken on every resume
            // as well as on the first start.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    // BOTON ATRAS  ------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Back does not call the superclass. It sets isCanceled so any running timer stops,
        // finishes this screen and then opens the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase6Nivel1Entreno14.this, Clase6ActivityNivel_1.class));
    }


    // ADMOB -----------------------------------------------------------------------------------------
    // Called when leaving the activity
    @Override
    public void onPause() {
        // The banner is paused before the superclass pause, and resumed in onResume after the
        // superclass; adView stays null until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            // isCanceled is set here so that a timer still running after destruction stops on its
            // next tick and its onFinish returns without starting another activity.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // removeAllViews clears any earlier banner from the container, so a repeated call leaves
        // one AdView in it.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the AdView is added, from the container width measured during
        // the layout pass that the post waited for.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics supplies the density for the pixel-to-dp conversion below and the full screen
        // width used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() returns 0 before layout, which is why the fallback below exists.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback is the screen width in pixels, which is at least as wide as the
            // container.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes dp: for example, a 1080 px container at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


    // MENU
    public class DialogMenu {
        /**
         * As an inner class, DialogMenu can call the activity's preference helper and
         * startActivity directly; everything happens in the constructor, which ends by showing the
         * dialog.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The no-title feature is requested before setContentView, because window features
            // cannot be requested once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background leaves only the dialog layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            // Boton cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                // The close icon only dismisses; it does not clear isPaused, so the countdown
                // stays stopped until continue is pressed.
                @Override
                public void onClick(View v) {dialog.dismiss(); }
            });
            // COMPRAS AND SUBSCRIPTION CHECK
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // A stored monthly flag hides the Pro button; otherwise the button stays visible.
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Boton intent pro
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subscription screen opens on top, and the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Boton mas apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the developer page address lets the system choose which
                    // installed app handles it.
                    Intent intent = new Intent (Intent.ACTION_VIEW);
                    String URL = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    intent.setData(Uri.parse(URL));
                    startActivity(intent);
                }
            });
            // show() is the last step, after the layout is set and every button handler is
            // attached.
            dialog.show();
        }
    }
}

/*
 * Shows the exercise list for one training day and runs a short countdown that opens the timed
 * workout screen when it reaches zero. onCreate fills ten exercise rows and hides five more, and
 * wires the toolbar, menu, pause and continue buttons. start() drives the countdown: the isPaused
 * and isCanceled flags, set by almost every button and by the lifecycle, make the running timer
 * cancel itself at its next tick, and timeRemaining carries the milliseconds left so the next
 * start() resumes from there. Two preference stores are read: a private file holding subscription
 * flags, which decide whether ads and the Pro button are shown, and the default preferences
 * holding the voice and whistle switches. An adaptive banner is loaded once the ad container has
 * been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one day's exercise list, with a countdown before the workout begins.
 */
public class Clase6Nivel3Entreno2 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; start(), onFinish and the pause button hand it the text
     * to speak.
     */
    private TTSManager ttsManager = null;
    // Para Anuncios
    private static final String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs from the posted runnable, so every lifecycle method checks
     * it before use.
     */
    private AdView adView;
    /** The container view where all ad formats for this guide will be rendered. */
    private FrameLayout adContainerView;
    // Segundos
    private boolean isPaused = false;
    /**
     * When either flag is set, the timer's next onTick cancels it and onFinish returns early.
     * start() clears both; close, back, exercise rows and onDestroy set both; pause, share,
     * settings and menu set only isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, updated on every tick, so a paused countdown resumes from where
     * it stopped. It begins at 10000, which is ten seconds.
     */
    private long timeRemaining = 10000;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Private Preference
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences, read for the "voz" (voice) and "pito" (whistle) switches. Each defaults
     * to true when the key is missing. It is assigned near the end of onCreate, and the listeners
     * that read it only run on later clicks.
     */
    private SharedPreferences sharedPref;
    // This method returns a SharedPreferences object that points to a
    // preference file defined by the constant PREF_FILE and
    // operates in a private mode, meaning that the preference file is
    // only accessible by the calling application.
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // This method returns a SharedPreference.Editor object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    // This method returns a boolean value associated with the
    // specified key, Item
    // In this application, the boolean value returned is retrieved
    // from the defined shared preferences file..
    public boolean getSubscribeItemValueFromPref(final String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }
    // This method associates a boolean value to the specific preference item.
    // The boolean value tells whether the user has subscribed to the premium content.
    public void saveSubscribeItemValueToPref(final String item,
                                             boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously, and its boolean result is ignored.
        editor.putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation cannot recreate the activity in the middle
        // of a countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView mImageView  = findViewById(R.id.image);
        mImageView.setImageResource(R.drawable.clases_b_06);

        TextView titulo_c = findViewById(R.id.titulo);
        titulo_c.setText(R.string.dia3);

        TextView Desc = findViewById(R.id.desc);
        Desc.setText(R.string.Desc_clases_b_02);

        // The ten labels get exercise names in the same order as the GIFs below and the click rows
        // further down.
        TextView Series = findViewById(R.id.text01);
        Series.setText(R.string.trx_11);
        TextView Reps = findViewById(R.id.text02);
        Reps.setText(R.string.trx_15);
        TextView Nivel = findViewById(R.id.text03);
        Nivel.setText(R.string.trx_02);
        TextView Musculos = findViewById(R.id.text04);
        Musculos.setText(R.string.trx_01);
        TextView Equipo = findViewById(R.id.text05);
        Equipo.setText(R.string.trx_03);
        TextView Tags = findViewById(R.id.text06);
        Tags.setText(R.string.trx_04);
        TextView Texto07 = findViewById(R.id.text07);
        Texto07.setText(R.string.trx_05);
        TextView Texto08 = findViewById(R.id.text08);
        Texto08.setText(R.string.trx_06);
        TextView Texto09 = findViewById(R.id.text09);
        Texto09.setText(R.string.trx_07);
        TextView Texto10 = findViewById(R.id.text10);
        Texto10.setText(R.string.trx_08);

        // GifImage
        GifImageView mGifImageView01 = findViewById(R.id.gif01);
        // Glide loads each GIF reference from Gifs into its view. Row n shows the same exercise as
        // label text0n.
        Glide.with(this).load(Gifs.trx_11).into(mGifImageView01);
        GifImageView mGifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(mGifImageView02);
        GifImageView mGifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(mGifImageView03);
        GifImageView mGifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(mGifImageView04);
        GifImageView mGifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(mGifImageView05);
        GifImageView mGifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(mGifImageView06);
        GifImageView mGifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(mGifImageView07);
        GifImageView mGifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(mGifImageView08);
        GifImageView mGifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(mGifImageView09);
        GifImageView mGifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(mGifImageView10);

        // Segundos
        TextView Secs01 = findViewById(R.id.secs01);
        // These durations are fixed display text. The countdown in start() runs from timeRemaining
        // and never reads them.
        Secs01.setText("45");
        TextView Secs02 = findViewById(R.id.secs02);
        Secs02.setText("45");
        TextView Secs03 = findViewById(R.id.secs03);
        Secs03.setText("45");
        TextView Secs04 = findViewById(R.id.secs04);
        Secs04.setText("45");
        TextView Secs05 = findViewById(R.id.secs05);
        Secs05.setText("45");
        TextView Secs06 = findViewById(R.id.secs06);
        Secs06.setText("45");
        TextView Secs07 = findViewById(R.id.secs07);
        Secs07.setText("45");
        TextView Secs08 = findViewById(R.id.secs08);
        Secs08.setText("45");
        TextView Secs09 = findViewById(R.id.secs09);
        Secs09.setText("45");
        TextView Secs10 = findViewById(R.id.secs10);
        Secs10.setText("45");

        // Layout Ejercicios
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

        // Each row's title, description and GIF are captured as final locals so the anonymous
        // click listeners below can use them.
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

        // Each row sets both flags so a running countdown stops at its next tick and cannot open
        // the workout while the detail screen is in front. The user then presses continue to
        // resume from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the row's title, description, GIF and a fixed video id
                // string under the keys "titulo", "desc", "gif" and "video".
                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause para play
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);
            }
        });

        // This day has only ten exercises, so the five extra rows in the shared layout are removed
        // from view.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // ANUNCIOS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // initialisation before loadBanner runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device ids as test devices for every later ad request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription flag hides the ad container. Otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width. This runs whether or not the container was hidden above.
        adContainerView.post(new Runnable() {
            public void run() {
                loadBanner();
            }
        });

        // Barra
        progressBar = findViewById(R.id.progressBar);
        // The bar is drawn rotated 180 degrees, so it shrinks from the opposite side as progress
        // falls.
        progressBar.setRotation(180);
        // Texto 1
        textView = findViewById(R.id.timer);
        // Texto 2
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start); // Inicio

        // Se Inicializa TTS
        ttsManager = new TTSManager();
        // The TTS manager is initialised with this activity before any button that speaks can be
        // pressed.
        ttsManager.init(Clase6Nivel3Entreno2.this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        // Closing sets isCanceled so a running timer stops and its onFinish cannot launch the
        // workout after this screen has been left.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;

                // finish() only marks the activity to close, so the level list can still be
                // started from here.
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_3.class);
                startActivity(intent);
            }
        });

        ImageView buttonCompartir = findViewById(R.id.buttonShare);
        // Sharing pauses the countdown but does not cancel it. Continue resumes from the stored
        // time.
        buttonCompartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pause para play
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // A fixed store page link is sent as plain text through the system chooser.
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opening the menu pauses the countdown, like the share, settings and exercise
                // buttons.
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno2.this);
            }
        });

        ImageView buttonConf = findViewById(R.id.buttonEditar);
        buttonConf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pause para play
                isPaused = true;

                // Settings opens over this screen with the countdown paused. The voice and whistle
                // switches are read again from sharedPref at each use.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // get prefs
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel3Entreno2.this);

        // Continuar
        ImageView buttonContinuar= findViewById(R.id.continuar);
        // Continue always calls start(), which resumes from timeRemaining, or from the full ten
        // seconds if no tick has run yet.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Start Timer
                start();
            }
        });

        // Pausa
        ImageView buttonPausa= findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause announcement is spoken only when the voice switch is on. The flag
                // below then makes the timer cancel at its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                // Pause para play
                isPaused = true;
            }
        });

        // get intent
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any existing timer with a new one counting down from
     * timeRemaining with a 100 ms interval, and announces the start by voice if enabled. Calling
     * it again while running restarts from the last stored remaining time.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // New CountDownTimer
        if (countDownTimer != null) {
            // Without this cancel, an earlier timer that was still counting would keep updating
            // the views alongside the new one.
            countDownTimer.cancel();
        }
        // Because timeRemaining is the last value a tick stored, a pause at 6,300 ms restarts the
        // new timer at 6,300 ms, not at 10,000.
        countDownTimer = new CountDownTimer(timeRemaining, 100) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // Flags are checked on each tick, not when they are set. A timer therefore stops
                // within one interval of a pause or cancel.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds are shown by integer division. For example, 7,450 ms displays
                    // "7", and 999 ms displays "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is in tenths of a second, so 7,450 ms gives 74 and the full 10,000
                    // ms gives 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Storing the remaining time on each tick is what lets start() resume after a
                    // pause.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // This guard stops a timer that was paused or cancelled on its last tick from
                // launching the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // Sonido Pito
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays only when the "pito" switch is on, which is the default.
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Nombre Ejercicio
                if (sharedPref.getBoolean("voz", true)) {
                    // Localizar Ejercicio [Nombre]
                    String text = getResources().getString(R.string.trx_11);
                    // The spoken text is the same string resource used for the first row's title.
                    ttsManager.initQueue(text);
                }

                // The bar is cleared, because the last tick may have left it at a small non-zero
                // value.
                progressBar.setProgress(0);
                // Activity
                Intent i = new Intent(Clase6Nivel3Entreno2.this, MainActivity1.class);
                // Opens the workout screen with no transition animation. finishAffinity() then
                // closes this activity and those below it in the task that share its affinity, so
                // back from the workout does not return here.
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Empezar
        if (sharedPref.getBoolean("voz", true)) {
            // The start announcement is queued right after the timer starts, and it is spoken only
            // when the voice switch is on.
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
    }

    /**
     * Building an instance creates, wires and shows the menu dialog. The caller keeps no
     * reference, and the dialog's buttons call this activity's methods.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed and the window background made transparent, so only the
            // dialog_menu layout's own shape is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap also dismisses the dialog, as the close button does.
            dialog.setCancelable(true);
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

            // Premium
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // The Pro button is hidden when the monthly subscription flag is stored.
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen from the application context, leaving the dialog open
            // beneath it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens a fixed store developer page through whatever app handles ACTION_VIEW
                    // for that link.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // The dialog is shown only after all its listeners are set.
            dialog.show();
        }
    }

    /**
     * Back does not call super. Like the close button, it cancels the countdown, finishes this
     * screen and opens the level list.
     */
    @Override
    public void onBackPressed ()
    {
        isCanceled = true;

        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_3.class);
        startActivity(intent);
        return;
    }

    /** Called when the activity is being resumed. */
    @Override
    public void onResume() {
        super.onResume();
        // adView may still be null if the activity resumes before the posted loadBanner has run.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when the activity is being paused. */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call, matching the reverse of the order used
        // in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Destroying the banner releases its resources when the screen closes.
            adView.destroy();
        }
        // Setting isCanceled makes a timer still running after destruction cancel at its next
        // tick, and its onFinish return without launching the workout.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Returns the ad size to be used depending on the display size.
     * The adaptive banner has a height that's proportional to the display width.
     */
    private AdSize getAdSize() {
        // First, we get the default Display object from the default WindowManager using getDefaultDisplay().
        Display display = getWindowManager().getDefaultDisplay();

        // Then we create a new DisplayMetrics object and call getMetrics() to initialize the object with the current display metrics.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The density of the screen is measured in dpi – dots per inch. More dpi means more pixels are packed in a physical inch of screen.
        float density = outMetrics.density;

        // Current width of the ad container in pixels.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The width is converted from pixels to dp. For example, a 1080 px container at density
        // 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Finally, call getCurrentOrientationAnchoredAdaptiveBannerAdSize() to get an AdSize object for the current device width in a landscape or portrait orientation, depending on the device and ad configuration.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a fresh AdView, places it as the container's only child, sizes it from the container
     * width and requests an ad. It runs even when a subscription has hidden the container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The container is emptied first, so a repeated call leaves one banner, not two stacked
        // ones.
        adContainerView.addView(adView);

        // Step 1 - Call setAdSize() with the value returned by getAdSize().
        // setAdSize() must be called before loadAd().
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Step 2 - Create an AdRequest.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
}

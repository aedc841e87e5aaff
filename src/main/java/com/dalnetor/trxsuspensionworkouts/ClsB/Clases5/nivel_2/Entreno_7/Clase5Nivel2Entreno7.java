/*
 * Shows one ten-exercise suspension workout day and runs a ten-second get-ready countdown before
 * handing off to the first exercise screen. onCreate fills the shared class layout with exercise
 * names, animated GIFs and a duration label of 40 for each exercise, links each row to a detail
 * screen, and sets up the banner ad, speech output and toolbar buttons. The countdown runs only
 * through start(), which the continue button calls. The isPaused and isCanceled flags, set by most
 * other controls, stop it at its next tick, and timeRemaining keeps the time left so a later
 * start() resumes instead of restarting. If the countdown ends without being stopped, it can
 * whistle and speak, then opens MainActivity1 and clears this task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout day. It holds the countdown state in fields because the click
 * listeners, the timer callbacks and the lifecycle methods all read and change it.
 */
public class Clase5Nivel2Entreno7 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    /**
     * textView shows the whole seconds left; textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    /**
     * Read on every timer tick and at finish. Setting it to true stops the countdown at its next
     * tick but keeps timeRemaining, so the continue button can resume.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or closed so that a pending countdown neither updates the views
     * nor starts the next exercise screen. start() clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Time left in the get-ready countdown. It is updated on each tick and passed to the next
     * timer that start() builds, so a paused countdown resumes where it stopped.
     */
    private long timeRemaining = 10000; // Tiempo inicial en milisegundos (10 segundos en este caso)
    /**
     * Default preferences that hold the "voz" (speech) and "pito" (whistle) switches. They are
     * separate from the PREF_FILE store that holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preferences file that stores the subscription flags. Mode 0 is
     * MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key has never been saved, so a user with no stored flag is treated as
     * not subscribed. With that result the banner stays visible and the menu shows the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so the flag is stored before this returns and any later read
     * sees it.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait only, so rotation never recreates the activity in the middle of a countdown and
        // never resets timeRemaining to ten seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // activity_clase is a generic class screen. Everything below fills it with this day's
        // image, title, description and exercise list.
        setContentView(R.layout.activity_clase);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView clase = (TextView) findViewById(R.id.titulo);
        clase.setText(R.string.dia13);  // Establecer el valor dinámicamente

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_17);  // Establecer el valor dinámicamente

        // The rows run from text01 to text10 in workout order. The same order is used for the
        // GIFs, the labels and the click extras below, so all four lists must change together.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);  // Establecer el valor dinámicamente
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);  // Establecer el valor dinámicamente
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_07);  // Establecer el valor dinámicamente
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_03);  // Establecer el valor dinámicamente
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_18);  // Establecer el valor dinámicamente
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_13);  // Establecer el valor dinámicamente
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_12);  // Establecer el valor dinámicamente
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_21);  // Establecer el valor dinámicamente
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_14);  // Establecer el valor dinámicamente
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_22);  // Establecer el valor dinámicamente

        // Glide loads each animation from the string held in Gifs. Each GIF uses the same trx_ key
        // as the name in the same row.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gif10);

        // All ten exercises show the same duration label, a fixed "40" that no other code here
        // reads.
        TextView secs1 = (TextView) findViewById(R.id.secs01);
        secs1.setText("40");
        TextView secs2 = (TextView) findViewById(R.id.secs02);
        secs2.setText("40");
        TextView secs3 = (TextView) findViewById(R.id.secs03);
        secs3.setText("40");
        TextView secs4 = (TextView) findViewById(R.id.secs04);
        secs4.setText("40");
        TextView secs5 = (TextView) findViewById(R.id.secs05);
        secs5.setText("40");
        TextView secs6 = (TextView) findViewById(R.id.secs06);
        secs6.setText("40");
        TextView secs7 = (TextView) findViewById(R.id.secs07);
        secs7.setText("40");
        TextView secs8 = (TextView) findViewById(R.id.secs08);
        secs8.setText("40");
        TextView secs9 = (TextView) findViewById(R.id.secs09);
        secs9.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

        // The layout offers fifteen exercise rows. This day fills ten of them, and the last five
        // are hidden further down.
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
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

        // Values for the detail screen, one triple per row. The title and the description both
        // hold the exercise name string, and the GIF key matches the row's animation.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_07);
        String des03 = getString(R.string.trx_07);
        String g03 = Gifs.trx_07;
        String titu04 = getString(R.string.trx_03);
        String des04 = getString(R.string.trx_03);
        String g04 = Gifs.trx_03;
        String titu05 = getString(R.string.trx_18);
        String des05 = getString(R.string.trx_18);
        String g05 = Gifs.trx_18;
        String titu06 = getString(R.string.trx_13);
        String des06 = getString(R.string.trx_13);
        String g06 = Gifs.trx_13;
        String titu07 = getString(R.string.trx_12);
        String des07 = getString(R.string.trx_12);
        String g07 = Gifs.trx_12;
        String titu08 = getString(R.string.trx_21);
        String des08 = getString(R.string.trx_21);
        String g08 = Gifs.trx_21;
        String titu09 = getString(R.string.trx_14);
        String des09 = getString(R.string.trx_14);
        String g09 = Gifs.trx_14;
        String titu10 = getString(R.string.trx_22);
        String des10 = getString(R.string.trx_22);
        String g10 = Gifs.trx_22;

        // Each row opens DetailActCls for its exercise. The ten listeners differ only in their
        // extras and in the video id.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both flags are set, so a running countdown stops at its next tick and cannot
                // finish and open the next exercise while the detail screen is in front.
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is an identifier string handed to DetailActCls as it stands.
                i.putExtra("video", "Fk57kheTfgQ");

                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");

                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "s-ImSgX1Fl4");

                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "71elshiqis0");

                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "wh105gSfmVI");

                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "q9oUsnOHtME");

                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "0ClPx1LCoBg");

                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "WNcOTAtM6n4");

                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "fb1c0VB7pAc");

                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase5Nivel2Entreno7.this, DetailActCls.class);

                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "llKOsz8iqDg");

                startActivity(i);
            }
        });

        // Rows 11 to 15 are not used by this ten-exercise day. GONE removes them from the layout,
        // not just from view.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device ids are treated as test requests by the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Load an ad into the AdMob banner view.
        adContainerView = findViewById(R.id.ad_view_container);

        // The banner container is shown or hidden only by the monthly subscription flag. The other
        // subscription flags are not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() delays loading until the container has been laid out, so getAdSize can use its
        // real width. The banner is built and loaded whether or not the container is visible.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so it drains from the other end as the
        // progress value falls.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);

        // Shows the start prompt. The first timer tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // One speech engine for the whole screen. The pause button, start() and onFinish queue
        // their phrases on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Closing marks the countdown as canceled before finishing. That way a pending finish
        // cannot start MainActivity1 after the user has gone back to the level list.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                Intent i = new Intent(getApplicationContext(), Clase5ActivityNivel_2.class);
                startActivity(i);
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing only pauses; it does not cancel. The countdown stops at its next tick
                // and the continue button can resume it later.
                isPaused = true;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                // Plain-text body with the app's store page address, which is the only thing
                // shared.
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // does not need to be kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno7.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Opens the settings screen with the application as context. The countdown is paused first
        // so it does not run on behind it.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(Clase5Nivel2Entreno7.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Inicializar SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnContinuar = findViewById(R.id.continuar);
        // The continue button is the only control that starts or resumes the countdown.
        btnContinuar.setOnClickListener(view -> start());

        ImageView btnPausa = findViewById(R.id.pausa);
        btnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause phrase is spoken only when the "voz" preference is on, and that
                // preference defaults to on when never set.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // The timer stops on its next tick, within 100 ms, and the last stored
                // timeRemaining is kept for resuming.
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent as the last step of setup.
        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the get-ready countdown from timeRemaining. For example, after a pause at
     * 6,300 ms left, the new timer begins at 6,300 ms instead of 10,000.
     */
    private void start() {
        // Crear un temporizador
        isPaused = false;
        isCanceled = false;
        // Copies the remaining time before the new timer starts changing timeRemaining through its
        // ticks.
        long initialTimeRemaining = timeRemaining;
        // Cancels any earlier timer first, so pressing continue twice never leaves two timers
        // updating the same views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval is set to 100 ms, so the stored remaining time and the progress bar
        // are updated about ten times per second.
        countDownTimer = new CountDownTimer(initialTimeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Verificar si el temporizador está en pausa o cancelado
                if (isPaused || isCanceled) {
                    // The timer cancels itself on a tick, so pausing needs no reference to it.
                    // timeRemaining keeps the value from the previous tick.
                    cancel(); // Cancelar el temporizador
                    return;
                }
                // Actualizar el TextView con el tiempo restante
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                // The first tick clears the start prompt, and every tick after that keeps it
                // cleared.
                textView2.setText("");
                // Converts milliseconds to tenths of a second for the bar. For example, 9,950 ms
                // gives 99 and 1,230 ms gives 12, and the text above shows 9 and 1 seconds by
                // integer division.
                progressBar.setProgress((int) (millisUntilFinished / 100));
                // Guardar el tiempo restante
                timeRemaining = millisUntilFinished;
            }

            public void onFinish() {
                // A finish that arrives after a pause, a close or destruction does nothing, so the
                // next screen opens only when the countdown ran through without being stopped.
                if (isPaused || isCanceled) {
                    return;
                }
                // Verificar el valor de la preferencia para reproducir el pitido
                if (sharedPref.getBoolean("pito", true)) {
                    // Reproducir el sonido del pitido
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Speaks the name of the first exercise, trx_11, which is also the first row of
                // the list, if speech is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // Empties the bar, since the last tick may have left it at a small value such as 0
                // or 1.
                progressBar.setProgress(0);
                Intent next_ex = new Intent(Clase5Nivel2Entreno7.this, MainActivity1.class);
                startActivity(next_ex);
                // Turns off the transition animation, so the switch to the first exercise looks
                // immediate.
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and the ones below it in the task, so
                // pressing back from the exercise screen does not return to this countdown.
                Clase5Nivel2Entreno7.this.finishAffinity();
            }
        }.start();

        // The start phrase is queued after the timer is created, so it plays on every start and on
        // every resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onBackPressed() {
        // Marks the countdown as canceled and replaces this screen with the level's class list.
        // Close does the same, so back and close behave alike.
        isCanceled = true;
        finish();
        Intent i = new Intent(this, Clase5ActivityNivel_2.class);
        startActivity(i);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every ad lifecycle call checks
        // for null first.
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

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Sets the flag before the activity goes away, so a timer that is still scheduled cancels
        // itself on its next tick or returns early in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is built each time and added to the container in place of anything already
        // in it, so repeated calls leave only one banner.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs in the background. The size must be set before loadAd, which is why
        // getAdSize runs first.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size.
     */
    private AdSize getAdSize() {
        // Reads the screen metrics; both the density and the fallback width come from them.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 if layout has not happened yet, which is why
        // loadBanner is posted to the container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has no measured width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes the width in dp. For example, 1080 px at density 2.625 gives
        // 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at that width, with
        // the height chosen by the SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so that its listeners can call the activity's startActivity and read the
     * subscription flags.
     */
    public class DialogMenu {
        /**
         * Everything happens in the constructor: it builds the dialog, sets up its three buttons
         * and shows it.
         */
        DialogMenu(Context context) {
            // Crear el diálogo
            final Dialog dialog = new Dialog(context);
            // No title bar, and a transparent window background, so only the dialog_menu layout's
            // own drawing is visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            // The close icon, the Pro button and the other-apps button are looked up in the
            // dialog's content view, which was set on the line above.
            ImageView cancel = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button otherapps = dialog.findViewById(R.id.buttonOtherApps);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Obtener el valor actual de la preferencia
            String valor1 = "Mensual";
            String valor2 = "Semestral";
            String valor3 = "Anual";
            // Each label starts as its plan name and becomes "Activo" when that plan's flag is set
            // in PREF_FILE.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
                valor1 = "Activo";
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                valor2 = "Activo";
            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId))
                valor3 = "Activo";

            // The Pro button is hidden only when the monthly flag is active.
            if (valor1 == "Activo") {
                pro.setVisibility(View.GONE);
            }

            // Opens the subscription screen and leaves the dialog open underneath.
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web address hands the store developer page to whatever
                    // app handles it, usually the store app or a browser.
                    Intent otherapp = new Intent(Intent.ACTION_VIEW);

                    otherapp
                            .setData(Uri
                                    .parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(otherapp);
                }
            });

            // Mostrar el diálogo
            dialog.show();

        }
    }
}

/*
 * Shows one workout session screen with fifteen exercise rows, each with a name, an animated image
 * and a fixed "45" label, and runs a ten-second countdown that opens the first workout activity
 * when it ends. onCreate fills the views, wires every click handler, sets up the banner ad and
 * initializes text-to-speech; start() then builds a CountDownTimer whose callbacks read the shared
 * isPaused and isCanceled flags and write the remaining time back into timeRemaining, so a later
 * start() resumes from there. Row taps, share, menu, edit and pause set isPaused, which makes the
 * next tick cancel the timer. Close and back set isCanceled and return to the level list.
 * Subscription booleans kept in a private preference file decide whether the banner container is
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.Objects;

public class Clase4Nivel2Entreno5 extends AppCompatActivity {

    /**
     * Rotated 180 degrees in onCreate and set to millisUntilFinished / 100 on every active tick,
     * so 10000 ms gives 100 and the bar drains toward 0.
     */
    private ProgressBar progressBar;
    /**
     * textView shows the whole seconds left; textView2 holds the start prompt until the first
     * active tick blanks it.
     */
    private TextView textView, textView2;
    /**
     * Created and initialized in onCreate; start, pause and finish queue spoken text through it
     * when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by row taps, share, menu, edit and the pause button; onTick cancels the timer while it
     * is true and onFinish returns early. Only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by row taps, close, back and onDestroy; it is checked together with isPaused, so either
     * flag stops the countdown. Also cleared only by start().
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous timer before creating a new one; without that, two
     * timers would tick and both write timeRemaining and the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, overwritten with millisUntilFinished on each active tick.
     * Example: paused at 6300 ms, the next start() builds a 6300 ms timer instead of restarting
     * from the full length.
     */
    private long timeRemaining = 10000; // 10 seconds
    /**
     * Default preferences holding the "voz" and "pito" switches; both are read with default true,
     * so a missing key means the feature is on.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of a preference file opened with mode 0 (private), separate from the default
     * preferences, that stores subscription booleans by product id.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Both helpers open the file through the application context, so the handle does not depend on
     * this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no saved subscription shows
     * the banner container and the menu's pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only after the value is stored, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Ad unit identifier handed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs after layout, which is why the lifecycle methods check it before
     * pausing, resuming or destroying.
     */
    private AdView adView;

    /**
     * Log tag used for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Builds the whole screen in a fixed order: portrait lock and layout, static texts and images,
     * row click handlers, ads, timer views, text-to-speech, toolbar buttons, then the default
     * preferences that the pause and continue handlers read.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this session, all from resources.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // The fifteen labels take exercise names in a non-sequential resource order; the gif loads
        // and detail extras below follow the same order, so each row stays matched with its own
        // exercise.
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
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Glide loads each Gifs entry into the matching row view, using the same order as the
        // labels above.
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
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        // Every row shows the literal "45"; these labels are not linked to the countdown, which
        // runs from timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");

        // Each row layout becomes a tap target that opens that exercise's detail screen.
        LinearLayout ejer1 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer2 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer3 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer4 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer5 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer6 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer7 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer8 = findViewById(R.id.layoutEjer08);
        LinearLayout ejer9 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Title, description and gif path for each row are captured as final locals so the click
        // lambdas below can use them.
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

        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;

        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;

        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;

        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;

        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;

        // Tapping a row sets both flags, so a running countdown cancels itself on its next tick
        // (within 100 ms) and its onFinish is skipped. It then opens DetailActCls with the title,
        // description, gif and video identifier extras. Rows 2 to 15 repeat this pattern with
        // their own values.
        ejer1.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu01);
            intent.putExtra("desc", des01);
            intent.putExtra("gif", g01);
            intent.putExtra("video", "Fk57kheTfgQ");
            startActivity(intent);
        });
        ejer2.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu02);
            intent.putExtra("desc", des02);
            intent.putExtra("gif", g02);
            intent.putExtra("video", "1vX7DHlMyOo");
            startActivity(intent);
        });
        ejer3.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu03);
            intent.putExtra("desc", des03);
            intent.putExtra("gif", g03);
            intent.putExtra("video", "S8EtXsz4uhk");
            startActivity(intent);
        });
        ejer4.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu04);
            intent.putExtra("desc", des04);
            intent.putExtra("gif", g04);
            intent.putExtra("video", "zo6UENcKIsg");
            startActivity(intent);
        });
        ejer5.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu05);
            intent.putExtra("desc", des05);
            intent.putExtra("gif", g05);
            intent.putExtra("video", "71elshiqis0");
            startActivity(intent);
        });
        ejer6.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu06);
            intent.putExtra("desc", des06);
            intent.putExtra("gif", g06);
            intent.putExtra("video", "YydaGr2-88o");
            startActivity(intent);
        });
        ejer7.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu07);
            intent.putExtra("desc", des07);
            intent.putExtra("gif", g07);
            intent.putExtra("video", "Le_HtGd7_SU");
            startActivity(intent);
        });
        ejer8.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu08);
            intent.putExtra("desc", des08);
            intent.putExtra("gif", g08);
            intent.putExtra("video", "k7OD8v9VTC8");
            startActivity(intent);
        });
        ejer9.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu09);
            intent.putExtra("desc", des09);
            intent.putExtra("gif", g09);
            intent.putExtra("video", "s-ImSgX1Fl4");
            startActivity(intent);
        });
        ejer10.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu10);
            intent.putExtra("desc", des10);
            intent.putExtra("gif", g10);
            intent.putExtra("video", "puC1GZkIyxA");
            startActivity(intent);
        });
        ejer11.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu11);
            intent.putExtra("desc", des11);
            intent.putExtra("gif", g11);
            intent.putExtra("video", "YzOvnvRDBLQ");
            startActivity(intent);
        });
        ejer12.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu12);
            intent.putExtra("desc", des12);
            intent.putExtra("gif", g12);
            intent.putExtra("video", "X4llxIUyG6s");
            startActivity(intent);
        });
        ejer13.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu13);
            intent.putExtra("desc", des13);
            intent.putExtra("gif", g13);
            intent.putExtra("video", "0ClPx1LCoBg");
            startActivity(intent);
        });
        ejer14.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu14);
            intent.putExtra("desc", des14);
            intent.putExtra("gif", g14);
            intent.putExtra("video", "q9oUsnOHtME");
            startActivity(intent);
        });
        ejer15.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Clase4Nivel2Entreno5.this, DetailActCls.class);
            intent.putExtra("titulo", titu15);
            intent.putExtra("desc", des15);
            intent.putExtra("gif", g15);
            intent.putExtra("video", "fb1c0VB7pAc");
            startActivity(intent);
        });

        // Logs the ads SDK version and starts initialization with an empty callback; the banner
        // request does not wait for it to complete.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, initializationStatus -> {});

        // The test device list is registered before any request is made, because loadBanner only
        // runs later through post().
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the ad container if the monthly subscription is active, otherwise show it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width. If the container was hidden with GONE, its width stays 0 and
        // getAdSize falls back to the screen width.
        adContainerView.post(Clase4Nivel2Entreno5.this::loadBanner);

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar fill from the opposite side of its default
        // direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The manager is initialized with this activity before any button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Botón para salir del entrenamiento:
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close sets isCanceled so the timer stops on its next tick and skips onFinish, then
        // finishes this screen and opens the level list, matching the back button.
        buttonClose.setOnClickListener(view -> {
            isCanceled = true;
            Intent intent = new Intent(getApplicationContext(), Clase4ActivityNivel_2.class);
            finish();
            startActivity(intent);
        });
        //Botón para compartir:
        ImageView buttonShareActivity = findViewById(R.id.buttonShare);
        // Share pauses the countdown and opens a system chooser that sends the app's store link as
        // plain text.
        buttonShareActivity.setOnClickListener(view -> {
            isPaused = true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        });
        //Botón del menú:
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The menu pauses the countdown; DialogMenu shows itself from its constructor, so no
        // reference to it is kept.
        buttonMenu.setOnClickListener(view -> { isPaused = true; new DialogMenu(this); });

        //Botón para editar:
        ImageView buttonEdit = findViewById(R.id.buttonEditar);
        // Edit pauses the countdown and opens the user settings screen.
        buttonEdit.setOnClickListener(view -> {
            isPaused = true;
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        });

        // Assigned before the continue and pause listeners can fire, since start(), onFinish and
        // the pause handler all read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Botón para continuar:
        ImageView buttonCon = findViewById(R.id.continuar);
        // Continue calls start(), the only path that clears both flags and creates a timer, so it
        // both starts and resumes the countdown.
        buttonCon.setOnClickListener(view -> {
            start();
        });
        //Botón de pausa:
        ImageView buttonPausa = findViewById(R.id.pausa);
        // Pause speaks the pause phrase when "voz" is on, then sets isPaused. The timer notices on
        // its next tick, so up to 100 ms may pass; timeRemaining keeps the value from the last
        // active tick.
        buttonPausa.setOnClickListener(view -> {
            if (sharedPref.getBoolean("voz", true)) {
                //Aquí la voz anuncia la pausa.
                String text_pause = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text_pause);
            }
            isPaused = true;
        });
        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and replaces any existing timer with one running for timeRemaining
     * milliseconds. It ticks every 100 ms, updating the views, and on a natural finish plays the
     * whistle, speaks the next exercise and moves to MainActivity1. It announces the start each
     * time it is called, including resumes.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the old instance ensures repeated taps on continue never leave two timers
        // running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms interval gives about ten ticks a second, which is also how quickly pause and
        // cancel take effect.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Views and timeRemaining change only while neither flag is set; otherwise the
                // timer cancels itself and the stored time stays at the last active value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, for example 9950 ms shows "9", so the final
                    // second displays "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second become the progress value: 9950 ms gives 99 and 4321 ms
                    // gives 43.
                    final int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved so a later start() resumes from this point instead of the full length.
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or cancelled countdown does nothing when it finishes: no whistle, no
                // speech and no navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is switched off, since the default is true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    //Aquí la voz leerá el nombre del ejercicio siguiente.
                    String text_end = getResources(). getString(R.string.trx_11);
                    ttsManager.initQueue(text_end);
                }
                // Empties the bar before leaving the screen.
                progressBar.setProgress(0);

                // Opens the first workout without a transition animation. finishAffinity then
                // closes this activity and those below it with the same affinity, so back does not
                // return here.
                Intent intent = new Intent(Clase4Nivel2Entreno5.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start announcement is queued right after the timer begins, on every call to start().
        if (sharedPref.getBoolean("voz", true)) {
            //Aquí la voz anuncia el inicio.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back returns to the level list explicitly instead of calling the base behaviour, after
     * setting isCanceled so a running countdown stops and skips onFinish.
     */
    @Override
    public void onBackPressed() {
        //Aquí el boton de retroceso del teléfono nos
        //regresa al activity Clase4ActivityNivel_2
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_2.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner only; the countdown flags are left untouched here.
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
        // The banner resumes after super.onResume(), mirroring onPause, which pauses it before
        // super.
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
        // Destroys the banner, then sets isCanceled so a timer still running stops on its next
        // tick and does not navigate from a destroyed screen.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on each call and clears the container first, so only one banner view
     * is attached. The size is computed after attachment, then the request is sent.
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
    /**
     * Shows the menu dialog.
     */
    public class DialogMenu {
        /**
         * Builds a title-less, cancelable dialog from dialog_menu, wires its close, pro and
         * other-apps buttons, and shows it at the end of the constructor.
         */
        DialogMenu(@NonNull Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show; requireNonNull
            // throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            // The close icon only dismisses the dialog; it does not restart the countdown, which
            // stays paused until continue is tapped.
            cerrar.setOnClickListener(view -> dialog.dismiss());

            // An active monthly subscription hides the pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // The pro button opens the subscription screen.
            buttonPro.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));

            // Opens the developer's store page through an ACTION_VIEW intent on a web address.
            otherApps.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
            });
            // The dialog is shown only after every listener has been set.
            dialog.show();
        }
    }

    /**
     * Converts the banner width from pixels to dp for an anchored adaptive banner. Example: a 1080
     * px container at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The orientation-specific size matches the portrait lock set in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

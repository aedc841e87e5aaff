/*
 * Shows one workout day of fifteen suspension exercises, each with a name, an animated preview and
 * a 35-second label. It then runs a ten-second countdown that plays cues when it ends and opens
 * the first workout screen. onCreate fills the views, links each exercise row to a detail screen,
 * and sets up the banner ad, the speech helper and the control buttons. The play button calls
 * start, which builds a fresh timer from the stored remaining time; every other control raises
 * isPaused or isCanceled, and the running timer checks those flags on each tick and stops itself.
 * Subscription flags in a private preference file decide whether the ad container and the upgrade
 * button show, while the voice and whistle toggles come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Countdown state lives in instance fields that the click listeners, the timer callbacks and the
 * lifecycle methods all share.
 */
public class Clase4Nivel1Entreno1  extends AppCompatActivity {
    /**
     * Name of the private preference file that holds the subscription flags. It is a separate
     * store from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Created and initialised in onCreate. Both start and the pause button depend on that having
     * happened before they queue speech.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the countdown and cleared only by start. The timer
     * reads it on each tick and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (close, back, exercise detail, destroy). Like isPaused
     * it stops the timer, and it is also set in onDestroy, so onFinish returns without opening the
     * next screen once the activity is going away.
     */
    private boolean isCanceled = false;
    /**
     * The one live timer. start cancels the previous instance before replacing it, so pressing
     * play twice does not leave two timers ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the pre-workout countdown, starting at 10000 (ten seconds). Each
     * running tick overwrites it, so after a pause it holds the last shown value, which start
     * reuses as the new timer length.
     */
    private long timeRemaining = 10000;
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left. textView2 holds the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    /**
     * Default preferences holding the 'voz' (spoken cues) and 'pito' (whistle) toggles, always
     * read with true as the default, so both are on until something stores false.
     */
    private SharedPreferences sharedPref;
    /**
     * Your ad unit id. Replace with your actual ad unit id.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created in loadBanner and null until then, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;
    /**
     * Container the banner is added to; hidden when the monthly subscription flag is true.
     */
    private FrameLayout adContainerView;

    /**
     * Mode 0 is private mode, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens the file and returns a new editor, so each save below is committed on its
     * own.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never saved, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(final String subscribeItemId) {
        return getPreferenceObject().getBoolean(subscribeItemId, false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is not used here.
     */
    public void saveSubscribeItemValueToPref(final String subscribeItemId, final boolean value) {
        getPreferenceEditObject().putBoolean(subscribeItemId, value).commit();
    }
    /**
     * Builds the screen in one pass: header, exercise slots, ads, timer views, speech, then
     * buttons. The fifteen slots follow one fixed order in the label, preview, duration and detail
     * blocks below, so replacing an exercise means editing the same position in each block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait keeps rotation from recreating the activity, which would lose the
        // countdown state held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //Imagen de la cabezera
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_04);
        //TITULO Y DESCRIPCIÓN GENERAL
        TextView tiulo = (TextView) findViewById(R.id.titulo);
        tiulo.setText(R.string.dia1);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_10);
        //Nombres de los ejercicios
        TextView text01 = (TextView) findViewById(R.id.text01);
        // Slot order is trx_16, trx_15, trx_02, trx_01, then trx_03 to trx_10, trx_12, trx_13,
        // trx_14. The preview and detail blocks use the same order, and onFinish speaks the name
        // of the first slot.
        text01.setText(R.string.trx_16);
        TextView text2 = (TextView) findViewById(R.id.text02);
        text2.setText(R.string.trx_15);
        TextView text3 = (TextView) findViewById(R.id.text03);
        text3.setText(R.string.trx_02);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.trx_14);






        // Glide loads each preview from its Gifs string into the view. with(this) ties the load to
        // this activity's lifecycle.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_16)
                .into(gif01);

        GifImageView gif2 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif2);

        GifImageView gif3 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif3);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.trx_09)
                .into(gif11);

        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.trx_10)
                .into(gif12);

        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.trx_12)
                .into(gif13);

        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.trx_13)
                .into(gif14);

        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.trx_14)
                .into(gif15);


        //Segundos por ejercicio
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // These durations are for display only; the countdown here always runs from timeRemaining,
        // not from these labels.
        secs01.setText("35");
        TextView secs2 = (TextView) findViewById(R.id.secs02);
        secs2.setText("35");
        TextView secs3 = (TextView) findViewById(R.id.secs03);
        secs3.setText("35");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("35");





        //enlace para los ejercicios
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        // Each row gets a listener further down that opens the detail screen for its own slot.
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);


        //Titulos ejercicios
        final String  titu01 = getString(R.string.trx_16);
        final String  des01 = getString(R.string.trx_16);
        // Same Gifs strings the previews above load, held as finals so the anonymous listeners can
        // capture them.
        final String  g01 = Gifs.trx_16;
        final String  titu02 = getString(R.string.trx_15);
        final String  des02 = getString(R.string.trx_15);
        final String  g02 = Gifs.trx_15;
        final String  titu03 = getString(R.string.trx_02);
        final String  des03 = getString(R.string.trx_02);
        final String  g03 = Gifs.trx_02;
        final String  titu04 = getString(R.string.trx_01);
        final String  des04 = getString(R.string.trx_01);
        final String  g04 = Gifs.trx_01;
        final String  titu05 = getString(R.string.trx_03);
        final String  des05 = getString(R.string.trx_03);
        final String  g05 = Gifs.trx_03;
        final String  titu06 = getString(R.string.trx_04);
        final String  des06 = getString(R.string.trx_04);
        final String  g06 = Gifs.trx_04;
        final String  titu07 = getString(R.string.trx_05);
        final String  des07 = getString(R.string.trx_05);
        final String  g07 = Gifs.trx_05;
        final String  titu08 = getString(R.string.trx_06);
        final String  des08 = getString(R.string.trx_06);
        final String  g08 = Gifs.trx_06;
        final String  titu09 = getString(R.string.trx_07);
        final String  des09 = getString(R.string.trx_07);
        final String  g09 = Gifs.trx_07;
        final String  titu10 = getString(R.string.trx_08);
        final String  des10 = getString(R.string.trx_08);
        final String  g10 = Gifs.trx_08;
        final String  titu11 = getString(R.string.trx_09);
        final String  des11 = getString(R.string.trx_09);
        final String  g11 = Gifs.trx_09;
        final String  titu12 = getString(R.string.trx_10);
        final String  des12 = getString(R.string.trx_10);
        final String  g12 = Gifs.trx_10;
        final String  titu13 = getString(R.string.trx_12);
        final String  des13 = getString(R.string.trx_12);
        final String  g13 = Gifs.trx_12;
        final String  titu14 = getString(R.string.trx_13);
        final String  des14 = getString(R.string.trx_13);
        final String  g14 = Gifs.trx_13;
        final String  titu15 = getString(R.string.trx_14);
        final String  des15 = getString(R.string.trx_14);
        final String  g15 = Gifs.trx_14;





        // Ejercicio 01
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raising both flags makes the running countdown cancel on its next tick and keeps
                // onFinish from opening the workout while the detail screen is open. Coming back
                // does not resume on its own; play must be pressed, and it continues from
                // timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row sends its own fixed video id string; the other extras come from that
                // slot's captured values.
                intent.putExtra("video", "1KuN8DEI60E");
                startActivity(intent);

            }
        });
        // Ejercicio 02
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);

            }
        });
        // Ejercicio 03
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);

            }
        });
        // Ejercicio 04
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);

            }
        });
        // Ejercicio 05
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);

            }
        });
        // Ejercicio 06
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);

            }
        });
        // Ejercicio 07
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);

            }
        });
        // Ejercicio 08
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);

            }
        });

        // Ejercicio 09
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);

            }
        });

        // Ejercicio 10
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);

            }
        });

        // Ejercicio 11
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);

            }
        });

        // Ejercicio 12
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);

            }
        });

// Ejercicio 13
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);

            }
        });

        // Ejercicio 14
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);

            }
        });

// Ejercicio 15
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);

            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization starts here with an empty completion callback; loadBanner does not wait
        // for it to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; any other state leaves the banner visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }



        // The post is made whatever the subscription state, so loadBanner runs in both cases. With
        // the container GONE its width reads 0, and getAdSize then uses the screen width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // inicio


        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the falling progress value drains the bar toward the opposite
        // side from the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);


        // para la voz
        ttsManager = new TTSManager();
        // Initialised with this activity as context before any button can queue speech through it.
        ttsManager.init(Clase4Nivel1Entreno1.this);

        // FIN
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled is set before finish so a running countdown stops at its next tick
                // and cannot open the workout after the level list appears.
                isCanceled = true;
                finish();
                // The level list is started explicitly rather than found on the back stack;
                // onBackPressed uses the same pattern.
                Intent intent = new Intent(getApplicationContext(), Clase4ActivityNivel_1.class);
                startActivity(intent);
            }
        });






        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set. The countdown stops while the share chooser is open and
                // then waits for play.
                isPaused = true;
                // ACTION_SEND with type text/plain, wrapped in a chooser, lets the user pick any
                // app that accepts shared text.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, so creating the object
                // is the whole action.
                final DialogMenu dialog = new Clase4Nivel1Entreno1.DialogMenu(Clase4Nivel1Entreno1.this);
            }
        });

        //boton settings
        ImageView editar = (ImageView) findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown while the settings screen is open.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // start and onFinish read 'voz' and 'pito' here each time a cue is due rather than caching
        // them, so a change to these toggles applies from the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView play = (ImageView) findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Play always goes through start, which clears both flags. It works for the first
                // run, after a pause and after returning from another screen.
                start();

            }
        });


        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The spoken pause cue plays only when 'voz' is on. The flag is then set
                // regardless, and the timer stops on its next tick.
                if (sharedPref.getBoolean("voz", true) == true) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);

                }
                isPaused = true;
            }
        });
        // Passes the launching intent to onNewIntent; this class has no override, so the inherited
        // handler receives it.
        onNewIntent(getIntent());

    }



    /**
     * Starts or resumes the pre-workout countdown. Example: the first press runs 10000 ms; pausing
     * with about 6400 ms left leaves timeRemaining at the last tick value near 6400, and the next
     * press builds a timer of that length.
     */
    private void start() {

        // Both flags must be cleared first. Any flag still set would make the new timer cancel on
        // its first tick.
        isPaused = false;
        isCanceled = false;

            long timeRemainingOnStart = timeRemaining;

        // Each call builds a new timer. It starts from the saved timeRemaining and ticks
        // every 100 ms, so pressing play after a pause resumes where the count stopped instead of
        // restarting at 10 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemainingOnStart, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The flags are checked here, so a pause or an exit takes effect on the
                    // next tick, up to 100 ms later. The timer then cancels itself, and
                    // timeRemaining keeps the last value stored below.
                    if (isPaused || isCanceled) {
                        cancel();
                    } else {


                        // Integer division floors the value: 6400 ms shows 6, and the final second
                        // shows 0 before onFinish.
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        textView2.setText("");

                        // One progress step per 100 ms, so 10000 ms maps to 100 and 6400 ms to 64.
                        // How full the bar looks depends on its max in the layout.
                        int progress = (int) (millisUntilFinished / 100);


                        progressBar.setProgress(progress);

                        // Written only on ticks that run, so a cancelled tick keeps the previous
                        // value for the next start.
                        timeRemaining = millisUntilFinished;


                    }
                }

                @Override
                public void onFinish() {
                        // Checked again here because a flag raised after the last tick would
                        // otherwise still play the cues and open the workout screen.
                        if (isPaused || isCanceled) {
                            return;
                        }


                        // Whistle first, then voice, each gated by its own toggle. Both default to
                        // on when never set.
                        if (sharedPref.getBoolean("pito", true)==true){
                            SoundPool.playWhistle(getApplicationContext());}
                        if (sharedPref.getBoolean("voz", true)==true){
                            // Speaks the name of the first slot, which matches the first row of
                            // the list.
                            String ejer01 = getResources().getString(R.string.trx_16);
                            ttsManager.initQueue(ejer01);
                        }


                            // Cleared here because the last tick can leave the bar at a small
                            // non-zero value.
                            progressBar.setProgress(0);




                        Intent intent = new Intent(Clase4Nivel1Entreno1.this, MainActivity1.class);

                        startActivity(intent);
                        // Passing 0, 0 removes the enter and exit animations for this switch.
                        overridePendingTransition(0, 0);
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so back from the workout screen does not return
                        // here.
                        finishAffinity();


                }
            };

            countDownTimer.start();


        // The start cue is queued right after the timer starts. A resume after a pause plays the
        // same cue again.
        if (sharedPref.getBoolean("voz", true)==true){
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }

    }





    /**
     * Replaces the default back behaviour: super is not called, the countdown is cancelled and the
     * level list is opened as a new activity.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase4ActivityNivel_1.class);
        startActivity(intent);
    }





    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner only if loadBanner has created it. The countdown flags are not changed
        // here.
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
        // The banner resumes after super.onResume, the reverse order of onPause.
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
        if (adView != null) {
            adView.destroy();
        }
        // A timer that outlives the activity ends at its next tick, and its onFinish returns
        // without starting the workout.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the adContainerView.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is built on each call, and removeAllViews drops any earlier one, so the
        // container holds at most one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is added but before loadAd, so the request goes out with
        // a known size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, which is 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container reports 0, for example before
            // layout or while it is GONE.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent pixels: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Lets the SDK pick an anchored adaptive banner height for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * An inner, non-static class, so its listeners can call the activity's preference helper and
     * startActivity directly.
     */
    public

    class DialogMenu {

        /**
         * Everything happens in the constructor: the dialog is built, wired and shown before it
         * returns, and the object keeps no fields.
         */
        DialogMenu(Context context) {



            final Dialog dialog = new Dialog(context);
            // Removing the title has to happen before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Cancelable lets the back key close the dialog as well as the close button.
            dialog.setCancelable(true);

            // Dándole el look and feel
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background set just above lets this layout's own shape show
            // without the default frame.
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);


            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);

            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button; in every other state it stays
            // visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                buttonPro.setVisibility(View.GONE);

            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }



            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here, so it is still showing when the user
                    // returns.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the parsed link in whatever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });


            dialog.show();


        }

    }





}

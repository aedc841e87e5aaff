/*
 * Shows one workout day as fifteen exercises, each with a name, an animated image, a fixed "40"
 * label and a tappable card, and runs a short countdown that opens the M1 activity when it reaches
 * zero. onCreate fills the screen and wires the cards and toolbar buttons. start() builds the
 * countdown, whose onTick and onFinish read the shared isPaused and isCanceled flags that the
 * other handlers set to stop it. timeRemaining links a pause to a later resume. Subscription flags
 * in the MyPrfTRX preference file decide whether the banner container and the upgrade button show,
 * while voice and whistle cues follow the default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds all state for the screen. The countdown, the card listeners and the dialog are inner or
 * anonymous classes that read and write its fields directly, so the pause and cancel flags are
 * shared rather than passed around.
 */
public class Clase5Nivel1Entreno5 extends AppCompatActivity {
    //TIEMPO
    private ProgressBar progressBar;
    /**
     * Countdown readout. Only onTick writes it, so it keeps the last value shown while paused.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate. The pause button, start() and onFinish queue speech on
     * it only when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by the pause, share, menu, edit and card handlers, and cleared by start(). A running
     * timer only notices it on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and every card. Like isPaused, it stops the timer on its next
     * tick and keeps onFinish from opening M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds the next countdown will run. It starts at 10000, so the first start() counts 10
     * seconds. onTick overwrites it with the time left, which makes it the resume point after a
     * pause.
     */
    private long timeRemaining = 10000;

    //PREFERENCES
    public static final String PREF_FILE= "MyPrfTRX";

    //PREFERENCES
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file. Reading and editing use the
        // same file name.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key that was never stored, so a missing subscription entry counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String myKey) {
        return getPreferenceObject().getBoolean(myKey, false);
    }
    public void saveSubscribeItemValueToPref(String myKey,
                                             boolean myValue) {
        // commit() writes synchronously on the calling thread and returns whether it succeeded.
        // The result is not used here.
        getPreferenceEditObject().putBoolean(myKey, myValue).commit();
    }

    //ADMOB
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner and null until the posted layout callback runs, which is why the
     * lifecycle methods check it before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //IMAGEN FONDO
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        //TITULO
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia6);

        //DESCRIPCION
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        //EJERCICIOS
        TextView text01 = (TextView) findViewById(R.id.text01);
        // Slot n in each block below, whether label, animation, seconds, card or detail data,
        // describes the same exercise. The string ids, Gifs constants and titu/des/g values must
        // therefore stay in the same order.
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
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z75);

        //EJERCICIOS
        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each animation asynchronously and ties the request to this activity's
        // lifecycle, so pending loads stop when the activity is destroyed.
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z11)
                .into(gifView01);

        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z15)
                .into(gifView02);

        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z78)
                .into(gifView03);

        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z01)
                .into(gifView04);

        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z38)
                .into(gifView05);

        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z73)
                .into(gifView06);

        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z102)
                .into(gifView07);

        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z37)
                .into(gifView08);

        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z32)
                .into(gifView09);

        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z64)
                .into(gifView10);

        GifImageView gifView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z33)
                .into(gifView11);

        GifImageView gifView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z55)
                .into(gifView12);

        GifImageView gifView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z49)
                .into(gifView13);

        GifImageView gifView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z43)
                .into(gifView14);

        GifImageView gifView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(Clase5Nivel1Entreno5.this)
                .load(Gifs.z75)
                .into(gifView15);

        //REPETICIONES SEGUNDOS
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // The per-exercise seconds are fixed text, all 40 here. The countdown in this activity
        // does not read them; it uses timeRemaining instead.
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");

        //CARDVIEW
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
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

        //EJERCICIOS
        final String titu01 = getString(R.string.z11);
        // Resolved once in onCreate and captured as final locals by the card listeners. The title
        // uses the same string id as the matching list label, the description uses the Desc_
        // variant, and g is the same Gifs constant as the animation.
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;

        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;

        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;

        final String titu14 = getString(R.string.z43);
        final String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;

        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        // Every card listener follows one pattern. It sets both flags, so a running countdown
        // stops on its next tick and cannot navigate, then opens DetailActCls with the title,
        // description, animation and a fixed "video" string. Returning does not restart the timer;
        // continuar resumes it from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);

                // Each card sends a different fixed string under "video". Only the three extras
                // before it come from resolved resources.
                intent.putExtra("video", "FgA3zq0ygXE");

                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);

                intent.putExtra("video", "SzlE8B9SV6U");

                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);

                intent.putExtra("video", "P4JLDGwpY1w");

                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);

                intent.putExtra("video", "qcRAk5ydfu0");

                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);

                intent.putExtra("video", "8XToAM3I8YE");

                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);

                intent.putExtra("video", "CfPpScpPQVc");

                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);

                intent.putExtra("video", "qWGC6RQJqGk");

                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);

                intent.putExtra("video", "rOmAC7jScvU");

                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);

                intent.putExtra("video", "PCZJbQdYpsI");

                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);

                intent.putExtra("video", "kJTcAzsC1Go");

                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);

                intent.putExtra("video", "R4repvKqAmw");

                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);

                intent.putExtra("video", "yadSyxuu0DA");

                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);

                intent.putExtra("video", "P7nsub4t6AE");

                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);

                intent.putExtra("video", "4h8Kr1iYGqs");

                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);

                intent.putExtra("video", "sFNgGBd9M7w");

                startActivity(intent);
            }
        });

        //ADMOB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization, and
            // loadBanner may run before it completes.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Sample device ID
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applied before any banner is requested here, so each request from this activity carries
        // the listed test device IDs.
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag hides the container. The posted runnable still
        // creates and loads the banner in both cases; only visibility differs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // post() runs loadBanner after the container has been laid out, so getAdSize can read its
        // width. If the width still reads 0, getAdSize falls back to the screen width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //TIEMPO
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored while onTick lowers its value toward
        // 0.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The start prompt stays until the first tick of a running countdown replaces it with an
        // empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        //NUEVO BUTTONS
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only isCanceled is set. The activity finishes, a running timer cancels itself on
                // its next tick, and onFinish cannot open M1.
                isCanceled = true;

                finish();
                // startActivity still works after finish() because the activity is not destroyed
                // until this handler returns. The net effect is that C5ActN1 replaces this screen.
                startActivity(new Intent(getApplicationContext(),C5ActN1.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only isPaused is set, so timeRemaining keeps the point where the countdown
                // stopped, and continuar resumes from it after sharing.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is this app's store listing URL. createChooser always shows the
                // app picker instead of using a default target.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A running countdown pauses while the menu is open.
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog itself, and the instance is
                // not kept.
                new DialogMenu(Clase5Nivel1Entreno5.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // The "voz" and "pito" values are read from sharedPref at each cue rather than
                // cached, so values changed in settings apply on the next cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //PREFERENCES
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Start
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Can be tapped while a countdown is already running. The new timer clears both
                // flags.
                start();
            }
        });

        //Pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //VOZ
                if(sharedPref.getBoolean("voz",true)) {
                    // The pause announcement is queued even when no countdown is running. The flag
                    // set below is cleared again by the next start().
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, so a timer stopped by the pause button or by a card tap can be
     * resumed from timeRemaining.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Starts from timeRemaining rather than a fixed length, so a paused countdown resumes
        // where it stopped. For example, a pause at 6200 ms restarts a 6200 ms timer. Each call
        // builds a new timer object.
        if (countDownTimer != null) {
            // Cancelling the old timer keeps two countdowns from both updating the views and both
            // reaching onFinish when start() is tapped while one is running.
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. That interval also bounds how far timeRemaining can lag behind the
        // real stop point after a pause.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked here, once per 100 ms tick. A pause or cancel can
                // therefore let the countdown run for up to one more interval before the timer
                // cancels itself.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 6200 ms shows "6" and the last second before
                    // finishing shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in tenths of a second: 10000 ms gives 100 and 6200 ms
                    // gives 62.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that are not paused or cancelled, so after a stop it
                    // holds the last value shown, and the resumed countdown starts there.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel that lands in the last interval stops here. The activity stays
                // on this screen, with timeRemaining at its last tick value.
                if (isPaused || isCanceled) {
                    return;
                }
                //SONIDO
                if(sharedPref.getBoolean("pito",true)) {
                    // The whistle and voice cues use independent preferences. Both default to on
                    // when the key has never been saved.
                    SoundPool.playWhistle(getApplicationContext());
                }

                //VOZ
                if(sharedPref.getBoolean("voz",true)) {
                    // The spoken cue is the name of card 1's exercise, from the same z11 string.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // M1 opens with transitions disabled. finishAffinity then closes this activity and
                // the activities below it in the task that share its affinity, so back from M1
                // does not return here.
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        };
        countDownTimer.start();

        //VOZ
        if(sharedPref.getBoolean("voz",true)) {
            // Spoken on every start(), including resumes after a pause, whenever "voz" is on.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    //ANDROID
    @Override
    public void onBackPressed() {
        // Back is fully replaced: super is not called, and the same path as buttonClose runs,
        // opening C5ActN1 in place of this screen.
        isCanceled = true;

        finish();
        startActivity(new Intent(this,C5ActN1.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView may still be null if the posted layout callback has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        // Destroys the banner and sets isCanceled, so a timer still running stops on its next tick
        // instead of opening M1 from a destroyed screen.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {
        // Each call builds a new AdView and clears the container first, so a repeated call does
        // not stack banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd. It depends on the container width measured after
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
        float density = outMetrics.density;
        // getWidth is in pixels. It reads 0 if the container was never laid out, which happens
        // when it was set to GONE in onCreate.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent pixels, truncating: 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The ad library picks the banner height for that width in the current orientation, which
        // is locked to portrait in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // MENU CUSTOM
    public class DialogMenu {
        /**
         * The dialog lives only in this constructor's locals and its listeners; the activity keeps
         * no reference to it.
         */
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back closes the dialog. Closing it does not clear isPaused, so the
            // countdown stays stopped until continuar.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own edges
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button. Otherwise its visibility is left as
            // the layout sets it, and tapping it opens SubsActivity.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    } else {
                    }
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URL lets the system pick a handler for the developer
                    // page. If no app can handle it, startActivity throws
                    // ActivityNotFoundException.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent1);
                }
            });

            dialog.show();
        }
    }
}

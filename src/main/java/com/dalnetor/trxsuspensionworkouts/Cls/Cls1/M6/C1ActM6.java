/*
 * Shows one workout class: fifteen exercise rows, each with a title, a looping GIF and a fixed
 * "40" label, above a countdown timer, an adaptive banner ad and a few toolbar buttons. The shared
 * isPaused and isCanceled flags connect the parts. Tapping a row, the share, menu or settings
 * button, or the pause button raises isPaused (a row also raises isCanceled), so the running timer
 * cancels itself on its next tick. Each press of the play button builds a new timer from
 * timeRemaining, the value saved on the last live tick. When the countdown completes with neither
 * flag set, the activity plays the whistle and voice cues, opens the M1 screen and closes the
 * whole task.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds the screen state. timeRemaining carries the countdown across pauses, and adView stays null
 * until the first layout pass has run loadBanner.
 */
public class C1ActM6 extends AppCompatActivity {
    /**
     * The ad unit passed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;

    /**
     * Speech helper created in onCreate. It is only called when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Set by the pause button and by every button that leaves the screen. A live timer checks it
     * on each tick and cancels itself when it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves for another screen or the activity is destroyed, so that ticks no
     * longer touch the views.
     */
    private boolean isCanceled = false;
    /**
     * The timer currently running, if any. start() cancels it before creating the next one, so two
     * timers never update the same views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left to count, starting at 10000. Each live tick overwrites it, so a pause at
     * 7350 ms makes the next start() count down from 7350.
     */
    private long timeRemaining = 10000; // Tiempo total del temporizador
    /**
     * Default preferences holding the "voz" and "pito" switches. The subscription flags are read
     * from PREF_FILE instead.
     */
    private SharedPreferences sharedPref;

    /**
     * A separate preferences file that stores the subscription booleans read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE, so the values stay private to
     * the app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key has never been saved, so a user without a stored purchase is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }

    /**
     * commit() writes synchronously, so the value is on disk by the time this method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bloquear la orientación en modo retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_01);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.musculo_7);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases02);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z02);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z03);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z08);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z22);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z34);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z59);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z88);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z89);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z91);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z93);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z56);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z101);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z105);

        // Each GIF is loaded through Glide from the same Gifs constant that the matching row's
        // click handler passes on as "gif", so the preview and the detail screen show the same
        // animation.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z02).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z03).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z08).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z15).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z22).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z34).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z59).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z88).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z91).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z93).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z56).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z38).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z101).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z105).into(gifView15);

        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");
        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");
        ((TextView) findViewById(R.id.secs11)).setText("40");
        ((TextView) findViewById(R.id.secs12)).setText("40");
        ((TextView) findViewById(R.id.secs13)).setText("40");
        ((TextView) findViewById(R.id.secs14)).setText("40");
        ((TextView) findViewById(R.id.secs15)).setText("40");

        // Rows 01 to 15 match text01 to text15, gif01 to gif15 and the titu/des/g triples below.
        // Reordering one list without the others gives a row the wrong detail page.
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

        // Titles and descriptions are resolved once here and captured by the click listeners,
        // which is why they are final.
        final String titu01 = getString(R.string.z02);
        final String des01 = getString(R.string.Desc_z02);
        final String g01 = Gifs.z02;

        final String titu02 = getString(R.string.z03);
        final String des02 = getString(R.string.Desc_z03);
        final String g02 = Gifs.z03;

        final String titu03 = getString(R.string.z08);
        final String des03 = getString(R.string.Desc_z08);
        final String g03 = Gifs.z08;

        final String titu04 = getString(R.string.z15);
        final String des04 = getString(R.string.Desc_z15);
        final String g04 = Gifs.z15;

        final String titu05 = getString(R.string.z22);
        final String des05 = getString(R.string.Desc_z22);
        final String g05 = Gifs.z22;

        final String titu06 = getString(R.string.z34);
        final String des06 = getString(R.string.Desc_z34);
        final String g06 = Gifs.z34;

        final String titu07 = getString(R.string.z59);
        final String des07 = getString(R.string.Desc_z59);
        final String g07 = Gifs.z59;

        final String titu08 = getString(R.string.z88);
        final String des08 = getString(R.string.Desc_z88);
        final String g08 = Gifs.z88;

        final String titu09 = getString(R.string.z89);
        final String des09 = getString(R.string.Desc_z89);
        final String g09 = Gifs.z89;

        final String titu10 = getString(R.string.z91);
        final String des10 = getString(R.string.Desc_z91);
        final String g10 = Gifs.z91;

        final String titu11 = getString(R.string.z93);
        final String des11 = getString(R.string.Desc_z93);
        final String g11 = Gifs.z93;

        final String titu12 = getString(R.string.z56);
        final String des12 = getString(R.string.Desc_z56);
        final String g12 = Gifs.z56;

        final String titu13 = getString(R.string.z38);
        final String des13 = getString(R.string.Desc_z38);
        final String g13 = Gifs.z38;

        final String titu14 = getString(R.string.z101);
        final String des14 = getString(R.string.Desc_z101);
        final String g14 = Gifs.z101;

        final String titu15 = getString(R.string.z105);
        final String des15 = getString(R.string.Desc_z105);
        final String g15 = Gifs.z105;

        // Every row handler follows the same pattern. It sets both flags so any running countdown
        // stops on its next tick, then opens DetailActCls with the title, description, GIF and a
        // per-exercise "video" id. Returning here leaves timeRemaining as it was, so play resumes
        // from the last tick.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);

                // This id is handed to DetailActCls unchanged. Each row carries its own value.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);

                intent.putExtra("video", "x08sjIS7Q-Y");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);

                intent.putExtra("video", "OzBfHyk3uvc");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);

                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);

                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);

                intent.putExtra("video", "3HQdnyGzHEU");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);

                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);

                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);

                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);

                intent.putExtra("video", "z53Hkzkpvic");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);

                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);

                intent.putExtra("video", "PefclAK8zFk");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);

                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);

                intent.putExtra("video", "zZxMxLtjVgI");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);

                intent.putExtra("video", "Yas0kF33MVE");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing in this screen
        // waits for initialization before loadBanner runs.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The request configuration registers the listed device id as a test device, so ad
        // requests from that device get test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the banner container. Only monthlyId is checked
        // here, even though the menu dialog also reads biyearlyId and yearlyId.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container delays loadBanner until after layout, when getWidth() can
        // report a real width for the adaptive size.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Configurar el ProgressBar y el TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite side. As progress falls
        // with each tick, the bar appears to shrink the other way.
        progressBar.setRotation(180); // Establecer la rotación a 180 grados
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The voice engine is initialised once per activity, before any button can queue speech
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Configurar el botón para cerrar la actividad
        ImageView imageView = findViewById(R.id.buttonClose);
        // Leaving through this button marks the countdown cancelled, finishes this screen and
        // opens Cl1Act, the same path that onBackPressed takes.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        // Configurar el botón para compartir la aplicación
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Opening the share sheet only pauses the countdown, so it stops on its next tick. The
        // user has to press play again to continue from timeRemaining.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Configurar el botón para abrir el menú dialogo
        ImageView imageViewMenu = findViewById(R.id.buttonMenu);
        // Building DialogMenu is enough to show the menu, because its constructor calls
        // dialog.show(). The countdown is paused first.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                DialogMenu cdd = new DialogMenu(C1ActM6.this);
            }
        });

        // Configurar el botón para abrir los ajustes del usuario
        ImageView imageViewEditSet = findViewById(R.id.buttonEditar);
        imageViewEditSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Obtener las preferencias compartidas predeterminadas
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Configurar el botón para iniciar el temporizador
        ImageView continuar = findViewById(R.id.continuar);
        // The play button always goes through start(). The same button both starts the countdown
        // for the first time and resumes it after a pause.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        // Configurar el botón para pausar el temporizador
        ImageView pausa = findViewById(R.id.pausa);
        // Speaks the pause phrase when voice is enabled, then sets isPaused. The countdown
        // actually stops on its next tick, up to 100 ms later.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speechText);
                }
                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent once setup is complete.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and replaces any existing timer with a new one that counts timeRemaining
     * down in 100 ms steps. Because each tick saves millisUntilFinished, calling this again after
     * a pause continues from where the last run stopped rather than from 10000.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        // Iniciar el CountDownTimer con el tiempo restante
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks arrive every 100 ms. That interval matches both the /100 progress scale and the
        // /1000 whole-second label.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are checked on every tick. When either one is set, the timer cancels
                // itself without saving any more time, so timeRemaining keeps the value from the
                // last live tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Actualizar la progressBar en sentido decreciente
                    int progress = (int) (millisUntilFinished / 100);
                    // For example, with 7350 ms left the label reads "7" and the progress is 73.
                    // That value is then stored as the resume point.
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante
                    C1ActM6.this.timeRemaining = millisUntilFinished;
                } else {
                    // Si está pausado o cancelado, detener el temporizador
                    cancel();
                }
            }

            // Completes the countdown only when neither flag is set. The whistle and the voice cue
            // each depend on their own preference, and both default to on when the key is absent.
            public void onFinish() {
                // This guard covers a timer that reaches its end while paused or cancelled, so
                // nothing is played and no navigation happens.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" switches the whistle and "voz" switches speech. The two are independent,
                // so either one can play without the other.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.z02);
                    ttsManager.initQueue(speechText);
                }

                progressBar.setProgress(0);

                // Moves on to M1 without a transition animation. finishAffinity then closes this
                // activity and every activity below it in the same task, so Back from M1 does not
                // return here.
                Intent intent = new Intent(C1ActM6.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start phrase is queued after the timer is created, so it is spoken on every start
        // and every resume.
        if (sharedPref.getBoolean("voz", true)) {
            String speechText = getResources().getString(R.string.start2);
            ttsManager.initQueue(speechText);
        }
    }

    /**
     * Back sets the cancel flag so pending ticks stop, finishes this screen and explicitly opens
     * Cl1Act instead of relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Cl1Act.class));
    }

    /**
     * adView is null until the posted loadBanner has run, so each lifecycle callback checks for
     * null before forwarding to the ad.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume the adView.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner, then raises isCanceled so that any tick still in flight stops touching
     * views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        // Destroy the adView.
        if (adView != null) {
            adView.destroy();
        }

        isCanceled = true;
        super.onDestroy();
    }

    /**
     * The {@link FrameLayout} in the layout where the banner is placed.
     */
    private FrameLayout adContainerView;

    /**
     * Creates a fresh AdView and clears the container before adding it, so the container only ever
     * holds one banner. The size has to be set before loadAd is called.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The adaptive size depends on the container width, which is why this method only runs
        // from the posted Runnable in onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /** Gets an ad size based off the current orientation. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density used to convert pixels to dp, as well as the fallback
        // width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's measured width in pixels. It is 0 if layout has not yet happened.
        float adWidthPixels = adContainerView.getWidth();


        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container reports 0.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392 dp and passed to the adaptive banner size.
        int adWidth = (int) (adWidthPixels / density);

        // This is done using the current orientation of the screen.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Builds and shows a menu dialog as soon as it is constructed. The dialog holds a close
     * button, a subscription button and an other-apps link, and uses the outer activity for
     * preferences and navigation.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shapes in dialog_menu show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            Button subView = dialog.findViewById(R.id.buttonPro);
            Button otherAppsView = dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The subscription button is hidden only when the monthly flag is stored. The biyearly
            // and yearly checks leave the button visible whatever they return.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                subView.setVisibility(View.GONE);
            } else {
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else {
            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            } else {
            }
            }
            }

            // Opens SubsActivity through the application context. The dialog is not dismissed
            // first.
            subView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens a store web page with ACTION_VIEW, so whichever app handles that link shows
            // it.
            otherAppsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);

                }
            });

            // Shows the dialog as the last step, after every listener is attached.
            // setCancelable(true) lets a back press or outside tap also close it.
            dialog.show();
        }
    }

}

/*
 * Shows one workout day's list of fifteen exercises, runs a short countdown before the first
 * exercise, and hosts an adaptive banner ad. onCreate fills each row with a string resource, a GIF
 * loaded by Glide and a fixed duration label, and makes each row open a detail screen. Every
 * handler shares three fields: isPaused, isCanceled and timeRemaining. start() builds the timer,
 * and any handler that must stop it sets a flag that the timer reads on its next tick. If the
 * countdown ends without a pause or cancel, it plays a whistle and speech when those are enabled,
 * then opens M1 and closes this screen together with the activities below it that share its
 * affinity. Subscription flags come from a private preferences file and decide whether the banner
 * container and the premium button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * One screen of the day plan, built entirely in onCreate; the countdown logic is in start() and
 * the lifecycle overrides.
 */
public class Clase6Nivel1Entreno5 extends AppCompatActivity {

    /**
     * Drawn as the countdown's visual bar; onTick sets its progress to the remaining time in
     * tenths of a second.
     */
    private ProgressBar progressBar;
    /**
     * textView shows the remaining whole seconds; textView2 shows the start label until the first
     * live tick clears it.
     */
    private TextView textView,textView2;
    /**
     * Default preferences, read on each use for the "voz" (speech) and "pito" (whistle) switches,
     * so a change made in settings applies the next time it is checked.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and row taps; onTick cancels the timer while it is true,
     * and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves, opens a detail screen or the activity is destroyed, so a running
     * countdown cannot finish into M1 afterwards.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous timer before making a new one; null until the first
     * start().
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each unpaused tick overwrites
     * it, so a later start() resumes from the last value seen.
     */
    private long timeRemaining = 10000;

    private static final String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why the lifecycle
     * overrides check it before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Container whose laid-out width sizes the banner; its visibility depends on the monthly
     * subscription flag.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description are fixed for this day.
        ImageView imagen=(ImageView)findViewById(R.id.image) ;
        imagen.setImageResource(R.drawable.clases_06);
        TextView titulo=(TextView)findViewById(R.id.titulo);
        titulo.setText(R.string.dia6);
        TextView desc=(TextView)findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        TextView text01=(TextView)findViewById(R.id.text01);
        TextView text02=(TextView)findViewById(R.id.text02);
        TextView text03=(TextView)findViewById(R.id.text03);
        TextView text04=(TextView)findViewById(R.id.text04);
        TextView text05=(TextView)findViewById(R.id.text05);
        TextView text06=(TextView)findViewById(R.id.text06);
        TextView text07=(TextView)findViewById(R.id.text07);
        TextView text08=(TextView)findViewById(R.id.text08);
        TextView text09=(TextView)findViewById(R.id.text09);
        TextView text10=(TextView)findViewById(R.id.text10);
        TextView text11=(TextView)findViewById(R.id.text11);
        TextView text12=(TextView)findViewById(R.id.text12);
        TextView text13=(TextView)findViewById(R.id.text13);
        TextView text14=(TextView)findViewById(R.id.text14);
        TextView text15=(TextView)findViewById(R.id.text15);

        // Row labels, in the same order as the GIFs and the detail data below; row N uses the same
        // key everywhere, for example row 1 uses z11 for its label, GIF and description.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);
        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);
        text09.setText(R.string.z32);
        text10.setText(R.string.z64);
        text11.setText(R.string.z33);
        text12.setText(R.string.z55);
        text13.setText(R.string.z49);
        text14.setText(R.string.z43);
        text15.setText(R.string.z75);

        // Glide loads each GIF source from Gifs into its row's view; the loads run asynchronously,
        // so onCreate does not wait for them.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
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
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);
        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gif11);
        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12);
        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13);
        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gif14);
        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gif15);

        // Every row shows the literal text 40; this label is display only, because the countdown
        // runs from timeRemaining and not from these views.
        TextView secs01=(TextView)findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02=(TextView)findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03=(TextView)findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04=(TextView)findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05=(TextView)findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06=(TextView)findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07=(TextView)findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08=(TextView)findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09=(TextView)findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10=(TextView)findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11=(TextView)findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12=(TextView)findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13=(TextView)findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14=(TextView)findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15=(TextView)findViewById(R.id.secs15);
        secs15.setText("40");
        
        // Row containers act as tap targets for the detail screen.
        LinearLayout layoutEjer01=(LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02=(LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03=(LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04=(LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05=(LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06=(LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07=(LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08=(LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09=(LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10=(LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11=(LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12=(LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13=(LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14=(LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15=(LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and GIF source are captured in local variables so the anonymous
        // listeners below can read them; changing a row means changing its label, GIF, these three
        // values and its listener together.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        String titu09 = getString(R.string.z32);
        String des09 = getString(R.string.Desc_z32);
        String g09 = Gifs.z32;
        String titu10 = getString(R.string.z64);
        String des10 = getString(R.string.Desc_z64);
        String g10 = Gifs.z64;

        String titu11 = getString(R.string.z33);
        String des11 = getString(R.string.Desc_z33);
        String g11 = Gifs.z33;
        String titu12 = getString(R.string.z55);
        String des12 = getString(R.string.Desc_z55);
        String g12 = Gifs.z55;
        String titu13 = getString(R.string.z49);
        String des13 = getString(R.string.Desc_z49);
        String g13 = Gifs.z49;
        String titu14 = getString(R.string.z43);
        String des14 = getString(R.string.Desc_z43);
        String g14 = Gifs.z43;
        String titu15 = getString(R.string.z75);
        String des15 = getString(R.string.Desc_z75);
        String g15 = Gifs.z75;

        // Each row listener follows this pattern: it sets both flags so a running countdown stops
        // on its next tick instead of opening M1 while the detail screen is shown, then passes the
        // title, description, GIF and a fixed video identifier to DetailActCls under the keys
        // titulo, desc, gif and video.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On return from the detail screen nothing restarts the countdown; the user must
                // tap continue, which calls start() and clears both flags.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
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
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "kJTcAzsC1Go");
                startActivity(i);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        // Last row, wired in the same way as the others.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "sFNgGBd9M7w");
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is left empty, so nothing here waits
        // on initialization before loadBanner runs.
        MobileAds.initialize(
            this,
            new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

        // Marks the listed device identifiers as test devices for every later ad request.
        MobileAds.setRequestConfiguration(
            new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the banner container for monthly subscribers
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        // Rotated 180 degrees, so the bar is drawn from the opposite end compared with its normal
        // direction.
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView=(TextView)findViewById(R.id.timer);
        textView2=(TextView)findViewById(R.id.timer2);
        // textView2 keeps this label until the first live tick clears it.
        textView2.setText(R.string.start);

        // TTS Manager
        ttsManager = new TTSManager();
        // Initialized here, before any listener that queues speech is attached, so the pause
        // button and start() always find a ready manager object.
        ttsManager.init(Clase6Nivel1Entreno5.this);

        // Capturar el botón por su ID
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Agregar un OnClickListener al botón
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before leaving stops the timer on its next tick and makes
                // onFinish return early, so M1 is not opened over C6ActN1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only pauses: isCanceled stays false. A later start() resumes from timeRemaining.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Start the chooser Intent
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Agregar un OnClickListener al botón
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new dialog on every tap; the countdown stays paused until continue is
                // pressed.
                isPaused = true;
                new DialogMenu(Clase6Nivel1Entreno5.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Agregar un OnClickListener al botón
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen may change the voz and pito preferences; each is read again
                // at the moment it is needed.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Button Voz, Pito
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continuar
        ImageView btnContinuar = (ImageView) findViewById(R.id.continuar);
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both for the first start and to resume after any pause, because start()
                // rebuilds the timer from timeRemaining.
                start();
            }
        });

        // Pausa
        ImageView btnPausa=(ImageView)findViewById(R.id.pausa);
        btnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause announcement is spoken only when voice is on, which it is by default
                // when the preference has never been set.
                if (sharedPref.getBoolean("voz", true)) {
                    String mySpeech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mySpeech);
                }
                // The flag only takes effect on the timer's next tick, so one more tick can still
                // update the display.
                isPaused = true;
            }
        });

        // Comprobar si se abrió la aplicación desde una acción
        onNewIntent(getIntent());

    } // onCreate end

    //   ============================================
    private void start() {

        // Both flags are cleared first; otherwise the new timer would cancel itself on its first
        // tick.
        isPaused = false;
        isCanceled = false;

        // Each call builds a fresh countdown from timeRemaining, so a paused countdown resumes
        // where it stopped rather than restarting. The 100 ms tick is also how long a pause or
        // cancel can lag, because a stop is noticed inside onTick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: after a pause at 4350 ms the new timer counts down from 4350, ticking every 100
        // ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A stop is only noticed here, so the timer calls cancel() on itself and the
                // display freezes at its last value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division gives whole seconds: 4350 ms shows 4 and 999 ms shows 0, so
                    // the label reads 0 during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Tenths of a second: 10000 ms gives 100 at the start and 4350 ms gives 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only on live ticks, so the value left after a pause is the last one
                    // shown on screen.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Checked again so that a pause or cancel set after the last tick still stops the
                // whistle, speech and navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice are separate switches, and each defaults to on when unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, z11, which is the same string used in row 1
                    // before M1 opens.
                    String mySpeech =   getResources().getString(R.string.z11);
                    ttsManager.initQueue(mySpeech);
                }

                // Empties the bar before the screen changes.
                progressBar.setProgress(0);

                Intent i = new Intent(Clase6Nivel1Entreno5.this, M1.class);
                startActivity(i);
                // Passing zero for both animations turns the transition to M1 off.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task that share its affinity,
                // so going back from M1 does not return to this list.
                finishAffinity();
            }
        }.start();

        // Queued after the timer is created, so the start announcement is spoken on each start()
        // call, including each resume.
        if (sharedPref.getBoolean("voz", true)) {
            String mySpeech =   getResources().getString(R.string.start2);
            ttsManager.initQueue(mySpeech);
        }
    }

    @Override
    public void onBackPressed(){
        // Same as the close button: cancel the countdown, finish, then open C6ActN1 instead of
        // simply going back.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }
    // CLASS DIALOG MENU
    public class DialogMenu {
        /**
         * Builds and shows a new Dialog each time it is constructed; no reference is kept, so the
         * dialog lives only through its own listeners.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed and the window background made transparent, so only the
            // menu layout's own drawing is visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a touch outside also closes the dialog; nothing restarts the countdown
            // afterwards.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtrasApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            // Agregar un OnClickListener al botón
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Premium button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Agregar un OnClickListener al botón
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; this dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Agregar un OnClickListener al botón
            buttonOtrasApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an external store page through a view intent; the system picks the app
                    // that handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, and on return it is resumed after it,
        // as the paired overrides below show.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroys the banner, and sets isCanceled so a timer still ticking cannot open M1 after
        // the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Gets the ad size
     *
     * <p>Here, we use the Adaptive banner technique to determine the ad size. With this technique,
     * ad size is determined based on the current width of the ad container, and the ad height will
     * dynamically change as the width changes. This allows the application to leverage the full width
     * of the screen (as compared to a fixed-size banner ad).
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen width from the default display, used only as a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Reads zero before layout, which is why loadBanner runs from a posted runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp, which the adaptive size call expects; for example 1080 px at
        // density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The height follows from the width and the current orientation; since orientation is
        // locked to portrait, that is always portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    private void loadBanner() {
        // A new AdView is created on each call and replaces the field; lifecycle calls then act on
        // this latest one.
        adView = new AdView(this);
        // Ad unit and size are set before the view is added and before loadAd.
        adView.setAdUnitId(AD_UNIT_ID);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Make sure that the banner ad being loaded is not already in the ad container
        // To avoid any duplicate ads
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Mode 0 is private mode. This file is separate from the default preferences that hold voz and
     * pito.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call gets a fresh editor on the same private file.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so unknown or missing subscriptions read as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean success result is not
        // used.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Name of the private file shared by the read and write helpers above; both helpers must use
     * this same name to see each other's flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
}

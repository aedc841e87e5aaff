/*
 * Shows the preview screen for one fixed plan of fifteen exercises and runs a short countdown
 * before the first exercise starts. onCreate fills the header, the exercise names, GIFs and time
 * labels, and makes each exercise row open a detail screen. It also sets up a banner ad unless a
 * monthly subscription flag is stored, and wires the close, share, menu, settings, start and pause
 * buttons. The countdown state is shared through isPaused, isCanceled and timeRemaining. Any
 * handler that sets a flag makes the next tick cancel the timer and keeps onFinish from moving on,
 * while start() clears both flags and resumes from timeRemaining. When the countdown ends without
 * interruption it plays the enabled cues and replaces the screens in this task with M1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C7ActN2 extends AppCompatActivity {

    /**
     * Log tag used only for the ads SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Created by loadBanner and then given the pause, resume and destroy lifecycle calls; it stays
     * null until the posted loadBanner runs, which is why each lifecycle method checks it first.
     */
    private AdView adView;
    /**
     * Holder for the banner; it is hidden when the monthly subscription flag is stored, and its
     * laid-out width decides the ad width in getAdSize.
     */
    private FrameLayout adContainerView;

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Speech helper set up in onCreate; start, onFinish and the pause button queue phrases through
     * it only when the "voz" setting is on.
     */
    TTSManager ttsManager = null;
    /**
     * Set by the pause button and by every handler that opens another screen; the next tick sees
     * it and cancels the timer, and onFinish returns early while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, destroy and the exercise rows; it stops ticks and blocks onFinish just
     * like isPaused, and only start() clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Holds the single live timer; start() cancels the previous one before replacing it, so two
     * timers never write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10 seconds at first; every live tick stores its value
     * here, so a start after a pause resumes from the last tick instead of from 10 seconds.
     */
    private long timeRemaining = 10000L;

    /**
     * Default preferences holding the "voz" and "pito" switches; the subscription flags are kept
     * in the separate PREF_FILE store instead.
     */
    SharedPreferences sharedPref;

    // Ad unit ID
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Preference
    public static final String PREF_FILE= "MyPrfTRX";

    // Get Shared Preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; every reader and writer of the subscription flags must
        // use this same file name, or the flags will not be seen here.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get Editor object of Shared preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call opens a fresh editor on the same file; its changes take effect only once
        // commit or apply is called on that editor.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
        return editor;
    }

    // Get Shared preference
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        // A key that was never saved reads as false, so a user with no stored flag is treated as
        // not subscribed and sees the banner.
        return pref.getBoolean(item, false);
    }

    // Save Shared Preference
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes to disk synchronously and returns whether the write succeeded; that result
        // is not used here.
        editor.putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //La forzamos a vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Cargamos el layout con todo el contenido
        setContentView(R.layout.activity_clase);

        //Imagen, título y descripción del plan
        final ImageView imagen = (ImageView) findViewById(R.id.image);
        // The header image, title and description are fixed to the plan 07 resources and do not
        // depend on the launching intent.
        imagen.setImageResource(R.drawable.clases_07);
        final TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.planes_07);
        final TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_07);

        //Seteamos los textos que va a contener cada uno
        final TextView idioma01 = (TextView) findViewById(R.id.text01);
        // Each row uses one exercise key throughout, in the order z02, z15, z52, z44, z23, z38,
        // z78, z93, z88, z63, z45, z55, z39, z75, z49. Changing an exercise means changing that
        // key in its name, GIF, detail title, description and video lines together.
        idioma01.setText(R.string.z02);
        final TextView idioma02 = (TextView) findViewById(R.id.text02);
        idioma02.setText(R.string.z15);
        final TextView idioma03 = (TextView) findViewById(R.id.text03);
        idioma03.setText(R.string.z52);
        final TextView idioma04 = (TextView) findViewById(R.id.text04);
        idioma04.setText(R.string.z44);
        final TextView idioma05 = (TextView) findViewById(R.id.text05);
        idioma05.setText(R.string.z23);
        final TextView idioma06 = (TextView) findViewById(R.id.text06);
        idioma06.setText(R.string.z38);
        final TextView idioma07 = (TextView) findViewById(R.id.text07);
        idioma07.setText(R.string.z78);
        final TextView idioma08 = (TextView) findViewById(R.id.text08);
        idioma08.setText(R.string.z93);
        final TextView idioma09 = (TextView) findViewById(R.id.text09);
        idioma09.setText(R.string.z88);
        final TextView idioma10 = (TextView) findViewById(R.id.text10);
        idioma10.setText(R.string.z63);
        final TextView idioma11 = (TextView) findViewById(R.id.text11);
        idioma11.setText(R.string.z45);
        final TextView idioma12 = (TextView) findViewById(R.id.text12);
        idioma12.setText(R.string.z55);
        final TextView idioma13 = (TextView) findViewById(R.id.text13);
        idioma13.setText(R.string.z39);
        final TextView idioma14 = (TextView) findViewById(R.id.text14);
        idioma14.setText(R.string.z75);
        final TextView idioma15 = (TextView) findViewById(R.id.text15);
        idioma15.setText(R.string.z49);


        //Seteamos el GIF que va en cada uno
        final GifImageView gif01 = (GifImageView)findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously from the path held in Gifs and ties the request to
        // this activity's lifecycle.
        Glide.with(this).load(Gifs.z02).into(gif01);
        final GifImageView gif02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        final GifImageView gif03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z52).into(gif03);
        final GifImageView gif04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z44).into(gif04);
        final GifImageView gif05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z23).into(gif05);
        final GifImageView gif06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z38).into(gif06);
        final GifImageView gif07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z78).into(gif07);
        final GifImageView gif08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z93).into(gif08);
        final GifImageView gif09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z88).into(gif09);
        final GifImageView gif10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z63).into(gif10);
        final GifImageView gif11 = (GifImageView)findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z45).into(gif11);
        final GifImageView gif12 = (GifImageView)findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12);
        final GifImageView gif13 = (GifImageView)findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z39).into(gif13);
        final GifImageView gif14 = (GifImageView)findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z75).into(gif14);
        final GifImageView gif15 = (GifImageView)findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z49).into(gif15);

        //Seteamos el tiempo de cada ejercicio
        final TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Every row shows 40 seconds; these labels are for display only and are not tied to the 10
        // second countdown on this screen.
        secs01.setText("40");
        final TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        final TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        final TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        final TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        final TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        final TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        final TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        final TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        final TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");
        final TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");
        final TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");
        final TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");
        final TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");
        final TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");

        //El Layout es el fondo que va a tener cada ejercicio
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

        //Los datos a pasar a la clase de detalles
        String titu01 = getString(R.string.z02);
        // The values resolved here are captured by the row click listeners below, which is why
        // they must stay effectively final locals.
        String des01 = getString(R.string.Desc_z02);
        String g01 = Gifs.z02;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z52);
        String des03 = getString(R.string.Desc_z52);
        String g03 = Gifs.z52;
        String titu04 = getString(R.string.z44);
        String des04 = getString(R.string.Desc_z44);
        String g04 = Gifs.z44;
        String titu05 = getString(R.string.z23);
        String des05 = getString(R.string.Desc_z23);
        String g05 = Gifs.z23;
        String titu06 = getString(R.string.z38);
        String des06 = getString(R.string.Desc_z38);
        String g06 = Gifs.z38;
        String titu07 = getString(R.string.z78);
        String des07 = getString(R.string.Desc_z78);
        String g07 = Gifs.z78;
        String titu08 = getString(R.string.z93);
        String des08 = getString(R.string.Desc_z93);
        String g08 = Gifs.z93;
        String titu09 = getString(R.string.z88);
        String des09 = getString(R.string.Desc_z88);
        String g09 = Gifs.z88;
        String titu10 = getString(R.string.z63);
        String des10 = getString(R.string.Desc_z63);
        String g10 = Gifs.z63;
        String titu11 = getString(R.string.z45);
        String des11 = getString(R.string.Desc_z45);
        String g11 = Gifs.z45;
        String titu12 = getString(R.string.z55);
        String des12 = getString(R.string.Desc_z55);
        String g12 = Gifs.z55;
        String titu13 = getString(R.string.z39);
        String des13 = getString(R.string.Desc_z39);
        String g13 = Gifs.z39;
        String titu14 = getString(R.string.z75);
        String des14 = getString(R.string.Desc_z75);
        String g14 = Gifs.z75;
        String titu15 = getString(R.string.z49);
        String des15 = getString(R.string.Desc_z49);
        String g15 = Gifs.z49;

        //Seteamos al Layout y hacemos la acción de pasar a la clase detailActCls y las actividades del ejercicio
        ////////////////////////////////////////////////////////////////////////////////////////////////////////
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the countdown stops at its next tick and cannot jump to M1
                // while the detail screen is open; on return, the start button resumes from
                // timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                // The extras "titulo", "desc", "gif" and "video" carry this row's title,
                // description, GIF path and video string to DetailActCls; every row below uses the
                // same keys with its own values.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                // Same contract as the first row, with the second exercise's strings and its own
                // video string.
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "47MsLuknI1w");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN2.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        ////////////////////////////////////////////////////////////////////////////////////////////////////////


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialisation; the banner
        // request is made later from the posted runnable either way.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Configuración de los números de dispositivo de PRUEBA,
        //que reciben anuncios de prueba en lugar de reales
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Devices whose ids are in this list receive test ads; the configuration is applied here,
        // before loadBanner makes any request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Only the monthly flag is checked: when it is true the container becomes GONE, otherwise
        // it stays VISIBLE.
        adContainerView = findViewById(R.id.ad_view_container);

        // Verificar si el usuario está suscrito al producto
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // El usuario está suscrito al producto, no mostrar anuncios
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Cargar el banner cuando el contenedor ya tenga tamaño
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting to the container's message queue delays loadBanner until after
                        // the first layout pass, so getAdSize can read a real container width
                        // instead of 0.
                        loadBanner();
                    }
                });

        //Seteamos el progressBar que va a mantener la barra circular
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips the point where its fill begins and ends.
        progressBar.setRotation(180);
        // textView shows whole seconds left, and textView2 shows the start label until the first
        // live tick clears it.
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        //Voz TTS
        ttsManager = new TTSManager();
        // Created once per activity; every speech cue on this screen goes through this instance.
        ttsManager.init(this);

        //Obtener el botón utilizado para volver al menú
        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled stops a running countdown at its next tick, so it cannot open
                // M1 after this screen closes; the routine list screen is then started fresh.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(intent);
            }
        });

        //Comparte
        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set, so pressing start after sharing resumes the countdown. The
                // shared text is the app's store link, and the chooser lets the user pick the
                // target app.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //Obtener el botón de Menu (diálogo)
        final ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing before the dialog opens keeps the countdown from finishing behind it;
                // the DialogMenu constructor builds and shows the dialog itself, so creating it is
                // enough.
                isPaused = true;
                DialogMenu DMenu = new DialogMenu(C7ActN2.this);
            }
        });

        //Obtener el botón utilizado para editar los ajustes
        final ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The countdown is paused while settings are open; "voz" and "pito" are read from
                // sharedPref each time they are used, so any changes apply without restarting this
                // screen.
                isPaused = true;
                Intent intent1 = new Intent(getApplication() , UserSettingsActivity.class);
                startActivity(intent1);
            }
        });

        // Assigned after the click handlers are set, which is fine because they only read it when
        // tapped, after onCreate has finished.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //El botón para comenzar
        final ImageView buttonStart = (ImageView) findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same call starts the first countdown and resumes it after any pause or
                // detail visit.
                start();
            }
        });

        final ImageView buttonPAusa = (ImageView) findViewById(R.id.pausa);
        buttonPAusa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Voz TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String PauTts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(PauTts);
                }
                // Setting the flag does not stop the timer at once; the next tick cancels it and
                // leaves timeRemaining at the last live value.
                isPaused = true;
            }
        });


        // Obtener los datos del Intent
        Intent intent = getIntent();
        onNewIntent(intent);
    }


    //Timer
    private void start() {
        // Both flags are cleared first so the countdown can run again after a pause, a detail
        // visit or a cancel; timeToCount takes the remaining time at this moment.
        isPaused = false;
        isCanceled = false;
        long timeToCount = timeRemaining;
        // The old timer is cancelled so it cannot keep ticking alongside the new one and overwrite
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is built with timeToCount and a step of 100, and both callbacks below read the
        // shared flags before touching any views.
        countDownTimer = new CountDownTimer(timeToCount, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division gives whole seconds, so 4570 ms shows "4". Progress counts
                    // tenths of a second, so 4570 ms gives 45 and a fresh 10000 ms gives 100.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Stored only on live ticks, so the tick that sees a flag and cancels leaves
                    // the last live value in place for the next start.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el timer
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives while paused or canceled, for example after
                // a detail row was tapped near the end.
                if (isPaused || isCanceled) {
                    return;
                }
                //Pito
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Voz TTS
                if(sharedPref.getBoolean("voz", true)) {
                    String finTts = getResources().getString(R.string.z01);
                    ttsManager.initQueue(finTts);
                }
                //Al terminar el timer pasa al primer ejercicio
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then closes this activity
                // and those below it in the task that share its affinity, so pressing back in M1
                // does not return here.
                Intent intent = new Intent(C7ActN2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        //Voz TTS
        if(sharedPref.getBoolean("voz", true)) {
            // The start phrase is queued right after the timer is created, on the first start and
            // on every resume.
            String startTts = getResources().getString(R.string.start2);
            ttsManager.initQueue(startTts);
        }
    }

    //Si se clikea el botón de "atrás" en el dispositivo
    @Override
    public void onBackPressed() {
        // Back does not call super; like the close button, it cancels the countdown, finishes this
        // screen and opens the routine list.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause, while the activity is still active.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner is resumed after super.onResume has run.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before super.onDestroy so it releases its resources while
            // the activity is still valid.
            adView.destroy();
        }
        // Setting isCanceled stops any tick or finish that arrives after the views are gone.
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached and applied before loadAd, because the
        // ads SDK requires the size to be set before loading.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // DisplayMetrics supplies the screen width in pixels and the density used to convert
        // pixels to dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container reports 0 px, which happens
            // before layout or when the container is GONE.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp and truncates the result: 1080 px at density 2.75 gives 392.7,
        // which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner at that width in the current orientation; the SDK
        // chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Dialog Menu que muestra el botón de más aplicaciones y otro del pro
    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog in one step, so the caller only needs to
         * construct it.
         */
        DialogMenu (Context context)
        {
            final Dialog dialog = new Dialog(context);
            // The no-title feature must be requested before setContentView, otherwise the window
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout draw its own shape
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            // All three views are looked up on the dialog, because they belong to dialog_menu and
            // not to the activity layout.
            final ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPRO =  dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps =  dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a stored monthly flag hides the PRO button; in every other case it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPRO.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            buttonPRO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen without dismissing the dialog, so the dialog
                    // is still showing when the user returns.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page in any app that handles ACTION_VIEW for
                    // that link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // The dialog is shown only after every button has been wired, so a tap can never reach
            // an unwired control.
            dialog.show();

        }
    }
}

/*
 * Shows one workout day as a list of fifteen exercise rows, each with a title, a looping
 * animation, a fixed "45" figure and a tap target that opens a detail screen with that exercise's
 * title, description, animation source and video identifier. A countdown seeded with 10 seconds
 * drives a number display and a progress bar. The continuar button starts or resumes it, and the
 * pausa button freezes it. When it reaches zero with neither stop flag set, it plays a whistle and
 * a spoken cue according to the default preferences, then opens M1 and closes this task's stack.
 * Two boolean fields, isPaused and isCanceled, are shared by every click handler and by the timer
 * callbacks, and they are the only way the timer is told to stop. A banner ad follows the activity
 * lifecycle. A subscription flag read from a private preference file hides the ad container, and
 * it also hides the purchase button in the menu dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Portrait-only screen built on the activity_clase layout. All view wiring happens once in
 * onCreate, and the countdown state lives in the fields below, so a new instance starts again from
 * 10 seconds.
 */
public class C4N2E5 extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Marking the run as cancelled makes any live timer cancel itself on its next tick, and it
        // makes onFinish return early, so M1 is not opened after the user has left. Then this
        // screen closes and the day list C4ActN2 is started explicitly.
        isCanceled = true;
        C4N2E5.this.finish();
        Intent intent = new Intent(this, C4ActN2.class);
        startActivity(intent);
    }

    //  ***** Publicidad ********************
    private static final String TAG = "MyActivity";
    /**
     * Created in loadBanner, so it is null until the posted runnable has run; the lifecycle
     * methods check for null for that reason.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Passed to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    //********************************************

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. The same named file is read for every subscription lookup,
     * and it is kept separate from the default preferences used for sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor each call, so changes must be committed on the returned object
     * itself, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit() writes synchronously, so the value is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String item, boolean val){
        getPreferenceEditObject().putBoolean(item, val).commit();
    }

    /**
     * Speech helper shared by the pause button, start() and onFinish. It is initialised once in
     * onCreate, and every spoken phrase goes through initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * The default shared preferences, holding the "voz" (spoken cues) and "pito" (whistle)
     * switches. Both default to true when unset.
     */
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * When true, the timer stops at its next tick while timeRemaining keeps the last shown value,
     * so a later start() resumes from there.
     */
    private boolean isPaused = false;
    /**
     * When true, the run is abandoned. It is set when leaving the screen, so that onFinish does
     * not launch the next exercise. start() clears it together with isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown. It is the starting value for each new timer and is
     * updated on every running tick. Example: pausing at 4,300 ms and pressing continuar builds a
     * timer of 4,300 ms.
     */
    private long timeRemaining = 10000;
    /**
     * At most one live timer is kept. start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below; otherwise they would return
        // null.
        super.onCreate(savedInstanceState);

        //quitar modo horizontal
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //elegir plantilla
        setContentView(R.layout.activity_clase);

        //Cambiar textos
        ImageView imagen = (ImageView) findViewById(R.id.image);
        // Header image, title and description for the day. The fifteen text rows that follow name
        // the exercises in the same order used for the animations and detail links further down.
        imagen.setImageResource(R.drawable.clases_04);
        TextView mTitulo = (TextView) findViewById(R.id.titulo);
        mTitulo.setText(R.string.dia6);
        TextView mDesc = (TextView) findViewById(R.id.desc);
        mDesc.setText(R.string.Desc_planes_01);

        ((TextView)findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView)findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView)findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView)findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView)findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView)findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView)findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView)findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView)findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView)findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView)findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView)findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView)findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView)findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView)findViewById(R.id.text15)).setText(R.string.z75);

        //poner GIF
        GifImageView gifImageView = findViewById(R.id.gif01);
        // Glide loads each animation source from Gifs into its row's view. Row n uses the same
        // Gifs field as the title string of row n, which keeps picture and name paired.
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifImageView);

        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gifImageView2);
        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifImageView3);
        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gifImageView4);
        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifImageView5);
        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(gifImageView6);
        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(gifImageView7);
        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gifImageView8);
        GifImageView gifImageView9 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gifImageView9);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gifImageView10);
        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gifImageView11);
        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gifImageView12);
        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifImageView13);
        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifImageView14);
        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z75)
                .into(gifImageView15);

        //CAMBIAR REPETICIONES
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Every row shows the same figure; these values are plain text and play no part in the
        // countdown length.
        secs01.setText("45");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("45");

        //CAMBIAR ENLACE
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        // Row containers that act as the tap targets. The order layoutEjer01 to layoutEjer15
        // matches text01 to text15.
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // The strings are read once here and captured by the click listeners below. That is why
        // they are effectively final locals and not fields.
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

        // Setting both flags stops the countdown before the detail screen opens. This screen is
        // not finished, so the user can return, but must press continuar to resume from
        // timeRemaining. The extras use the keys "titulo", "desc", "gif" and "video", which
        // DetailActCls is expected to read.
        layout01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "FgA3zq0ygXE");
                C4N2E5.this.startActivity(i);
            }
        });

        // Same pattern as row 1, with row 2's captured title, description and animation, plus its
        // own video identifier.
        layout02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                C4N2E5.this.startActivity(i);
            }
        });

        // Row 3. Only the captured values and the video identifier differ from the other rows.
        layout03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                C4N2E5.this.startActivity(i);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                C4N2E5.this.startActivity(i);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                C4N2E5.this.startActivity(i);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                C4N2E5.this.startActivity(i);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                C4N2E5.this.startActivity(i);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                C4N2E5.this.startActivity(i);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "PCZJbQdYpsI");
                C4N2E5.this.startActivity(i);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "kJTcAzsC1Go");
                C4N2E5.this.startActivity(i);
            }
        });
        layout11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "R4repvKqAmw");
                C4N2E5.this.startActivity(i);
            }
        });
        layout12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "yadSyxuu0DA");
                C4N2E5.this.startActivity(i);
            }
        });
        layout13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "P7nsub4t6AE");
                C4N2E5.this.startActivity(i);
            }
        });
        layout14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "4h8Kr1iYGqs");
                C4N2E5.this.startActivity(i);
            }
        });
        layout15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E5.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "sFNgGBd9M7w");
                C4N2E5.this.startActivity(i);
            }
        });

        //****************************************************
        //****** Inicio Publicidad ***************************
        //****************************************************
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        //*** Inicializar anuncios de Google AdMob ***********
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, and nothing here waits on it; the banner load is
            // queued separately through adContainerView.post.
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //******** anuncios de Google Pruebas ***************
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        // Must be applied before ads are requested so that the listed test devices receive test
        // ads.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        //************ Quitar el anunció si es suscrito ****************
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // A true monthly flag collapses the container so it takes no layout space. loadBanner
            // is still posted below in both branches.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the first layout pass. By then adContainerView
        // usually has a measured width for getAdSize to use instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //****************************************************
        //****** FIN de Publicidad ***************************
        //****************************************************

        progressBar = findViewById(R.id.progressBar);
        // The bar is drawn rotated by 180 degrees, so it empties in the opposite direction from an
        // unrotated bar as progress falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        // init receives this activity as its context before any button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Pulsacion boton Cerrar
        ImageView btnclose = findViewById(R.id.buttonClose);
        // Behaves like onBackPressed: it cancels the run, closes this screen and reopens the day
        // list.
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isCanceled = true;
                C4N2E5.this.finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN2.class);
                startActivity(intent);
            }
        });

        //Pulsacion boton compartir
        ImageView btnshare = findViewById(R.id.buttonShare);
        // Only pauses. isCanceled stays false, so after returning from the share chooser,
        // continuar resumes from the saved time.
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Pulsacion para ver opciones comprar
        ImageView btnmenu = findViewById(R.id.buttonMenu);
        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opening the menu pauses the countdown, so it does not run on behind the dialog.
                isPaused = true;
                new DialogMenu(C4N2E5.this);
            }
        });

        //Pulsacion para editar datos usuario
        ImageView btneditar = findViewById(R.id.buttonEditar);
        btneditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Pauses without cancelling, so settings such as "voz" and "pito" can be changed
                // and the countdown resumed afterwards. Those values are read fresh from
                // sharedPref at each use.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });


//sonido
        sharedPref = PreferenceManager.getDefaultSharedPreferences(C4N2E5.this);

        //******************* counter EJERCICIO **************************
        ImageView continuar = findViewById(R.id.continuar);
        // Each press calls start(), which clears both flags. Pressing it while already running
        // replaces the timer with one seeded from the latest timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        // The spoken cue is queued before the flag is set. The timer notices the flag on its next
        // tick and cancels itself, so the display holds the last value.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(str);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    //******************* Inicio counter EJERCICIO **************************
    private void start() {
        // Both flags are cleared first. Otherwise the new timer's first tick would see a stale
        // flag and cancel at once.
        isPaused = false;
        isCanceled = false;

        // Ticks every 100 ms from the saved time. Pausing works through the flag check in
        // onTick; a timer left from an earlier start is cancelled before the new one begins.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seeded with timeRemaining: 10,000 ms on a fresh screen, or the last ticked value after a
        // pause.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates toward zero. Example: 4,300 ms shows "4", and any
                    // value under 1,000 ms shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Tenths of a second become the bar value. Example: 10,000 ms gives 100 and
                    // 4,300 ms gives 43, so the bar's maximum is expected to be 100 for a full bar
                    // at the start.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on running ticks. A tick that arrives while stopped leaves the
                    // value untouched, which is what lets start() resume exactly here.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer from inside its own callback as soon as either flag is
                    // seen, so no further ticks update the views.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after the user paused or left, so the next
                // exercise is not opened in that case.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken title are each gated by their own preference. With
                // nothing stored, both play, since both default to true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the title string of the first row (the same resource as text01) as
                    // the run moves on.
                    String str = getResources().getString(R.string.z11);
                    ttsManager.initQueue(str);
                }
                progressBar.setProgress(0);

                // M1 is the next screen in this flow. It is started before this one is closed so
                // the task is not left empty.
                Intent intent = new Intent(C4N2E5.this, M1.class);

                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 happen without a
                // transition.
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from M1 does not return to this list.
                C4N2E5.this.finishAffinity();
            }
        };
        countDownTimer.start();
        // The start phrase is queued after the timer is running, so speech does not delay the
        // first tick.
        if (sharedPref.getBoolean("voz", true)) {
            String str = getResources().getString(R.string.start2);
            ttsManager.initQueue(str);
        }
    }




    //****************************************************************
//****************************************************************
//****************************************************************
//****** Inicio Publicidad ***************************************
//****************************************************************
//****************************************************************
//****************************************************************
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), and in onResume it is resumed after
        // super.onResume(); both lifecycle methods check for null because loadBanner may not have
        // run yet.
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

    //***************
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the run as cancelled during teardown. A timer still running then stops at its next
        // tick instead of opening M1 from a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new AdView on each call and replaces whatever the container held. The size is set
     * from getAdSize before the request is sent.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves exactly one banner view inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner. Example: 1,080 px at density 2.625 gives an adWidth of 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 until the container has been laid out. That is why loadBanner is posted
        // and not called directly.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full display width when the container has not been measured yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates. Example: 1,080 / 2.75 is 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

//****************************************************************
//****** FIN de Publicidad ***************************************
//****************************************************************
//****************************************************************
//****************************************************************

    // DIALOG MENU *********************************************************************
    //**********************************************************************************
    //**********************************************************************************
    //**********************************************************************************
    public class DialogMenu {

        DialogMenu(Context context) {
            // Constructing a DialogMenu builds and shows the dialog in one step; the object itself
            // keeps no state. As an inner class, it reads the outer activity's preferences and
            // starts activities through it.
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also dismisses the dialog. Neither path resumes
            // the countdown; the user must press continuar.
            dialog.setCancelable(true);

            //el background del dialog se hace transparente
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //establecemos el layout de nuestra ventana personalizada
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button opciones = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);


            //Evento cerrar
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss(); //cerramos el dialog
                }
            });

            //************ Quitar el botón de compra si es suscrito mensual ****************
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // A monthly subscriber does not see the purchase button. For other users it stays
                // visible, since the yearly and biyearly lookups that follow change no view.
                opciones.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }



            //Evento compras
            opciones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // SubsActivity opens on top of this screen without finishing it. The countdown
                    // stays paused from when the menu was opened.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            //Evento apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the developer page through ACTION_VIEW, so the system chooses the app
                    // that handles the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // Showing is the constructor's last step, after all listeners are attached, so every
            // button is live once the dialog is visible.
            dialog.show(); //mostramos el dialog
        }
    }

}

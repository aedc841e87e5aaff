/*
 * Shows one workout class as a list of fifteen exercise rows, each with a title, an animated GIF
 * and a duration label, and a tap on a row opens a detail screen. A countdown shared by the
 * control buttons starts only when the continue button is pressed and then counts down from
 * timeRemaining. When it finishes, it can play a whistle and a spoken cue, and then it opens M1.
 * The fields isPaused, isCanceled and timeRemaining link the click listeners, the timer callbacks
 * and the lifecycle methods: any of them can stop the timer, and start() resumes it from the last
 * tick. A banner ad is loaded into a container that stays hidden while the monthly subscription
 * flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl13Act extends AppCompatActivity {
    /**
     * Log tag used once, when onCreate logs the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private SharedPreferences sharedPref;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the subscription flags read through getSubscribeItemValueFromPref. These are kept
     * apart from the default preferences in sharedPref, where the voice and whistle switches live.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * The running timer reads these two flags on every tick and cancels itself when either is
     * true. Only start() sets them back to false, so after any pause or cancel the countdown stays
     * stopped until continue is pressed.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10000 ms, so the first countdown lasts 10 s. Each live tick overwrites it, so
     * after a pause start() continues from the last value seen, for example 4200 ms rather than
     * 10000 ms.
     */
    private long timeRemaining = 10000;
    /**
     * Created and initialised in onCreate before any listener can run. The pause button, start()
     * and onFinish then pass cue strings to it.
     */
    private TTSManager ttsManager = null;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the lookup does not
     * depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String value, boolean isChecked) {
        getPreferenceEditObject().putBoolean(value, isChecked).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_13);

        TextView titulotxt = findViewById(R.id.titulo);
        titulotxt.setText(R.string.clases13);
        TextView descrip = findViewById(R.id.desc);
        descrip.setText(R.string.Desc_clases13);

        //-----ejercicios texto---
        TextView ejer01 = findViewById(R.id.text01);
        // The fifteen rows get their titles from string resources. The same resource ids are read
        // again further down and passed to the detail screen.
        ejer01.setText(R.string.z22);
        TextView ejer02 = findViewById(R.id.text02);
        ejer02.setText(R.string.z41);
        TextView ejer03 = findViewById(R.id.text03);
        ejer03.setText(R.string.z42);
        TextView ejer04 = findViewById(R.id.text04);
        ejer04.setText(R.string.z52);
        TextView ejer05 = findViewById(R.id.text05);
        ejer05.setText(R.string.z53);
        TextView ejer06 = findViewById(R.id.text06);
        ejer06.setText(R.string.z54);
        TextView ejer07 = findViewById(R.id.text07);
        ejer07.setText(R.string.z60);
        TextView ejer08 = findViewById(R.id.text08);
        ejer08.setText(R.string.z61);
        TextView ejer09 = findViewById(R.id.text09);
        ejer09.setText(R.string.z93);
        TextView ejer10 = findViewById(R.id.text10);
        ejer10.setText(R.string.z100);
        TextView ejer11 = findViewById(R.id.text11);
        ejer11.setText(R.string.z101);
        TextView ejer12 = findViewById(R.id.text12);
        ejer12.setText(R.string.z102);
        TextView ejer13 = findViewById(R.id.text13);
        ejer13.setText(R.string.z103);
        TextView ejer14 = findViewById(R.id.text14);
        ejer14.setText(R.string.z104);
        TextView ejer15 = findViewById(R.id.text15);
        ejer15.setText(R.string.z105);

        //-----ejercicios giff---
        GifImageView giff01 = findViewById(R.id.gif01);
        // Glide.with(Activity) ties each GIF load to this activity's lifecycle, so loads stop when
        // the activity is destroyed.
        final Context contextGiff = this;
        Glide.with(contextGiff).load(Gifs.z22).into(giff01);
        GifImageView giff02 = findViewById(R.id.gif02);
        Glide.with(contextGiff).load(Gifs.z41).into(giff02);
        GifImageView giff03 = findViewById(R.id.gif03);
        Glide.with(contextGiff).load(Gifs.z42).into(giff03);
        GifImageView giff04 = findViewById(R.id.gif04);
        Glide.with(contextGiff).load(Gifs.z52).into(giff04);
        GifImageView giff05 = findViewById(R.id.gif05);
        Glide.with(contextGiff).load(Gifs.z53).into(giff05);
        GifImageView giff06 = findViewById(R.id.gif06);
        Glide.with(contextGiff).load(Gifs.z54).into(giff06);
        GifImageView giff07 = findViewById(R.id.gif07);
        Glide.with(contextGiff).load(Gifs.z60).into(giff07);
        GifImageView giff08 = findViewById(R.id.gif08);
        Glide.with(contextGiff).load(Gifs.z61).into(giff08);
        GifImageView giff09 = findViewById(R.id.gif09);
        Glide.with(contextGiff).load(Gifs.z93).into(giff09);
        GifImageView giff10 = findViewById(R.id.gif10);
        Glide.with(contextGiff).load(Gifs.z100).into(giff10);
        GifImageView giff11 = findViewById(R.id.gif11);
        Glide.with(contextGiff).load(Gifs.z101).into(giff11);
        GifImageView giff12 = findViewById(R.id.gif12);
        Glide.with(contextGiff).load(Gifs.z102).into(giff12);
        GifImageView giff13 = findViewById(R.id.gif13);
        Glide.with(contextGiff).load(Gifs.z103).into(giff13);
        GifImageView giff14 = findViewById(R.id.gif14);
        Glide.with(contextGiff).load(Gifs.z104).into(giff14);
        GifImageView giff15 = findViewById(R.id.gif15);
        Glide.with(contextGiff).load(Gifs.z105).into(giff15);

        //----secs-----
        TextView secs1 = findViewById(R.id.secs01);
        // These labels are text only. The countdown length comes from timeRemaining, not from
        // these values.
        secs1.setText("40");
        TextView secs2 = findViewById(R.id.secs02);
        secs2.setText("40");
        TextView secs3 = findViewById(R.id.secs03);
        secs3.setText("40");
        TextView secs4 = findViewById(R.id.secs04);
        secs4.setText("40");
        TextView secs5 = findViewById(R.id.secs05);
        secs5.setText("40");
        TextView secs6 = findViewById(R.id.secs06);
        secs6.setText("40");
        TextView secs7 = findViewById(R.id.secs07);
        secs7.setText("40");
        TextView secs8 = findViewById(R.id.secs08);
        secs8.setText("40");
        TextView secs9 = findViewById(R.id.secs09);
        secs9.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        //----layout ejercicios---
        LinearLayout layoutejer01 = findViewById(R.id.layoutEjer01);
        // Each row layout below receives a click listener that opens the detail screen for that
        // exercise.
        LinearLayout layoutejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutejer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutejer15 = findViewById(R.id.layoutEjer15);

        // Title, description and GIF path for each row are read once here and captured by the
        // matching row listener. The titles are not declared final, but they are never reassigned,
        // so the anonymous classes can capture them.
        String titu01 = getString(R.string.z22);
        final String des01 = getString(R.string.Desc_z22);
        final String g01 = Gifs.z22;
        String titu02 = getString(R.string.z41);
        final String des02 = getString(R.string.Desc_z41);
        final String g02 = Gifs.z41;
        String titu03 = getString(R.string.z42);
        final String des03 = getString(R.string.Desc_z42);
        final String g03 = Gifs.z42;
        String titu04 = getString(R.string.z52);
        final String des04 = getString(R.string.Desc_z52);
        final String g04 = Gifs.z52;
        String titu05 = getString(R.string.z53);
        final String des05 = getString(R.string.Desc_z53);
        final String g05 = Gifs.z53;
        String titu06 = getString(R.string.z54);
        final String des06 = getString(R.string.Desc_z54);
        final String g06 = Gifs.z54;
        String titu07 = getString(R.string.z60);
        final String des07 = getString(R.string.Desc_z60);
        final String g07 = Gifs.z60;
        String titu08 = getString(R.string.z61);
        final String des08 = getString(R.string.Desc_z61);
        final String g08 = Gifs.z61;
        String titu09 = getString(R.string.z93);
        final String des09 = getString(R.string.Desc_z93);
        final String g09 = Gifs.z93;
        String titu10 = getString(R.string.z100);
        final String des10 = getString(R.string.Desc_z100);
        final String g10 = Gifs.z100;
        String titu11 = getString(R.string.z101);
        final String des11 = getString(R.string.Desc_z101);
        final String g11 = Gifs.z101;
        String titu12 = getString(R.string.z102);
        final String des12 = getString(R.string.Desc_z102);
        final String g12 = Gifs.z102;
        String titu13 = getString(R.string.z103);
        final String des13 = getString(R.string.Desc_z103);
        final String g13 = Gifs.z103;
        String titu14 = getString(R.string.z104);
        final String des14 = getString(R.string.Desc_z104);
        final String g14 = Gifs.z104;
        String titu15 = getString(R.string.z105);
        final String des15 = getString(R.string.Desc_z105);
        final String g15 = Gifs.z105;

        //-----------Detalle-----------------------------
        layoutejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running timer cancel on its next tick. The detail
                // screen then opens over a stopped countdown, which stays stopped after the user
                // returns until continue is pressed.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                // The four extras use the keys "titulo", "desc", "gif" and "video"; the detail
                // activity must read the same keys.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        // Rows two to fifteen repeat row one's listener; only the captured title, description, GIF
        // and video string change.
        layoutejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "dfI5p6mjDFo");
                startActivity(intent);
            }
        });
        layoutejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "KM56YRZ-RJ8");
                startActivity(intent);
            }
        });
        layoutejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        layoutejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "aKRixbyS1wE");
                startActivity(intent);
            }
        });
        layoutejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "8ZT4m47m0bU");
                startActivity(intent);
            }
        });
        layoutejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "dfI5p6mjDFo");
                startActivity(intent);
            }
        });
        layoutejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "KM56YRZ-RJ8");
                startActivity(intent);
            }
        });
        layoutejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });
        layoutejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "v_vhmbfQRcE");
                startActivity(intent);
            }
        });
        layoutejer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "zZxMxLtjVgI");
                startActivity(intent);
            }
        });
        layoutejer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutejer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "DILcloQLjns");
                startActivity(intent);
            }
        });
        layoutejer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "ee5gWZl_jPw");
                startActivity(intent);
            }
        });
        // Last row; like every other row, it stops the timer before leaving the screen.
        layoutejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl13Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Yas0kF33MVE");
                startActivity(intent);
            }
        });

        //---ADMOB------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing in this activity waits for initialisation
        // before the banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        // Remove the following line to stop test ads for this device.
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        // Applied here in onCreate, so it is already in place when the posted loadBanner call
        // builds its request.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The container is shown or hidden below, and loadBanner later fills it with a fresh
        // AdView.
        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // The monthly flag only sets visibility: loadBanner is posted in both branches, so a
            // banner is still requested into the hidden container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the view puts the filled part at the opposite end from the default, and that
        // part shrinks as each tick lowers the progress.
        progressBar.setRotation(180); // Rotar la barra de progreso 180 grados
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Must run before any initQueue call, which is why it precedes the button listeners that
        // speak cues.
        ttsManager.init(Cl13Act.this);

        //Cerrar Activity
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled stops a running timer on its next tick and makes onFinish
                // return early, so M1 is not opened after leaving. The routine list is then
                // started in place of this screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        //Compartir
        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Only the pause flag is set, but the timer still stops on its next tick, and
                // continue is needed to resume after sharing.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // needs to be kept.
                DialogMenu dialogMenu = new DialogMenu(Cl13Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Settings changed there take effect when the user returns, because "voz" and
                // "pito" are read from sharedPref each time a cue is due and are not cached.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the "voz" and "pito" switches, and both default to true when
        // unset. The field is assigned in onCreate before any click or timer callback can read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //----Continuar------------
        final ImageView btnContinuar = findViewById(R.id.continuar);
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts the first countdown and resumes a paused one; either way
                // start() clears both flags.
                start(); // Reanudar el temporizador cuando se presiona el botón continuar
            }
        });

        //----Pause------------
        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken while the timer is still running. The flag set just
                // after stops it on the next tick, and timeRemaining keeps the last ticked value.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, cancels any previous timer and starts a new one from timeRemaining.
     */
    private void start() {
        isPaused = false; // Reiniciar el estado de pausa
        isCanceled = false; // Reiniciar el estado de cancelado
        // Cancelling the old timer first stops two countdowns from running together, for example
        // when continue is pressed twice in a row.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A tick every 100 ms. On a first start this counts down from 10000 ms, so the bar begins
        // at 10000 / 100 = 100.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // start() cancels it directly. Otherwise each 100 ms tick checks isPaused and
                // isCanceled and cancels itself, so a pause or cancel takes effect within one
                // tick. Each tick that is not stopped stores millisUntilFinished in timeRemaining
                // and sets the bar in tenths of a second, so 7350 ms gives progress 73.
                if (isPaused || isCanceled) {
                    // Pausar o cancelar el temporizador si se establece la bandera de pausa o cancelado
                    cancel();
                } else {

                    // Calcular el tiempo restante en segundos
                    int secondsRemaining = (int) (millisUntilFinished / 1000);
                    // Integer division truncates: 7350 ms shows "7", and any value below 1000 ms
                    // shows "0" for the whole last second.
                    textView.setText(String.valueOf(secondsRemaining)); // Mostrar el tiempo restante en el TextView
                    textView2.setText(""); // Limpiar el segundo TextView

                    // Calcular el tiempo restante en décimas de segundo
                    int progress = (int) (millisUntilFinished / 100);

                    // Establecer el valor del progresivo en la barra de progreso
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante para reanudar si se presiona continuar
                    timeRemaining = millisUntilFinished;

                }
            }

            @Override
            public void onFinish() {
                // If a flag was set after the last live tick, finishing does nothing: no whistle,
                // no voice cue and no move to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" switch is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Temporizador finalizado
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the title string of row one, the same resource used for
                    // that row's label.
                    String text = getResources().getString(R.string.z22);
                    ttsManager.initQueue(text);
                }

                // Empties the bar, since the last tick may have left it slightly above zero.
                progressBar.setProgress(0);

                Intent intent = new Intent(Cl13Act.this, M1.class);
                startActivity(intent);
                // Passing 0 and 0 turns off the transition animation into M1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it in the task with
                // the same affinity, so back from M1 does not return to this list.
                finishAffinity();
            }
        }.start();
        // The start cue is spoken on every start(), including resumes after a pause, as long as
        // "voz" is not false.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same steps as the close button: stop the timer, then replace this screen with the
        // routine list.
        isCanceled = true;
        finish();
        startActivity(new Intent(Cl13Act.this, RutinasSinEquipActivity.class));
    }

    @Override
    public void onPause() {
        // Pausing the banner before super.onPause stops its work while the activity is not in the
        // foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner resumes only after super.onResume has run.
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources when the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        // A countdown still running after destruction cancels on its next tick and its onFinish
        // returns early, so M1 is never started from a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated loadBanner call leaves only one AdView in
        // it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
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
        // Fills outMetrics with the screen's pixel width and density, which are used for the
        // fallback width and for the conversion to dp.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so the dialog can call the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {

        Context mContext;

        DialogMenu(Context context) {
            mContext = context;

            // The dialog uses the activity context passed in, so it is shown as part of this
            // activity's window stack.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape drawn by dialog_menu show without the
            // default frame.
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

            // Users with the monthly flag stored as true do not see the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Opens the subscription screen without dismissing the dialog first.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Abrir versión Pro
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the store developer page with ACTION_VIEW, letting the system pick the
                    // app that handles it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown at the end of the constructor, so creating a DialogMenu displays it at once.
            dialog.show();
        }
    }
}

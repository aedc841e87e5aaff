/*
 * Shows one workout class as a list of fifteen exercises and runs a ten-second lead-in countdown
 * that hands off to the first exercise screen. onCreate fills the rows with titles, animated GIFs
 * and duration labels, wires each row to a detail screen, and sets up the banner ad, speech output
 * and toolbar buttons. The continue button calls start(), which runs a CountDownTimer whose ticks
 * update the timer text and progress bar. The pause and cancel flags, shared by every handler,
 * make the next tick stop the timer while timeRemaining keeps the value for a later resume. When
 * the countdown ends it plays a whistle and speaks the first exercise's name, depending on the
 * user's settings, then opens M1 and clears this activity and those below it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl20Act extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds subscription flags; the voice and whistle
     * switches are read from the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    /**
     * Created and initialised in onCreate; initQueue is only called after that, from the pause
     * button and from the countdown.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any control that interrupts the screen; onTick reads it and stops the timer, and only
     * start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but also set when the screen is closed or destroyed, so a countdown still
     * running returns from onFinish before it can open M1.
     */
    private boolean isCanceled = false;
    /**
     * start() cancels the previous timer before making a new one, so a second tap on continue does
     * not leave two timers updating the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000 (ten seconds); each tick stores the
     * latest value, so a restart after a pause resumes from it rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    private TextView textView;
    private TextView textView2;
    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) switches at the
     * moment each cue is due; both default to true when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only; both the read and the
     * write helpers below go through this file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no recorded purchase is treated
     * as unsubscribed and gets the ad container and the upgrade button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes the value synchronously on the calling thread rather than in the background.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    /**
     * Builds the screen in a fixed order: static exercise content, row click handlers, ads, timer
     * views, speech, toolbar buttons, then the play and pause controls. Everything the countdown
     * touches (progressBar, textView, textView2, sharedPref, ttsManager) is assigned here before a
     * tap can trigger start().
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_20);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases20);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases20);

        // Row labels for the fifteen exercises; the same string ids are fetched again below as the
        // detail screen titles, so a row's label and its detail title match only if both lists are
        // changed together.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z04);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z05);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z06);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z08);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z09);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z10);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z23);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z40);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z41);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z42);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z43);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z44);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z45);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z46);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z47);

        // Glide loads each exercise animation from the Gifs constants into its row; the same
        // constant is also passed to the detail screen as the "gif" extra.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z04).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z05).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z06).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z08).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z09).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z10).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z23).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z40).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z41).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z42).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z43).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z44).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z45).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z46).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z47).into(gif15);

        // Every exercise in this class is labelled with the same 40-second duration; the label is
        // fixed text and the countdown here never reads it, since it only covers the ten-second
        // lead-in.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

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

        // Tappable containers for the fifteen rows, in the same order as the text and GIF views
        // above.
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

        // Title, description and GIF for each row are resolved once here and captured by the
        // matching click listener; they are never reassigned, which lets the anonymous listeners
        // use them.
        String titu01 = getString(R.string.z04);
        String des01 = getString(R.string.Desc_z04);
        String g01 = Gifs.z04;

        String titu02 = getString(R.string.z05);
        String des02 = getString(R.string.Desc_z05);
        String g02 = Gifs.z05;

        String titu03 = getString(R.string.z06);
        String des03 = getString(R.string.Desc_z06);
        String g03 = Gifs.z06;

        String titu04 = getString(R.string.z08);
        String des04 = getString(R.string.Desc_z08);
        String g04 = Gifs.z08;

        String titu05 = getString(R.string.z09);
        String des05 = getString(R.string.Desc_z09);
        String g05 = Gifs.z09;

        String titu06 = getString(R.string.z10);
        String des06 = getString(R.string.Desc_z10);
        String g06 = Gifs.z10;

        String titu07 = getString(R.string.z23);
        String des07 = getString(R.string.Desc_z23);
        String g07 = Gifs.z23;

        String titu08 = getString(R.string.z40);
        String des08 = getString(R.string.Desc_z40);
        String g08 = Gifs.z40;

        String titu09 = getString(R.string.z41);
        String des09 = getString(R.string.Desc_z41);
        String g09 = Gifs.z41;

        String titu10 = getString(R.string.z42);
        String des10 = getString(R.string.Desc_z42);
        String g10 = Gifs.z42;

        String titu11 = getString(R.string.z43);
        String des11 = getString(R.string.Desc_z43);
        String g11 = Gifs.z43;

        String titu12 = getString(R.string.z44);
        String des12 = getString(R.string.Desc_z44);
        String g12 = Gifs.z44;

        String titu13 = getString(R.string.z45);
        String des13 = getString(R.string.Desc_z45);
        String g13 = Gifs.z45;

        String titu14 = getString(R.string.z46);
        String des14 = getString(R.string.Desc_z46);
        String g14 = Gifs.z46;

        String titu15 = getString(R.string.z47);
        String des15 = getString(R.string.Desc_z47);
        String g15 = Gifs.z47;

        // Each row handler follows this pattern: it sets both flags so a running lead-in stops at
        // its next tick, then opens DetailActCls with the row's title, description, GIF and a
        // video identifier as the extras "titulo", "desc", "gif" and "video". Coming back needs a
        // tap on continue, because start() is the only place the flags are cleared.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video identifier is a fixed string per row that is only forwarded; its use
                // is up to DetailActCls.
                intent.putExtra("video","Y7G1Vp_f314");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","nRtDrd__ibI");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","setxD5B4_Sk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","OzBfHyk3uvc");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","L-LGD9r77wg");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","dCf5YExPDwE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","hovRGLJPQtU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","Mg-fZKe2OuA");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video","dfI5p6mjDFo");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video","KM56YRZ-RJ8");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video","47MsLuknI1w");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video","Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video","udBYUk9Hyro");
                startActivity(intent);
            }
        });

        // Last row; its title, description and GIF come from the fifteenth set of locals above.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl20Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video","D7rwphgy1kY");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialisation; loadBanner
        // runs from the posted runnable below whenever layout completes.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the listed device id as a test device for later ad requests made through the
        // SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag only sets the container's visibility here; the posted loadBanner
        // call below runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {loadBanner();}
                        });

        // Drawn rotated half a turn, so its fill runs from the opposite end; setProgress receives
        // tenths of a second remaining, starting near 100 and falling toward 0.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        // Declarar un objeto TextView para enseñar el objeto temporizador con formato
        textView = findViewById(R.id.timer);
        // textView shows whole seconds during the countdown, while textView2 holds the start
        // prompt until the first tick clears it.
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech helper is initialised with this activity before any initQueue call; the pause
        // button and start() both speak through it.
        ttsManager = new TTSManager();
        ttsManager.init(Cl20Act.this);

        // Closing cancels the countdown, finishes this screen and starts the routines list as a
        // new activity; onBackPressed does the same.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only pauses the countdown, without cancelling it; the chooser lets the user pick
        // the app that receives a plain-text link to this app.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The DialogMenu constructor builds and shows the dialog itself, so the created object
        // needs no further calls.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Cl20Act.DialogMenu dialogMenu = new DialogMenu(Cl20Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses before opening the settings screen; changes made there to the voice and whistle
        // switches apply to later cues, because sharedPref is read at each use.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Starts or resumes the lead-in from timeRemaining; tapping it while the timer runs
        // cancels the current timer and begins a new one from the last stored value.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        // Speaks the pause cue when voice is on, then sets isPaused; the timer actually stops at
        // its next tick, up to 100 ms later, and timeRemaining keeps the value from the last
        // completed tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz",true)) {
                    String textTosay = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textTosay);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent; this class does not override it, so the
        // inherited implementation handles it.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first so the new timer's callbacks are not stopped at once, then replaces
     * any earlier timer with one that ticks every 100 ms from timeRemaining.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long milisegundos = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milisegundos, 100) {

            // On a pause or cancel the timer cancels itself inside the tick and leaves
            // timeRemaining at the previous tick's value; otherwise the tick refreshes the views
            // and records the new remaining time.
            public void onTick(long millisUntilFinished) {
                if(isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Integer division turns milliseconds into tenths of a second, and the text
                    // uses whole seconds: at 7350 ms left the text reads 7 and the progress is 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // Returns early when either flag is set, so a stopped timer never triggers the
            // hand-off. Otherwise the whistle plays, then the first exercise's title is spoken
            // (string z04, the same as the first row), the bar empties and M1 opens with no
            // transition animation.
            public void onFinish() {
                if(isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String textTosay = getResources().getString(R.string.z04);
                    ttsManager.initQueue(textTosay);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Cl20Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so going back from M1 does not return to this list.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer begins, so speech and counting run at the same
        // time.
        if (sharedPref.getBoolean("voz",true)) {
            String textTosay = getResources().getString(R.string.start2);
            ttsManager.initQueue(textTosay);
        }
    }

    /**
     * Same effect as the close button: cancel the countdown, finish, and open the routines list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why all three lifecycle
        // methods check it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when re-entering the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any countdown callback that arrives after destruction skip its
        // view updates and navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called once, from the runnable posted in onCreate after the container has been laid out.
     * Removing existing children before adding keeps a single AdView in the container, and the
     * size is set before loadAd.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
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

        // Converts pixels to density-independent pixels: a 1080 px wide container at density 3.0
        // gives an ad width of 360 dp. A zero width, meaning layout has not happened yet, is
        // replaced by the full screen width above.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner (non-static) class, so its listeners can call the activity's startActivity and
     * subscription lookup; all work happens in the constructor, which shows the dialog before
     * returning.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses it; the transparent window background lets the
            // layout's own shape show instead of the default dialog frame.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {dialog.dismiss();}
            });

            // The upgrade button is hidden for users whose monthly subscription flag is set.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen through the application context; the dialog is not
            // dismissed here.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class)); }
            });

            // Opens a fixed web link in whatever app handles ACTION_VIEW; the dialog stays as it
            // is.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(httpIntent);
                }
            });

            // Showing is the final step; after this the close button or a cancel are the ways the
            // dialog goes away.
            dialog.show();
        }
    }
}

/*
 * Shows one workout day of fifteen exercises and runs a short countdown before the first exercise
 * screen opens. Each row shows a title, an animated GIF and a fixed "40" label, and tapping a row
 * opens a detail screen. The continue button starts a timer that updates a progress bar and a
 * seconds label. Pausing, tapping a row, closing, going back or destroying the activity only sets
 * one of two shared flags, which the timer checks on every tick and again in onFinish. An
 * uninterrupted finish plays a whistle and speaks, each depending on a default preference, then
 * opens M1 and closes this activity and those below it with the same affinity. A banner ad is
 * loaded once its container is laid out, and a subscription flag in a separate preference file
 * decides whether that container and the menu's upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for this day's plan; the timer state in the fields below is shared between onCreate's
 * click listeners, start() and the lifecycle callbacks.
 */
public class C4N2E6 extends AppCompatActivity {

    /**
     * Name of the preference file holding subscription flags keyed by SKU, kept apart from the
     * default preferences that hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context gives the same named
     * file whichever activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a fresh editor on the same file, so edits must be finished on the returned
     * object.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * A SKU that was never stored reads as false, so a device with no saved purchase is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku){
        return getPreferenceObject().getBoolean(sku,false);
    }

    /**
     * commit() writes synchronously on the calling thread and its success result is dropped here.
     */
    public void saveSubscribeItemValueToPref(String sku,boolean value){
        getPreferenceEditObject().putBoolean(sku,value).commit();
    }

    private static final String TAG = "MyActivity";
    /**
     * Unit id given to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created in onCreate and then used by the pause button, start() and onFinish to queue spoken
     * phrases.
     */
    private TTSManager ttsManager = null;
    private AdView adView;
    /**
     * Holds the banner; getAdSize reads its measured width, so the banner must be sized after
     * layout.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, which also fixes the orientation that getAdSize asks the adaptive
        // banner size for.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this day of the plan.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_04);
        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(R.string.dia7);
        TextView textViewdesc = findViewById(R.id.desc);
        textViewdesc.setText(R.string.Desc_planes_10);

        // Rows 1 to 15 use one string key per position, and the same key picks the row's GIF below
        // and the title sent to the detail screen, so reordering an exercise means changing all
        // three places together.
        TextView textView01 = findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = findViewById(R.id.text08);
        textView08.setText(R.string.z37);
        TextView textView09 = findViewById(R.id.text09);
        textView09.setText(R.string.z32);
        TextView textView10 = findViewById(R.id.text10);
        textView10.setText(R.string.z64);
        TextView textView11 = findViewById(R.id.text11);
        textView11.setText(R.string.z33);
        TextView textView12 = findViewById(R.id.text12);
        textView12.setText(R.string.z55);
        TextView textView13 = findViewById(R.id.text13);
        textView13.setText(R.string.z49);
        TextView textView14 = findViewById(R.id.text14);
        textView14.setText(R.string.z43);
        TextView textView15 = findViewById(R.id.text15);
        textView15.setText(R.string.z75);

        // Glide is bound to this activity, so its requests follow the activity's lifecycle; each
        // Gifs string is loaded into the GifImageView of the same row number.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11) .into(gifImageView01);
        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15) .into(gifImageView02);
        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78) .into(gifImageView03);
        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01) .into(gifImageView04);
        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38) .into(gifImageView05);
        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73) .into(gifImageView06);
        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102) .into(gifImageView07);
        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37) .into(gifImageView08);
        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32) .into(gifImageView09);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64) .into(gifImageView10);
        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33) .into(gifImageView11);
        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55) .into(gifImageView12);
        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49) .into(gifImageView13);
        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43) .into(gifImageView14);
        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75) .into(gifImageView15);

        // These duration labels are fixed text; nothing in this class reads them back, and the
        // countdown runs on timeRemaining instead.
        TextView textView01a = findViewById(R.id.secs01);
        textView01a.setText("40");
        TextView textView02a = findViewById(R.id.secs02);
        textView02a.setText("40");
        TextView textView03a = findViewById(R.id.secs03);
        textView03a.setText("40");
        TextView textView04a = findViewById(R.id.secs04);
        textView04a.setText("40");
        TextView textView05a = findViewById(R.id.secs05);
        textView05a.setText("40");
        TextView textView06a = findViewById(R.id.secs06);
        textView06a.setText("40");
        TextView textView07a = findViewById(R.id.secs07);
        textView07a.setText("40");
        TextView textView08a = findViewById(R.id.secs08);
        textView08a.setText("40");
        TextView textView09a = findViewById(R.id.secs09);
        textView09a.setText("40");
        TextView textView10a = findViewById(R.id.secs10);
        textView10a.setText("40");
        TextView textView11a = findViewById(R.id.secs11);
        textView11a.setText("40");
        TextView textView12a = findViewById(R.id.secs12);
        textView12a.setText("40");
        TextView textView13a = findViewById(R.id.secs13);
        textView13a.setText("40");
        TextView textView14a = findViewById(R.id.secs14);
        textView14a.setText("40");
        TextView textView15a = findViewById(R.id.secs15);
        textView15a.setText("40");

        // Row containers that act as click targets for opening each exercise's detail screen.
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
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

        // Title, description and GIF for each row are read once here; the anonymous listeners
        // capture these locals, which Java allows because none is ever reassigned.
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

        // Setting both flags before leaving stops a running countdown at its next tick; nothing
        // restarts it on return, so the user has to press continue again.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row sends its own fixed string under the "video" extra along with the
                // title, description and GIF.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        // Last row follows the same pattern: stop the countdown, then open the detail screen with
        // this row's data.
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Logs the ads SDK version under TAG for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty and the banner load does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test-device configuration set here applies to ad requests built afterwards,
        // including the one in loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription hides the banner container; the post below is queued in
        // either branch.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Load the banner once the container is laid out so its width is known
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after layout, so adContainerView.getWidth() in getAdSize
                // is normally non-zero by now.
                loadBanner();
            }
        });

        // The bar's progress is set in onTick as one step per 100 ms of time left.
        progressBar = findViewById(R.id.progressBar);
        // Turned half a turn, so the fill is drawn from the opposite end of the bar.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this label.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // TTS is initialised here, before any listener that queues speech can run.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled before leaving makes a running timer stop at its next tick
                // and makes onFinish return early instead of opening M1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses the countdown; the chooser returns to this activity, which does not
                // resume the timer by itself.
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is a fixed store link sent as plain text.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, so the instance is not
                // kept.
                DialogMenu dialogMenu = new DialogMenu(C4N2E6.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opens the settings screen. sharedPref is read at every use, so a changed "voz"
                // or "pito" value is seen on the next read.
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Default preferences, separate from PREF_FILE. Assigning sharedPref after the listeners
        // is still in time, because clicks are delivered only after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining.
                start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice prompts are on unless "voz" was stored as false.
                if (sharedPref.getBoolean("voz", true)) {
                    String speak_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speak_pause);
                }
                // The timer sees this flag on its next tick and cancels itself; timeRemaining
                // keeps the last ticked value, so continue resumes from there.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Countdown length in milliseconds, 10000 at first. Each running tick overwrites it, so after
     * a pause at 7350 ms a later start() runs a new 7350 ms timer.
     */
    private long timeRemaining = 10000;
    /**
     * Set by pause, share, settings and menu actions; cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Set by row taps, close, back and onDestroy; cleared only by start(). The timer treats it
     * exactly like isPaused.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept here; start() replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Clears both flags before building the timer, because a flag left set would make the first
     * tick cancel the new timer at once.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the old timer stops two timers from writing to the same views when continue
        // is pressed twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A fresh timer is built on each start because its length comes from the current
        // timeRemaining; ticks come every 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {

                // Pausing and cancelling only set flags. The running timer notices them on its
                // next tick, at most about 100 ms later, and cancels itself there. Apart from
                // start() replacing an older timer, code that stops the countdown goes through
                // these flags.
                if (!isPaused && !isCanceled) {
                    // Integer division gives whole seconds: 7350 ms shows "7", and the last second
                    // before finishing shows "0".
                    textView.setText("" + (millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress step per 100 ms: 10000 ms gives 100 and 7350 ms gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only while running, so a pause keeps the value from the last tick
                    // before the flag was seen.
                    timeRemaining = millisUntilFinished;
                } else {

                    // Stops this timer from inside its own tick, so it fires no further ticks.
                    cancel();
                }
            }

            public void onFinish() {
                // A pause or cancel set after the last tick must still stop the hand-off to M1
                // here, since no tick is left to catch it.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle plays unless "pito" was stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z11 string, the same key used for row 1's title.
                    String speak_nextEjer = getResources().getString(R.string.z11);
                    ttsManager.initQueue(speak_nextEjer);
                }
                // Empties the bar before leaving, as no tick reports zero.
                progressBar.setProgress(0);
                Intent intent = new Intent(C4N2E6.this, M1.class);
                startActivity(intent);
                // Zero animation resources turn off the transition into M1.
                overridePendingTransition(0,0);
                // Closes this activity and those below it with the same affinity, so Back from M1
                // does not return to this countdown.
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start phrase is queued after the timer begins, so speech does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String speak_Start = getResources().getString(R.string.start2);
            ttsManager.initQueue(speak_Start);
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the countdown and returns to the plan screen instead of the previous entry
        // in the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN2.class));
    }

    /**
     * Inner, non-static class so the dialog code can call the activity's preference helpers and
     * startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a touch outside dismisses the dialog.
            dialog.setCancelable(true);
            // A transparent window background leaves only the layout's own shape visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else{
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
                    // Opens the subscription screen, whether or not the dialog is still showing.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page through ACTION_VIEW, for whatever app
                    // handles that link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown after all listeners are attached, so no button is live without its handler.
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs, hence the null checks in all three lifecycle
        // callbacks.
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
    @Override
    public void onDestroy() {
        // Setting isCanceled also stops a timer still running after the activity is gone, so it
        // cannot open M1 from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new AdView on each call; removeAllViews keeps repeated calls from stacking banners
     * in the container.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size has to be set before loadAd, and it depends on the container's width at this
        // moment.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Turns the available width into density-independent pixels for an anchored adaptive banner in
     * the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container is not laid out yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.625 is 411.4, giving
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

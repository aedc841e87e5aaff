/*
 * Shows a workout day's list of fifteen exercises, runs a short lead-in countdown, and then opens
 * the first exercise screen. onCreate fills every row with a title, an animated GIF and a
 * 40-second label, and wires row taps, toolbar buttons, the ad banner and the start and pause
 * controls. The flags isPaused and isCanceled and the field timeRemaining are shared between the
 * click handlers, the lifecycle methods and the timer callbacks; any handler that sets a flag
 * stops the running countdown on its next tick. start() then resumes from the stored remaining
 * time. The banner is sized from its container's width only after layout, through a posted call to
 * loadBanner, which asks getAdSize for the size.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel2Entreno1 extends AppCompatActivity {

    /**
     * Name of the app-private preference file that holds the subscription flags. It is separate
     * from the default preferences read into sharedPref for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate, so the start, pause and finish paths can queue speech
     * only after onCreate has run.
     */
    private TTSManager ttsManager = null;

    /**
     * isPaused and isCanceled are read on every timer tick and in onFinish. Setting either one
     * makes the next tick cancel the timer and makes onFinish return without navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Lead-in length in milliseconds: 10,000 ms is 10 seconds. Each tick overwrites it with the
     * time left, so a paused countdown resumes where it stopped rather than starting over.
     */
    private long timeRemaining = 10000;

    private FrameLayout adContainerView;
    private AdView adView;

    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used so the same file is
        // reached from the inner dialog class as well.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no saved purchase is treated
     * as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns. No caller of
     * this method appears in this class.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed to portrait so the activity is not recreated by rotation, which would rebuild the
        // views and lose the running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);


        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia1);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);

        // Row n's label, GIF and detail extras all use the same exercise key, z11 for row 1
        // through z75 for row 15. The three blocks below must stay in the same order, or a row
        // will show one exercise's name with another's animation.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide loads each animation asynchronously into its view, bound to this activity's
        // lifecycle, so the loads do not hold up onCreate.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gif15);

        // Every exercise row shows the same fixed 40-second duration label. The timing itself is
        // not driven from these views.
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

        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Titles and descriptions are resolved once, into final locals, so the anonymous click
        // listeners below can capture them.
        final String titu01 = this.getString(R.string.z11);
        final String des01 = this.getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = this.getString(R.string.z15);
        final String des02 = this.getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = this.getString(R.string.z78);
        final String des03 = this.getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = this.getString(R.string.z01);
        final String des04 = this.getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = this.getString(R.string.z38);
        final String des05 = this.getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = this.getString(R.string.z73);
        final String des06 = this.getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = this.getString(R.string.z102);
        final String des07 = this.getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = this.getString(R.string.z37);
        final String des08 = this.getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = this.getString(R.string.z32);
        final String des09 = this.getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = this.getString(R.string.z64);
        final String des10 = this.getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        final String titu11 = this.getString(R.string.z33);
        final String des11 = this.getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = this.getString(R.string.z55);
        final String des12 = this.getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = this.getString(R.string.z49);
        final String des13 = this.getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = this.getString(R.string.z43);
        final String des14 = this.getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = this.getString(R.string.z75);
        final String des15 = this.getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;
        // Opening an exercise's details sets both flags, so the countdown cancels itself on its
        // next tick and onFinish will not jump to the workout while the details screen is on top.
        // The video extra is an identifier string passed through unchanged.
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        // The remaining fourteen rows repeat the first row's handler, each with its own title,
        // description, GIF and video identifier.
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        ejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        ejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        ejer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        ejer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        ejer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        ejer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        ejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner request that is posted below.
        MobileAds.initialize(this , new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // The request configuration is set before any ad request is built, so it applies to the
        // banner loaded later in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here. GONE removes the container from
        // layout entirely, so it also takes no space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner is loaded whatever the visibility. When the container is GONE its width stays
        // 0, and getAdSize falls back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite end, so the bar drains in
        // that direction as the remaining time falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView esc = findViewById(R.id.buttonClose);
        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finishing stops any running countdown from launching
                // the workout after the user has left. The plan screen is then opened explicitly
                // rather than relying on the back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the countdown halts and the start button can resume it
                // from timeRemaining after sharing.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog in one step.
                Clase6Nivel2Entreno1.DialogMenu cdd=new Clase6Nivel2Entreno1.DialogMenu(Clase6Nivel2Entreno1.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown before the settings screen opens, so changed voice or
                // whistle switches are read on the next start or finish.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // The default preferences hold the voice ("voz") and whistle ("pito") switches. Both
        // default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel2Entreno1.this);

        ImageView inicioBtn = findViewById(R.id.continuar);
        inicioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The same button both starts the lead-in and resumes it, because start()
                    // always builds a new timer from timeRemaining.
                    start();
            }
        });

        ImageView pausaBtn = findViewById(R.id.pausa);
        pausaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken cue is queued before the flag is set. The timer itself only stops on
                // its next tick, up to one interval later.
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent during creation.
        onNewIntent(getIntent());
    }

    /**
     * An inner, non-static class, so its listeners can call the activity's startActivity and its
     * preference helpers directly. All of its work happens in the constructor.
     */
    public class DialogMenu{
        DialogMenu(Context activity) {

            final Dialog dialog = new Dialog(activity);

            // The title feature must be requested before setContentView, otherwise the dialog
            // window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(true);

            // A transparent window background lets the layout's own background and shape show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            dialog.setContentView(R.layout.dialog_menu);


            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }

            });

            // Only the monthly flag hides the upgrade button. With no subscription stored, the
            // button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            pro.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The application context is used to build the intent, but startActivity is
                    // called on the enclosing activity, so no new-task flag is needed.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }

            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the web address with ACTION_VIEW, letting the system pick an app that
                    // can handle it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }

            });

            dialog.show();

        }
    }

    /**
     * Starts or resumes the lead-in countdown from timeRemaining. Both flags are cleared first, so
     * the new timer's callbacks do not cancel it straight away.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timeCountInMilliSeconds = timeRemaining;
        // Any earlier timer is cancelled, so two timers never tick at once and write different
        // values to timeRemaining and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval is 100 ms, so the progress value, which is millis divided by 100,
        // steps by about one per tick.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 100) {
            public void onTick(long millisUntilFinished) {
                // Flags are polled here rather than cancelled at the point of pausing, so a pause
                // takes effect at the next tick. timeRemaining keeps the value from the last
                // unpaused tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates. For example, 9,950 ms left shows "9" and sets
                    // progress to 99, while 450 ms left shows "0" and progress 4.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            // Finishing while paused or cancelled does nothing, so only an uninterrupted countdown
            // moves on to the workout.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise of the list, the same z11 entry shown in row 1,
                    // before the exercise screen opens.
                    String firstExercise = getResources().getString(R.string.z11);
                    ttsManager.initQueue(firstExercise);
                }
                progressBar.setProgress(0);
                // M1 is opened with no extras and no transition animation.
                Intent intent2 = new Intent(Clase6Nivel2Entreno1.this, M1.class);
                startActivity(intent2);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the same task with
                // the same affinity, so Back from the workout does not return to this list.
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer starts, on every press, including resumes after
        // a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String startText = getResources().getString(R.string.start2);
            ttsManager.initQueue(startText);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the cancel flag like the close button, then returns to the plan screen by starting
        // it explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    @Override
    public void onPause() {
        // The ad view is paused before the superclass call and resumed after it, in step with the
        // activity's lifecycle. The null checks cover the case where the posted loadBanner has not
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
    @Override
    public void onDestroy() {
        // Destroying the ad view releases its resources. Setting isCanceled also stops a countdown
        // that is still scheduled from navigating once this activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a fresh AdView and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd because the ads SDK requires a size before a request is
        // made.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive banner size to load based on the ad container width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density used to convert pixels to dp, and the full-screen
        // width used as the fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width read here is the container's laid-out pixel width. This is why loadBanner runs
        // from a post on the container rather than directly in onCreate.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that is GONE or not yet measured reports 0, so the whole screen width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes dp. For example, 1080 px at density 2.75 gives 392.7, which
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Return the appropriate adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Shows one workout day as a list of fifteen exercises, each with a title, an animated GIF and a
 * fixed 40-second label. Tapping a row opens a detail screen with that exercise's texts and GIF. A
 * start button runs a countdown that starts at 10 seconds and is steered by the shared
 * timeRemaining field and the isPaused and isCanceled flags: most actions that leave the screen or
 * pause it set a flag, so the next tick stops the timer, and start() resumes from the last value
 * saved. When the countdown ends, it can whistle and speak, then opens M1 and finishes this
 * activity along with those below it that share its affinity. A banner ad sized to the container
 * width loads after layout, and a menu dialog links to subscriptions and other apps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Activity for one training session. Any pause, detail, menu, share, settings, close, back or
 * destroy event sets a flag, and the timer only notices it on its next tick or at its finish.
 */
public class Clase6Nivel2Entreno5 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier given to every AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Name of the preference file that holds subscription flags. It is opened with mode 0
     * (MODE_PRIVATE) by both helpers below.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences holding the "voz" (speak) and "pito" (whistle) switches, both read with
     * a default of true. It is assigned near the end of onCreate, before any button that can reach
     * start() gets its listener.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private  TextView textView,textView2;
    /**
     * Speech helper; init(this) in onCreate must run before any initQueue call made by the pause
     * button or the countdown.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and exercise-row actions. It is cleared only by
     * start(), so a paused timer stays stopped until start is tapped again.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, exercise-row taps and onDestroy, and cleared only by start(). Together
     * with isPaused, it makes onTick cancel the timer and makes onFinish do nothing.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept. start() cancels the previous one before replacing it, so two
     * countdowns never update the views at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on every tick that
     * is not paused, so a later start() resumes from the last shown value instead of from 10
     * seconds. Nothing in this class resets it.
     */
    private long timeRemaining = 10000;

    /**
     * Looks up the private subscription file on each call instead of caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor each time, so every save gets its own edit session.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key has never been stored, so a missing subscription flag counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread. Its success result is dropped.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) this.findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) this.findViewById(R.id.titulo)).setText(R.string.dia6);
        ((TextView) this.findViewById(R.id.desc)).setText(R.string.Desc_planes_01);

        // Row labels use the same string resources that are loaded again below as detail titles,
        // so each row's label matches the title sent to the detail screen.
        TextView textView01 = (TextView) this.findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = (TextView) this.findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = (TextView) this.findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = (TextView) this.findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = (TextView) this.findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = (TextView) this.findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = (TextView) this.findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = (TextView) this.findViewById(R.id.text08);
        textView08.setText(R.string.z37);
        TextView textView09 = (TextView) this.findViewById(R.id.text09);
        textView09.setText(R.string.z32);
        TextView textView10 = (TextView) this.findViewById(R.id.text10);
        textView10.setText(R.string.z64);
        TextView textView11 = (TextView) this.findViewById(R.id.text11);
        textView11.setText(R.string.z33);
        TextView textView12 = (TextView) this.findViewById(R.id.text12);
        textView12.setText(R.string.z55);
        TextView textView13 = (TextView) this.findViewById(R.id.text13);
        textView13.setText(R.string.z49);
        TextView textView14 = (TextView) this.findViewById(R.id.text14);
        textView14.setText(R.string.z43);
        TextView textView15 = (TextView) this.findViewById(R.id.text15);
        textView15.setText(R.string.z75);

        GifImageView gifImageView01;
        gifImageView01 = this.findViewById(R.id.gif01);
        // Glide.with(this) ties each load to this activity, and each row gets the Gifs constant
        // with the same name as its title resource.
        Glide.with(this).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02;
        gifImageView02 = this.findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03;
        gifImageView03 = this.findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04;
        gifImageView04 = this.findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05;
        gifImageView05 = this.findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06;
        gifImageView06 = this.findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07;
        gifImageView07 = this.findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08;
        gifImageView08 = this.findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);
        GifImageView gifImageView09;
        gifImageView09 = this.findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);
        GifImageView gifImageView10;
        gifImageView10 = this.findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);
        GifImageView gifImageView11;
        gifImageView11 = this.findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);
        GifImageView gifImageView12;
        gifImageView12 = this.findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);
        GifImageView gifImageView13;
        gifImageView13 = this.findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14;
        gifImageView14 = this.findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);
        GifImageView gifImageView15;
        gifImageView15 = this.findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);


        // Every row shows the same 40-second figure. It is display only, and the countdown in
        // start() does not read it.
        TextView secs01 = (TextView) this.findViewById(R.id.secs01);
        secs01.setText(String.valueOf(40));
        TextView secs02 = (TextView) this.findViewById(R.id.secs02);
        secs02.setText(String.valueOf(40));
        TextView secs03 = (TextView) this.findViewById(R.id.secs03);
        secs03.setText(String.valueOf(40));
        TextView secs04 = (TextView) this.findViewById(R.id.secs04);
        secs04.setText(String.valueOf(40));
        TextView secs05 = (TextView) this.findViewById(R.id.secs05);
        secs05.setText(String.valueOf(40));
        TextView secs06 = (TextView) this.findViewById(R.id.secs06);
        secs06.setText(String.valueOf(40));
        TextView secs07 = (TextView) this.findViewById(R.id.secs07);
        secs07.setText(String.valueOf(40));
        TextView secs08 = (TextView) this.findViewById(R.id.secs08);
        secs08.setText(String.valueOf(40));
        TextView secs09 = (TextView) this.findViewById(R.id.secs09);
        secs09.setText(String.valueOf(40));
        TextView secs10= (TextView) this.findViewById(R.id.secs10);
        secs10.setText(String.valueOf(40));
        TextView secs11 = (TextView) this.findViewById(R.id.secs11);
        secs11.setText(String.valueOf(40));
        TextView secs12 = (TextView) this.findViewById(R.id.secs12);
        secs12.setText(String.valueOf(40));
        TextView secs13 = (TextView) this.findViewById(R.id.secs13);
        secs13.setText(String.valueOf(40));
        TextView secs14 = (TextView) this.findViewById(R.id.secs14);
        secs14.setText(String.valueOf(40));
        TextView secs15 = (TextView) this.findViewById(R.id.secs15);
        secs15.setText(String.valueOf(40));

        // Tappable containers for the fifteen rows, wired to click listeners further down.
        LinearLayout ejer01 = (LinearLayout) this.findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = (LinearLayout) this.findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = (LinearLayout) this.findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = (LinearLayout) this.findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = (LinearLayout) this.findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = (LinearLayout) this.findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = (LinearLayout) this.findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = (LinearLayout) this.findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = (LinearLayout) this.findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = (LinearLayout) this.findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = (LinearLayout) this.findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = (LinearLayout) this.findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = (LinearLayout) this.findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = (LinearLayout) this.findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = (LinearLayout) this.findViewById(R.id.layoutEjer15);

        // Title, description and GIF for each row are resolved once here as final locals, so the
        // anonymous listeners below can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01  = getString(R.string.Desc_z11);
        final String g01    = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 =  getString(R.string.Desc_z15);
        final String g02   =  Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03  = getString(R.string.Desc_z78);
        final String g03    = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 =  getString(R.string.Desc_z01);
        final String g04   =  Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05  = getString(R.string.Desc_z38);
        final String g05    = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 =  getString(R.string.Desc_z73);
        final String g06   =  Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07  = getString(R.string.Desc_z102);
        final String g07    = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 =  getString(R.string.Desc_z37);
        final String g08   =  Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09  = getString(R.string.Desc_z32);
        final String g09   =  Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 =  getString(R.string.Desc_z64);
        final String g10   =  Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String des11  = getString(R.string.Desc_z33);
        final String g11    = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12 =  getString(R.string.Desc_z55);
        final String g12   =  Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13 =  getString(R.string.Desc_z49);
        final String g13   =  Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14 =  getString(R.string.Desc_z43);
        final String g14   =  Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15 =  getString(R.string.Desc_z75);
        final String g15   =  Gifs.z75;

        // Row handler pattern shared by all fifteen rows: set both flags so a running countdown
        // stops at its next tick, then open DetailActCls with the extras "titulo", "desc", "gif"
        // and "video". The flags stay set after returning, so start must be tapped again to resume
        // from timeRemaining.
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video ID string under the "video" key. The IDs
                // differ between rows while the keys stay the same.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        // Last row, same pattern as the first. Its title resource z75 also labels text15 and
        // gif15.
        ejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request is not tied to the end of
        // initialization.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Devices whose IDs are in this list get test ads. The configuration is applied globally
        // before loadBanner builds its request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Hides the ad area for users whose monthly subscription flag is stored as true. Any other
        // value, including a missing key, shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner still loads when the container is GONE. In that case the container's width
        // reads 0 and getAdSize falls back to the screen width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips the direction it drains as the progress value drops
        // toward zero.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // Text to Speech
        ttsManager = new TTSManager();
        // Must run before any initQueue call made by the pause button or by the countdown in
        // start().
        ttsManager.init(this);

        ImageView btnClose = (ImageView) this.findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is set before finishing so that a pending tick cancels the timer and
                // onFinish cannot open M1 after the user has left.
                isCanceled = true;
                finish();
                // *===========================* Flechita Atras
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView btnShare = (ImageView) this.findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only pauses the countdown. Coming back from the share chooser leaves it paused
                // until start is tapped.
                isPaused = true;
                // *===========================* compartir
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView btnMenu = (ImageView) this.findViewById(R.id.buttonMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // *===========================* dialog menu
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the object is
                // not kept.
                new Clase6Nivel2Entreno5.DialogMenu(Clase6Nivel2Entreno5.this);
            }
        });

        ImageView btnEditar = (ImageView) this.findViewById(R.id.buttonEditar);
        btnEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pauses before opening settings. Changes to "voz" or "pito" take effect on the
                // next read, because sharedPref is queried each time instead of cached.
                isPaused = true;
                // *===========================* Editar
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Must be set before start() can run, because both onFinish and the tail of start() read
        // it. The listeners that lead to start() are attached after this line.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnStart = (ImageView) this.findViewById(R.id.continuar);
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap restarts from the saved timeRemaining, clearing both flags and
                // replacing any existing timer.
                start();
            }
        });

        ImageView btnPause = (ImageView) this.findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks the pause message only when the "voz" switch is on, which is the default
                // when the key is missing.
                if (sharedPref.getBoolean("voz", true)) {
                    String string  = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
                // The timer is not cancelled here. The next onTick, at most about 100 ms later,
                // sees the flag and cancels it, and timeRemaining keeps the value from the last
                // tick that ran.
                isPaused = true;

            }
        });

        // Hands the launching intent to onNewIntent. This class does not override that method.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, cancels any earlier timer, and starts a new countdown from the saved
     * timeRemaining with 100 ms ticks. It then speaks the start message when "voz" is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // initial start, 10000 ms = 10 s
        long timeRemaining = this.timeRemaining;
        // Without this cancel, a second tap would leave the old timer running alongside the new
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The interval of 100 ms matches the progress scale below, where one unit of progress
        // equals 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Either flag stops the countdown on the next tick. The views and timeRemaining
                // then keep the value from the previous tick.
                if (!isPaused && !isCanceled) {
                    // Update the progress bar and display the current value
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress in tenths of a second. For example, 10000 ms gives 100 and 4230 ms
                    // gives 42.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Qualified with the outer class because a plain timeRemaining here would name
                    // the captured local from start(), which cannot be assigned. Saving into the
                    // field is what lets a later start() resume.
                    Clase6Nivel2Entreno5.this.timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer from inside its own tick once the screen is paused or left.
                    cancel();
                }
            }
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, so M1 is not
                // opened once the user has paused or left.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and speech are controlled by independent switches, and each defaults to
                // on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the z11 title, the same string shown on the first row, right
                    // before M1 opens.
                    String string  = getResources().getString(R.string.z11);
                    ttsManager.initQueue(string);
                }
                // Resets the bar because the last tick can leave it at a small non-zero value; for
                // example, a tick at 90 ms leaves progress at 0, but one at 150 ms leaves it at 1.
                progressBar.setProgress(0);
                // Opens M1 with no transition animation, then finishes this activity along with
                // those below it in the task that share its affinity.
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, M1.class);
                Clase6Nivel2Entreno5.this.startActivity(intent);
                Clase6Nivel2Entreno5.this.overridePendingTransition(0, 0);
                Clase6Nivel2Entreno5.this.finishAffinity();
            }
        }.start();
        // Runs right after the timer starts, so the start message is queued on every start,
        // including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String string  = getResources().getString(R.string.start2);
            ttsManager.initQueue(string);
        }
    }

    @Override
    public void onBackPressed() {
        // Same steps as the close button: cancel first so the countdown cannot open M1, then
        // finish and reopen C6ActN2.
        isCanceled = true;
        finish();
        // *===========================* Flechita Atras
        startActivity(new Intent(this, C6ActN2.class));
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Lets the banner pause its work while this screen is not in the foreground. The null
        // check covers the time before loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume, the reverse order of onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so any tick or finish still pending does
        // nothing once the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new AdView, puts it in the container and requests an ad sized by getAdSize. It is
     * called once from the posted Runnable in onCreate.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so the new AdView is its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp and asks for an anchored adaptive banner of
     * that width for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has no laid-out size, as when it is GONE, so the full
        // screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.625 gives 411 dp; the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Inner, non-static class, so its handlers call the outer activity's startActivity and
     * preference helpers directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            // *===========================* Dialog

            final Dialog dialog = new Dialog(context);
            // Must come before setContentView, since window features cannot be requested once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background leaves only the dialog_menu layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // The three views come from the dialog's layout, so they are looked up on the dialog
            // instead of the activity.
            final ImageView btnCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button btnOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Users whose monthly flag is stored as true do not see the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens the subscription screen through the outer activity. The dialog stays open
            // behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // *===========================* subs
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Opens the developer's store page through whichever app handles ACTION_VIEW for that
            // URI.
            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            });


            // Shown last, after every listener is attached. The dialog is cancelable, so back or
            // an outside tap also closes it.
            dialog.show();

        }


    }
}

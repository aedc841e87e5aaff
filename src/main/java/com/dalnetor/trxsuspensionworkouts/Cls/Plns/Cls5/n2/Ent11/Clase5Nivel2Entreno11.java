/*
 * Shows one workout session screen that lists fifteen exercise rows, each with a title, a looping
 * animation and a fixed 40-second label. It also runs a ten-second countdown; when that ends
 * undisturbed, it opens the M1 screen and closes the task's activities. onCreate fills the views
 * and wires every row to DetailActCls with that row's title, description, animation and video id;
 * it also sets up the banner, speech and header buttons. The continue button calls start(), which
 * builds a fresh timer from timeRemaining. The isPaused and isCanceled flags are shared by the
 * click handlers, lifecycle methods and the timer: setting either one makes the next tick cancel
 * the timer and stops onFinish from navigating, and only start() clears them. The banner is sized
 * and loaded after layout, and a subscription flag from the MyPrfTRX preference file decides
 * whether the ad container and the menu's upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno11 extends AppCompatActivity {

    /**
     * Tag used only by the debug log of the ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the preference file, opened with mode 0, that holds the subscription flags; it is
     * separate from the default preferences in sharedPref, which hold the voice and whistle
     * switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    /**
     * Set by the pause button and by any button that leaves for another screen; while true, the
     * next tick cancels the timer and onFinish returns early.
     */
    private boolean isPaused = false;
    /**
     * Set by the row clicks, exit, back and onDestroy; start() is the only place that clears it,
     * and it has the same effect on the timer as isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Holds the timer built by the latest start(), so a new start() can cancel the one still
     * running before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10000 for a ten-second run. Each unpaused
     * tick overwrites it, so the next start() resumes from the last recorded value instead of from
     * ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Ad unit passed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private FrameLayout adContainerView;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; start(), onFinish and the pause button queue phrases on
     * it only when the voice switch is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the "voz" and "pito" switches; both are read with a default of
     * true, so voice and whistle stay on until something stores false.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the subscription preference file from the application context on each call rather than
     * caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on every call, so a put and its commit must be chained on the same
     * returned editor, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a user with no saved flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false);
    }

    /**
     * commit writes synchronously and returns whether it succeeded; that result is not used here.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean purchased){
        getPreferenceEditObject().putBoolean(itemId, purchased).commit();
    }

    /**
     * Builds the screen in a fixed order: static content, then row listeners, ads setup, timer
     * views, speech, header buttons and the pause/continue controls. The countdown does not start
     * here; it waits for the continue button.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        //RELLENAR TITULO, DESC Y TEXTILLOS
        TextView Titulo = findViewById(R.id.titulo);
        Titulo.setText(R.string.dia14);

        TextView Desc = findViewById(R.id.desc);
        Desc.setText(R.string.Desc_planes_13);

        TextView textillo01 = findViewById(R.id.text01);
        TextView textillo02 = findViewById(R.id.text02);
        TextView textillo03 = findViewById(R.id.text03);
        TextView textillo04 = findViewById(R.id.text04);
        TextView textillo05 = findViewById(R.id.text05);
        TextView textillo06 = findViewById(R.id.text06);
        TextView textillo07 = findViewById(R.id.text07);
        TextView textillo08 = findViewById(R.id.text08);
        TextView textillo09 = findViewById(R.id.text09);
        TextView textillo10 = findViewById(R.id.text10);
        TextView textillo11 = findViewById(R.id.text11);
        TextView textillo12 = findViewById(R.id.text12);
        TextView textillo13 = findViewById(R.id.text13);
        TextView textillo14 = findViewById(R.id.text14);
        TextView textillo15 = findViewById(R.id.text15);
        // Row titles in display order; rows 3 and 15 use the same string, so the same exercise
        // appears twice in the list.
        textillo01.setText(R.string.z63);
        textillo02.setText(R.string.z33);
        textillo03.setText(R.string.z38);
        textillo04.setText(R.string.z39);
        textillo05.setText(R.string.z43);
        textillo06.setText(R.string.z49);
        textillo07.setText(R.string.z52);
        textillo08.setText(R.string.z55);
        textillo09.setText(R.string.z64);
        textillo10.setText(R.string.z65);
        textillo11.setText(R.string.z74);
        textillo12.setText(R.string.z78);
        textillo13.setText(R.string.z83);
        textillo14.setText(R.string.z32);
        textillo15.setText(R.string.z38);

        //CARGAR GIFS
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Each Glide call loads the animation source named in Gifs into its row's GifImageView,
        // tied to this activity's lifecycle. The fifteen sources follow the same order as the
        // titles above.
        Glide.with(this)
                .load(Gifs.z63)
                .into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z52)
                .into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z65)
                .into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z83)
                .into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView15);

        //SECS
        TextView segundos01 = findViewById(R.id.secs01);
        // These labels are literal text and are not connected to the countdown, whose length comes
        // from timeRemaining.
        segundos01.setText("40");
        TextView segundos02 = findViewById(R.id.secs02);
        segundos02.setText("40");
        TextView segundos03 = findViewById(R.id.secs03);
        segundos03.setText("40");
        TextView segundos04 = findViewById(R.id.secs04);
        segundos04.setText("40");
        TextView segundos05 = findViewById(R.id.secs05);
        segundos05.setText("40");
        TextView segundos06 = findViewById(R.id.secs06);
        segundos06.setText("40");
        TextView segundos07 = findViewById(R.id.secs07);
        segundos07.setText("40");
        TextView segundos08 = findViewById(R.id.secs08);
        segundos08.setText("40");
        TextView segundos09 = findViewById(R.id.secs09);
        segundos09.setText("40");
        TextView segundos10 = findViewById(R.id.secs10);
        segundos10.setText("40");
        TextView segundos11 = findViewById(R.id.secs11);
        segundos11.setText("40");
        TextView segundos12 = findViewById(R.id.secs12);
        segundos12.setText("40");
        TextView segundos13 = findViewById(R.id.secs13);
        segundos13.setText("40");
        TextView segundos14 = findViewById(R.id.secs14);
        segundos14.setText("40");
        TextView segundos15 = findViewById(R.id.secs15);
        segundos15.setText("40");

        //Tooltip
        LinearLayout btn_tooltip01 = findViewById(R.id.layoutEjer01);
        LinearLayout btn_tooltip02 = findViewById(R.id.layoutEjer02);
        LinearLayout btn_tooltip03 = findViewById(R.id.layoutEjer03);
        LinearLayout btn_tooltip04 = findViewById(R.id.layoutEjer04);
        LinearLayout btn_tooltip05 = findViewById(R.id.layoutEjer05);
        LinearLayout btn_tooltip06 = findViewById(R.id.layoutEjer06);
        LinearLayout btn_tooltip07 = findViewById(R.id.layoutEjer07);
        LinearLayout btn_tooltip08 = findViewById(R.id.layoutEjer08);
        LinearLayout btn_tooltip09 = findViewById(R.id.layoutEjer09);
        LinearLayout btn_tooltip10 = findViewById(R.id.layoutEjer10);
        LinearLayout btn_tooltip11 = findViewById(R.id.layoutEjer11);
        LinearLayout btn_tooltip12 = findViewById(R.id.layoutEjer12);
        LinearLayout btn_tooltip13 = findViewById(R.id.layoutEjer13);
        LinearLayout btn_tooltip14 = findViewById(R.id.layoutEjer14);
        LinearLayout btn_tooltip15 = findViewById(R.id.layoutEjer15);

        // Title, description and animation for each row are resolved once here. They are
        // effectively final locals captured by the matching click listener below, so each listener
        // must use the set with its own row number.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;
        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02 = Gifs.z33;
        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03 = Gifs.z38;
        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;
        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;
        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;
        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07 = Gifs.z52;
        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08 = Gifs.z55;
        String titu09 = getString(R.string.z64);
        String des09 = getString(R.string.Desc_z64);
        String g09 = Gifs.z64;
        String titu10 = getString(R.string.z65);
        String des10 = getString(R.string.Desc_z65);
        String g10 = Gifs.z65;
        String titu11 = getString(R.string.z74);
        String des11 = getString(R.string.Desc_z74);
        String g11 = Gifs.z74;
        String titu12 = getString(R.string.z78);
        String des12 = getString(R.string.Desc_z78);
        String g12 = Gifs.z78;
        String titu13 = getString(R.string.z83);
        String des13 = getString(R.string.Desc_z83);
        String g13 = Gifs.z83;
        String titu14 = getString(R.string.z32);
        String des14 = getString(R.string.Desc_z32);
        String g14 = Gifs.z32;
        String titu15 = getString(R.string.z38);
        String des15 = getString(R.string.Desc_z38);
        String g15 = Gifs.z38;

        // Every row listener follows this pattern. Setting both flags makes a running countdown
        // cancel itself at its next tick, so after returning, the user has to press continue to
        // resume from timeRemaining. DetailActCls receives the extras titulo, desc, gif and video,
        // and the video id is a literal chosen per row.
        btn_tooltip01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        btn_tooltip02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        btn_tooltip03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        btn_tooltip04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        btn_tooltip05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        btn_tooltip06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        btn_tooltip07.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        btn_tooltip08.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        btn_tooltip09.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        btn_tooltip10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent);
            }
        });

        btn_tooltip11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        btn_tooltip12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        btn_tooltip13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video", "gRpViqO-H6M");
                startActivity(intent);
            }
        });

        btn_tooltip14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        btn_tooltip15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif",g15);
                // Same video id as row 3, matching the repeated title, description and animation
                // of that exercise.
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load posted below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // This request configuration is applied during onCreate, before the posted loadBanner
        // runs, so the banner request already uses it.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; when it is true the container is
        // hidden, but loadBanner is still posted in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Turns the bar half a turn, so it is drawn mirrored while progress drops from 100 toward
        // 0 during the countdown.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays visible until the first unpaused tick clears timer2.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView exitButton = findViewById(R.id.buttonClose);
        // Setting isCanceled before finishing stops an in-flight countdown at its next tick and
        // keeps onFinish from opening M1 after the user has left for the C5ActN2 list.
        exitButton.setOnClickListener(v -> {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), C5ActN2.class));
        });

        ImageView shareirButton = findViewById(R.id.buttonShare);
        // Only isPaused is set here, so the countdown stops at its next tick and resumes from
        // timeRemaining when continue is pressed. The shared text is plain, sent through a
        // chooser.
        shareirButton.setOnClickListener(v -> {
            isPaused = true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
        });

        ImageView menuButton = findViewById(R.id.buttonMenu);
        menuButton.setOnClickListener(v -> {
            isPaused = true;
            // The DialogMenu constructor builds and shows the dialog itself, so the object does
            // not need to be kept.
            new DialogMenu(this);
        });

        ImageView editarButton = findViewById(R.id.buttonEditar);
        editarButton.setOnClickListener(v -> {
            isPaused = true;
            // Opens the settings screen, where the voice and whistle switches read by start() and
            // onFinish can be changed.
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        });

        // Assigned before the continue listener is registered, because start() and the timer
        // callbacks read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView btnContinuar = findViewById(R.id.continuar);
        // Each press calls start(), which cancels any timer still running, so repeated presses
        // restart from the current timeRemaining instead of stacking timers.
        btnContinuar.setOnClickListener(v -> start());

        ImageView btnPausa = findViewById(R.id.pausa);
        // The pause phrase is spoken only when voice is on; the flag set afterwards makes the next
        // tick cancel the timer, while timeRemaining keeps the value from the last unpaused tick.
        btnPausa.setOnClickListener(v -> {
            if(sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            isPaused = true;
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so the
        // inherited handling runs.
        onNewIntent(getIntent());
    }

    @SuppressLint("SetTextI18n")
    private void start() {
        // Both flags must be cleared before the timer starts, or its first tick would see them set
        // and cancel it at once.
        isPaused = false;
        isCanceled = false;
        // On the first press this is 10000, giving about 100 ticks of 100 ms; after a pause at
        // 6400 ms the new timer runs for 6400 ms.
        long millisInFuture = timeRemaining;
        // A new timer is built on every start(), with a 100 ms tick and the remaining time as its
        // length. Pausing stops it from inside onTick instead of through a kept reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @SuppressLint("NewApi")
            public void onTick(long millisUntilFinished) {
                // Worked tick: at 7350 ms left, the timer text shows "7" (integer division by
                // 1000), the bar is set to 73 (7350 / 100), and timeRemaining becomes 7350.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progressValue = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                } else {
                    // This cancel() belongs to the anonymous timer itself. The tick that sees a
                    // flag does not update timeRemaining, so a resume restarts from the last
                    // unpaused tick, which is at most one 100 ms interval above the true
                    // remainder.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against navigating when onFinish runs after a pause or cancel, so only an
                // undisturbed countdown moves on to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when the "pito" switch is on or unset.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same string as row one's title, just
                    // before M1 opens.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                // Empties the bar so it does not show a leftover value from the last tick during
                // the transition.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, M1.class);
                startActivity(intent);
                // Zero enter and exit animations make the switch to M1 instant.
                overridePendingTransition(0, 0);
                finishAffinity(); //Cierra la actividad actual y todas las actividades padre del stack
            }
        }.start();

        // The start phrase is queued right after the timer starts, so it plays on every start(),
        // including each resume after a pause.
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same sequence as the exit button: cancel the countdown, close this screen and open
        // C5ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // before use.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only the banner resumes here; a countdown stopped by the flags is not restarted, and the
        // user must press continue.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown cancelled, so any tick delivered after destruction cancels the timer
        // and onFinish returns without opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a new AdView and clears the container first, so the container never
        // holds more than the banner from the latest call.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the usable width from pixels to density-independent units and asks for an anchored
     * adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Worked example: a 1080-pixel width at density 2.75 gives 392.7, and the cast truncates
        // it to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class, so it can use the activity's preference lookup and startActivity
     * while building the menu dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape drawn by dialog_menu show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(arg0 -> dialog.dismiss());

            // Only the monthly flag hides the upgrade button; the biyearly and yearly checks leave
            // it visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // Opens SubsActivity while the menu dialog stays open behind it.
            buttonPro.setOnClickListener(arg0 -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));

            buttonOtherApps.setOnClickListener(arg0 -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Hands the developer-page address to whichever app handles ACTION_VIEW for it.
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            });

            // The dialog can also be closed by the close icon or, since it is cancelable, by back
            // or by tapping outside it.
            dialog.show();
        }
    }
}

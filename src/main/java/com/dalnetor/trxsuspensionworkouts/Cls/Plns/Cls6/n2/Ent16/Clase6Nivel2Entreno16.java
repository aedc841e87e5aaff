/*
 * Shows one workout session of fifteen suspension exercises and runs a countdown that leads into
 * the first exercise screen. Each row gets a title, an animated image loaded by Glide and a fixed
 * 40-second label. The continue button calls start, which builds a CountDownTimer from
 * timeRemaining. Each tick writes seconds and progress and saves the remaining time, while
 * isPaused and isCanceled, set by the pause, menu, share, settings, row, close, back and destroy
 * paths, make the next tick cancel the timer. If the countdown ends unstopped, onFinish plays the
 * optional whistle and speech, opens M1 and closes the task's activities. Subscription flags from
 * a private preference file hide the banner and upgrade button, voice and whistle switches come
 * from default preferences, and the banner is built only after the ad container is laid out so its
 * width can size an adaptive ad.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Keeps the countdown state in fields between start calls, so a pause keeps the elapsed time and a
 * later start resumes from it rather than from the full 10 s.
 */
public class Clase6Nivel2Entreno16 extends AppCompatActivity {

    /**
     * Ad unit assigned to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Used only for the log line that reports the Mobile Ads SDK version.
     */
    private static final String TAG = "MyActivity";

    /**
     * Created and initialised in onCreate; start, onFinish and the pause handler queue speech
     * through it only when the "voz" setting is on, which it is by default.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Both flags are read inside onTick. Either one set stops the running timer on its next
     * tick, about 100 ms later.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10000 (10 s). Each running tick overwrites
     * it and start passes it to the new timer, so pausing at 6420 ms and pressing continue
     * restarts a timer for 6420 ms. Nothing in this class sets it back to 10000, so it keeps its
     * last value for the life of this instance.
     */
    private long timeRemaining = 10000;
    /**
     * Created in loadBanner and stays null until the posted runnable runs, which is why onPause,
     * onResume and onDestroy check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Default app preferences, read for the "voz" (speech) and "pito" (whistle) switches; both
     * count as on when the key is missing. It is assigned late in onCreate but only read from
     * click and timer callbacks, which run after onCreate returns.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file that holds subscription flags, separate from the default
     * preferences used for the sound settings.
     */
    public static final String PREF_FILE="MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context means the activity and
     * DialogMenu read the same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a missing key, so an unknown subscription item counts as not subscribed
     * and the ad stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is discarded, so a
     * failed write is not reported to the caller.
     */
    public void saveSubscribeItemValueToPref(String item,boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // DATOS
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia21);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_10);
        ((TextView) findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z75);

        // Each image view gets the same Gifs entry as its row's title, so a row's text, picture
        // and detail extras all come from one exercise key. Changing an exercise means editing the
        // title line, this load, the three strings below and the row's click handler together.
        GifImageView gif01View = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01View);
        GifImageView gif02View = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02View);
        GifImageView gif03View = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03View);
        GifImageView gif04View = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04View);
        GifImageView gif05View = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05View);
        GifImageView gif06View = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06View);
        GifImageView gif07View = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07View);
        GifImageView gif08View = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08View);
        GifImageView gif09View = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09View);
        GifImageView gif10View = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10View);
        GifImageView gif11View = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gif11View);
        GifImageView gif12View = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12View);
        GifImageView gif13View = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13View);
        GifImageView gif14View = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gif14View);
        GifImageView gif15View = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gif15View);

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

        LinearLayout layout = findViewById(R.id.layoutEjer01);
        LinearLayout layout1 = findViewById(R.id.layoutEjer02);
        LinearLayout layout2 = findViewById(R.id.layoutEjer03);
        LinearLayout layout3 = findViewById(R.id.layoutEjer04);
        LinearLayout layout4 = findViewById(R.id.layoutEjer05);
        LinearLayout layout5 = findViewById(R.id.layoutEjer06);
        LinearLayout layout6 = findViewById(R.id.layoutEjer07);
        LinearLayout layout7 = findViewById(R.id.layoutEjer08);
        LinearLayout layout8 = findViewById(R.id.layoutEjer09);
        LinearLayout layout9 = findViewById(R.id.layoutEjer10);
        LinearLayout layout10 = findViewById(R.id.layoutEjer11);
        LinearLayout layout11 = findViewById(R.id.layoutEjer12);
        LinearLayout layout12 = findViewById(R.id.layoutEjer13);
        LinearLayout layout13 = findViewById(R.id.layoutEjer14);
        LinearLayout layout14 = findViewById(R.id.layoutEjer15);

        // Held as final locals so the anonymous click listeners below can capture them; each
        // title, description and image triple becomes the extras for one row's detail screen.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14= getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15= getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Setting both flags before leaving makes the running countdown cancel itself on
                // its next tick and keeps onFinish from opening M1 while the detail screen is in
                // front. timeRemaining keeps the last ticked value, so continue resumes from it
                // later. All fifteen row handlers follow this pattern and differ only in the
                // captured strings and the video extra.
                isPaused = true;
                isCanceled= true;

                // The extras go under the keys "titulo", "desc", "gif" and "video", and the detail
                // screen must read those same key names.
                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","FgA3zq0ygXE");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","SzlE8B9SV6U");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","P4JLDGwpY1w");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","qcRAk5ydfu0");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","8XToAM3I8YE");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","CfPpScpPQVc");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","qWGC6RQJqGk");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","rOmAC7jScvU");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","PCZJbQdYpsI");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","kJTcAzsC1Go");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","R4repvKqAmw");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","yadSyxuu0DA");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","P7nsub4t6AE");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","4h8Kr1iYGqs");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled= true;

                Intent intent = new Intent(Clase6Nivel2Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","sFNgGBd9M7w");
                Clase6Nivel2Entreno16.this.startActivity(intent);
            }
        });

        // ADMOB
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation; the banner
        // request is made later from the posted runnable.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set before any ad request is built, so the request in loadBanner is made under this
        // configuration.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Remove ad
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked. The container is hidden when it is true, but the
            // posted loadBanner still runs and places an AdView inside the hidden container.
            adContainerView.setVisibility(View.GONE);
        } else {
        adContainerView.setVisibility(View.VISIBLE);
        }

        // post queues the runnable behind layout, so loadBanner runs once the container has a real
        // width for getAdSize. Called directly, the width would read 0 and the screen-width
        // fallback would apply.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Clase6Nivel2Entreno16.this.loadBanner();
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn turned 180 degrees, and onTick lowers its progress value as time runs
        // out.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);

        // textView2 shows the start prompt until the first running tick clears it.
        String myWorld2 = getResources().getString(R.string.start);
        textView2.setText(myWorld2);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Salir
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // isCanceled is set before finishing so a running timer stops at its next tick and
        // onFinish does not open M1 after the user has left. The section list screen is then
        // started as a new activity.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled= true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        // Share
        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting only isPaused is enough to stop the timer; a later continue clears it
                // through start.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with")); // Muestra el cuadro de diálogo de compartir
            }
        });

        // Abrir menu
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogMenu builds and shows its dialog inside its constructor, so the unused
                // local is all that is needed. Closing the dialog does not resume the countdown;
                // only continue does.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno16.this);
            }
        });

        // Settings
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // shared preferences

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press goes through start, which cancels any earlier timer first, so
                // repeated presses never leave two timers running.
                start();
            }
        });

        // Pause
        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spoken notice is queued first; the countdown itself stops only at its next
                // tick, when onTick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                   String text = getResources().getString(R.string.sn_pause);
                   ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, which this class does not override, so only
        // the superclass handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining, so the first press runs 10 s and a press
     * after a pause runs only what was left. Both flags are cleared first, because a flag left set
     * would make the new timer cancel itself on its first tick. The tick interval is 100 ms.
     */
    private void start() {
        // Comenzar o reanudar el temporizador
        isPaused = false;
        isCanceled= false;
        // The old timer is cancelled before the reference is replaced, so an earlier instance
        // cannot keep ticking or finish alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The flags are checked on each tick rather than the timer being cancelled where a
                // click happens, so any handler can stop the countdown just by setting a flag,
                // without a reference to the timer.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 9950 ms shows 9 and anything under 1000 ms
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    textView2.setText("");

                    // Converts to tenths of a second: the starting 10000 ms gives 100, and 7350 ms
                    // gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Stored only on running ticks, so after a pause it holds the last value
                    // shown, which start then uses as the new duration.
                    timeRemaining = millisUntilFinished;
                }
                else {
                    // Stopping from inside the tick leaves timeRemaining untouched, so a later
                    // start resumes rather than restarts.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Covers a flag set after the last tick, so a pause, cancel or destroy in that gap
                // does not advance to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both sound steps read the default preferences and also run when the key is
                // missing, since the default is true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Sound
                if (sharedPref.getBoolean("voz", true)) {
                   // Speaks the first exercise's title, the same string resource shown on the
                   // first row, as the next screen opens.
                   String text = getResources().getString(R.string.z11);
                   ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // M1 follows this countdown. finishAffinity then finishes this activity and those
                // below it in the task with the same affinity, so back from M1 does not return
                // here. overridePendingTransition(0, 0) turns off the switch animation.
                Intent intent = new Intent(Clase6Nivel2Entreno16.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Sound
        if (sharedPref.getBoolean("voz", true)) {
             String text = getResources().getString(R.string.start2);
             ttsManager.initQueue(text);
        }
    }

    /**
     * Sets isCanceled so a running timer stops at its next tick, finishes this screen and starts
     * C6ActN2 in its place, the same path as the close button.
     */
    public void onBackPressed() {

        isCanceled= true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Only the banner is paused here; no countdown flag is set, so this method by itself does
        // not stop the countdown.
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
        // Destroys the banner if one was created. Setting isCanceled then stops a still-running
        // timer at its next tick and keeps onFinish from starting M1 from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when the ad container is laid out to get the ad size */
    private void loadBanner() {
        // Create an AdView and set the ad unit ID.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first means each call leaves exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit and size must be set on the view before loadAd, which is why the request is
        // sent last.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The display metrics give the fallback width and the density needed to turn pixels into
        // dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been laid out yet, so the full screen width
            // stands in.
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392.7, stored as
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK works out the adaptive banner height for this dp width in the current
        // orientation, which onCreate locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds, wires and shows the menu dialog entirely in its constructor and keeps no state, so
     * each menu press creates a fresh dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back closes it as well as the close button; the transparent window
            // background lets the custom layout set the visible shape.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only for the monthly flag, the same check that hides
            // the banner in onCreate.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen while the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the store URI to any app that handles ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // show comes last so the dialog appears only after all its views and listeners are in
            // place.
            dialog.show();
        }
    }
}

/*
 * Shows one workout day of fifteen exercises and runs a 10-second get-ready countdown before
 * handing off to the M1 screen. Each exercise row gets a name, an animated GIF, a fixed 40-second
 * label and a click handler that opens DetailActCls. The countdown is driven by start(), a
 * CountDownTimer ticking every 100 ms, and two shared flags, isPaused and isCanceled. Row clicks,
 * the header buttons, the pause button, back press and onDestroy set these flags, and the timer
 * checks them on each tick and in onFinish, so setting a flag stops the timer instead of a direct
 * cancel call. timeRemaining carries the remaining milliseconds across pauses so Continue resumes
 * where it stopped. Booleans in the "MyPrfTRX" file hide the ad banner and the Pro button, while
 * the default preferences "voz" and "pito" gate spoken cues and the whistle.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel2Entreno1 extends AppCompatActivity {

    /**
     * Name of the preference file that holds subscription flags. It is separate from the default
     * preferences in sharedPref, which hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created and initialised in onCreate, before any listener that queues speech can run.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, menu, share and edit buttons and by row clicks; only start() clears it.
     * The timer reads it on every tick and in onFinish.
     */
    private boolean isPaused=false;
    /**
     * Set by close, back, row clicks and onDestroy; only start() clears it. The timer treats it
     * exactly like isPaused, but it is the flag the leaving paths set, so onFinish never opens M1
     * after the user has left.
     */
    private boolean isCanceled=false;
    /**
     * Holds the single live timer. start() cancels the previous one before creating another, so
     * two timers never write into the same views.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Remaining milliseconds of the countdown, starting at 10000. Each running tick updates it,
     * and start() passes it as the new duration. Example: pausing at 6400 ms makes Continue build
     * a 6400 ms timer that shows 6.
     */
    private long timeRemaining = 10000;//10 s
    private TextView textView;
    private TextView textView2;
    /**
     * Default preferences, assigned in onCreate before the pause and continue listeners can fire,
     * since both read "voz" through it.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is MODE_PRIVATE. Going through the application context means the preference lookup
     * does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a missing record counts as not subscribed,
     * and the banner and Pro button then stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref1 = getPreferenceObject();
        return pref1.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only once the value is stored, so a read right
     * after sees it.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * The countdown does not start here. Only the Continue button calls start(), so the screen
     * opens idle with the start prompt showing.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait keeps rotation from recreating the activity. A recreation would reset
        // timeRemaining to 10000, because nothing saves it in the Bundle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //mostrar imagen
        ImageView image = (findViewById(R.id.image));
        image.setImageResource(R.drawable.clases_05);

        //Titulo
        TextView titulo = (findViewById(R.id.titulo));
        titulo.setText(R.string.dia1);

        //desc
        TextView desc = (findViewById(R.id.desc));
        desc.setText(R.string.Desc_planes_10);

        //textos de los ejercicios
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

        //gif de los ejercicios
        GifImageView gif01 = findViewById(R.id.gif01);
        // Rows use the same exercise order (z11, z15, z78, …) in the text labels, the GIFs, the
        // title and description lookups, and the click handlers. A row must use the same key in
        // all four places, or its detail screen would describe another exercise. The Gifs
        // constants are handed to Glide as the load source.
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z01).into(gif04);
        GifImageView gif05= findViewById(R.id.gif05);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z38).into(gif05);
        GifImageView gif06= findViewById(R.id.gif06);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z73).into(gif06);
        GifImageView gif07= findViewById(R.id.gif07);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z102).into(gif07);
        GifImageView gif08= findViewById(R.id.gif08);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z37).into(gif08);
        GifImageView gif09= findViewById(R.id.gif09);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z32).into(gif09);
        GifImageView gif10= findViewById(R.id.gif10);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z64).into(gif10);
        GifImageView gif11= findViewById(R.id.gif11);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z33).into(gif11);
        GifImageView gif12= findViewById(R.id.gif12);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z55).into(gif12);
        GifImageView gif13= findViewById(R.id.gif13);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z49).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z43).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(Clase5Nivel2Entreno1.this).load(Gifs.z75).into(gif15);

        //Sgundos ejercicios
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

        //Abrir detalle de ejercicios
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // Rows are looked up here and wired below, after the strings each listener captures have
        // been resolved.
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

        //variable titulo, desc, video, gif
        String titu01=getString(R.string.z11);
        // The title, description and GIF source for each row are resolved once. The anonymous
        // listeners capture them as effectively final locals.
        String des01=getString(R.string.Desc_z11);
        String g01=Gifs.z11;
        String titu02=getString(R.string.z15);
        String des02=getString(R.string.Desc_z15);
        String g02=Gifs.z15;
        String titu03=getString(R.string.z78);
        String des03=getString(R.string.Desc_z78);
        String g03=Gifs.z78;
        String titu04=getString(R.string.z01);
        String des04=getString(R.string.Desc_z01);
        String g04=Gifs.z01;
        String titu05=getString(R.string.z38);
        String des05=getString(R.string.Desc_z38);
        String g05=Gifs.z38;
        String titu06=getString(R.string.z73);
        String des06=getString(R.string.Desc_z73);
        String g06=Gifs.z73;
        String titu07=getString(R.string.z102);
        String des07=getString(R.string.Desc_z102);
        String g07=Gifs.z102;
        String titu08=getString(R.string.z37);
        String des08=getString(R.string.Desc_z37);
        String g08=Gifs.z37;
        String titu09=getString(R.string.z32);
        String des09=getString(R.string.Desc_z32);
        String g09=Gifs.z32;
        String titu10=getString(R.string.z64);
        String des10=getString(R.string.Desc_z64);
        String g10=Gifs.z64;
        String titu11=getString(R.string.z33);
        String des11=getString(R.string.Desc_z33);
        String g11=Gifs.z33;
        String titu12=getString(R.string.z55);
        String des12=getString(R.string.Desc_z55);
        String g12=Gifs.z55;
        String titu13=getString(R.string.z49);
        String des13=getString(R.string.Desc_z49);
        String g13=Gifs.z49;
        String titu14=getString(R.string.z43);
        String des14=getString(R.string.Desc_z43);
        String g14=Gifs.z43;
        String titu15=getString(R.string.z75);
        String des15=getString(R.string.Desc_z75);
        String g15=Gifs.z75;

        // Each row click sets both flags and then opens the detail screen with the extras titulo,
        // desc, gif and video. isCanceled also makes onFinish skip the handoff if the timer runs
        // out while the detail screen is open. Returning to the countdown needs Continue, which
        // clears both flags.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                // The video extra is passed to DetailActCls as an opaque identifier. Every row
                // sends its own literal.
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialisation. The banner
        // request is made later from the posted runnable.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // This configuration is applied during onCreate, before the posted loadBanner runs, so the
        // first ad request already uses it.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A monthly subscription only hides the container. loadBanner still runs afterwards and
        // places an AdView inside the hidden container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
             adContainerView.setVisibility(View.GONE);
        }else {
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

        //timer -------------------------------------------------------------------------
        //1. findView's
        progressBar = findViewById(R.id.progressBar);
        // The bar is flipped by 180 degrees so that its falling value drains from the opposite
        // side. Progress is fed in tenths of a second: 10000 ms gives 100 and the end gives 0. The
        // bar's maximum comes from the layout.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays visible until the first running tick clears timer2.
        textView2.setText(R.string.start);

        //2. INICIALIZAR VOZ
        ttsManager = new TTSManager();
        // Initialised with the activity as context. Later cues go through initQueue.
        ttsManager.init(this);

        //cerrar
        ImageView buttonClose=findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled stops any running timer on its next tick and keeps onFinish
                // from opening M1 after this screen has gone. The click then finishes this
                // activity and opens C5ActN2, the same path as a back press.
                isCanceled=true;
                finish();
                startActivity( new Intent(getApplicationContext() , C5ActN2.class));
            }
        });

        //compartir con
        ImageView buttonShare=findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the countdown and leaves isCanceled false. The shared text
                // is a fixed store link.
                isPaused=true;
                Intent intent =new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        //menu
        ImageView buttonMenu=findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu pauses the countdown. The dialog shows itself from the
                // constructor, so the new instance needs no reference.
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno1.this);
            }
        });

        ImageView buttonEditar=findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UnsafeOptInUsageError")
            @Override
            public void onClick(View v) {
                // The settings screen is opened paused. Any change to voz or pito made there takes
                // effect at the next cue, because sharedPref.getBoolean reads the current value
                // each time.
                isPaused=true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Continuar
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue resumes from timeRemaining. Pressing it while the timer is running cancels that
        // timer and restarts from the last saved value.
        ImageView buttonContinuar=findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        //Pausa
        ImageView buttonPausa=findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause cue is spoken when voz is true or was never set. The flag set next
                // stops the timer on its following tick.
                if(sharedPref.getBoolean("voz",true)){
                    String toSpeak =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }

                isPaused=true;
            }
        });

        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any existing timer with a new one lasting timeRemaining ms and
     * ticking every 100 ms, then queues the start cue. It runs on every Continue press, so the cue
     * is spoken on each resume as well as the first start.
     */
    private void start() {
        isPaused = false;
        isCanceled=false;

        // This local copy shadows the field. The constructor receives the value at this moment,
        // while later ticks write the field through the outer-class reference.
        long timeRemaining = this.timeRemaining; // Obtener el tiempo restante

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly. The flags are checked here, so the
                // timer cancels itself on its next tick, up to 100 ms after a pause, close, back
                // or row click. The stop tick leaves timeRemaining at the last shown value.
                if (!isPaused&&!isCanceled) {
                    // Whole seconds come from integer division, so 9999 ms shows 9 and the final
                    // partial second shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Example: 6400 ms gives progress 64.
                    int progress = (int) (millisUntilFinished / 100); // progreso inverso
                    progressBar.setProgress(progress);
                    // The outer-class qualifier is needed because the local copy shadows the field
                    // and a plain this would refer to the timer.
                    Clase5Nivel2Entreno1.this.timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else {
                    cancel(); // Pausar el temporizador
                }
            }

            @Override
            public void onFinish() {
                // The flags are checked again because one may be set after the last tick but
                // before the finish. Returning here leaves timeRemaining at the last ticked value.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays when pito is true or was never set.
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz",true)){
                    // Announces the first exercise, the same z11 key used by row one, just before
                    // the switch to M1.
                    String toSpeak = getResources().getString(R.string.z11);
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);
                // The zero transition removes the animation. finishAffinity closes this activity
                // and the activities below it in the task that share its affinity, so back from M1
                // does not return to this countdown.
                Intent intent = new Intent(Clase5Nivel2Entreno1.this , M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // This cue is queued right after the timer starts, each time start runs.
        if (sharedPref.getBoolean("voz", true)) {
            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the countdown, leave, and open C5ActN2.
        isCanceled=true;
        finish();
        startActivity(new Intent(this , C5ActN2.class));
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so these lifecycle forwards are guarded.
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
        // Setting isCanceled makes a timer still running stop itself on its next tick, and makes
        // its onFinish return without starting M1 on a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView, replaces whatever the container holds, sizes it and requests an ad.
     * removeAllViews keeps at most one ad view in the container if this runs again.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the adaptive ad size for this view.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp, the unit the adaptive size expects. If the
     * container has not been measured yet (width 0), it falls back to the screen width. Example:
     * 1080 px at density 2.75 gives 392 dp after truncating 392.7.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //controles
    public class DialogMenu {

        /**
         * The constructor builds, wires and shows the dialog in one step. The context passed in is
         * this activity.
         */
        DialogMenu(Context context){

            final Dialog dialog;
            dialog = new Dialog(context);

            /** Removing the title bar of the dialog **/
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            /** Allowing the dialog to be cancelled with the back key **/
            dialog.setCancelable(true);

            /** Transparent dialog background **/
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            /** Setting the dialog layout resource **/
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Closing the dialog only dismisses it. isPaused stays true, so the user has to press
            // Continue to resume.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly key hides the Pro button. With the biyearly or yearly key set,
            // nothing changes and the button stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);

            }else {
                if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                }else {
                    if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    }else {

                    }
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Opened through the application context while the countdown remains paused
                     // by the menu button.
                     startActivity(new Intent( getApplicationContext() , SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page with a plain view intent, from the dialog
                    // without dismissing it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            /** Displaying the dialog **/
            dialog.show();
        }
    }

}

/*
 * Runs one timed workout screen: it lists fifteen exercise rows, each with a label, an animated
 * GIF and a fixed "40", and a row tap opens a detail screen for that exercise. A ten-second
 * countdown starts from the resume button, is stopped by pause, close, back, share, menu, settings
 * or a row tap, and on finishing plays a whistle and voice cue and replaces the task stack with
 * the M1 screen. The isPaused and isCanceled flags are shared between the click handlers and the
 * timer callbacks, and timeRemaining carries the remaining time across pauses. Subscription flags
 * come from a named preference file, while the voice and whistle switches come from the default
 * preferences. A bottom banner ad is sized to its container once that container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Both flags are only checked inside the timer callbacks, so stopping takes effect at the next 100
 * ms tick rather than at once. Resuming always goes through start(), which clears both flags.
 */
public class Clase6Nivel2Entreno6 extends AppCompatActivity {

    private TextView textView,textView2;
    private ProgressBar progressBar;
    /**
     * Set by pause and by every handler that leaves the screen for a while. A tick that sees it
     * true cancels the timer, and a finish that sees it true skips navigation.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed, and also by the row taps. It acts exactly like
     * isPaused in the timer; only start() clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10 000 at first. Each live tick overwrites it, so a
     * paused timer resumes from the last reported value rather than from ten seconds.
     */
    private long timeRemaining = 10*1000;
    /**
     * Default preferences holding the "voz" and "pito" switches, both read with a default of true.
     * They are read at each use, so changes made on the settings screen apply on the next cue.
     */
    private SharedPreferences sharedPref;
    /**
     * Created in onCreate and used for every spoken cue. Each cue is queued with initQueue rather
     * than replacing speech that is already playing.
     */
    private TTSManager ttsManager = null;
    /**
     * Named preference file that holds the subscription flags. It is separate from the default
     * preferences used for the sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opened through the application context in private mode (0), so every caller sees the same
     * store.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call returns a new editor. Changes made on it are lost unless that same editor is
     * committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Missing keys read as false, so a plan id that was never saved counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref (String value){
        return getPreferenceObject().getBoolean(value, false);
    }
    /**
     * commit() writes to disk synchronously on the calling thread, and its success result is
     * ignored here.
     */
    public void saveSubscribeItemValueToPref (String value, boolean newValue){
        getPreferenceEditObject().putBoolean(value, newValue).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is inflated, so the banner width measured later
        // always refers to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image =  findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);
        TextView desc =  findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        // Row labels in workout order. Rows 1 and 9 both use z01, and rows 5 and 13 both use z28,
        // so the same exercise appears twice in the list.
        TextView Text01 =  findViewById(R.id.text01);
        Text01.setText(R.string.z01);
        TextView Text02 =  findViewById(R.id.text02);
        Text02.setText(R.string.z02);
        TextView Text03 =  findViewById(R.id.text03);
        Text03.setText(R.string.z63);
        TextView Text04 =  findViewById(R.id.text04);
        Text04.setText(R.string.z07);
        TextView Text05 =  findViewById(R.id.text05);
        Text05.setText(R.string.z28);
        TextView Text06 =  findViewById(R.id.text06);
        Text06.setText(R.string.z11);
        TextView Text07 =  findViewById(R.id.text07);
        Text07.setText(R.string.z15);
        TextView Text08 =  findViewById(R.id.text08);
        Text08.setText(R.string.z78);
        TextView Text09 =  findViewById(R.id.text09);
        Text09.setText(R.string.z01);
        TextView Text10 =  findViewById(R.id.text10);
        Text10.setText(R.string.z38);
        TextView Text11 =  findViewById(R.id.text11);
        Text11.setText(R.string.z22);
        TextView Text12 =  findViewById(R.id.text12);
        Text12.setText(R.string.z73);
        TextView Text13 =  findViewById(R.id.text13);
        Text13.setText(R.string.z28);
        TextView Text14 =  findViewById(R.id.text14);
        Text14.setText(R.string.z32);
        TextView Text15 =  findViewById(R.id.text15);
        Text15.setText(R.string.z102);

        // Glide loads each GIF source from the Gifs constants into the matching row view, in the
        // same order as the labels above.
        GifImageView gif01 =  findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z01).into(gif01);
        GifImageView gif02 =  findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(gif02);
        GifImageView gif03 =  findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z63).into(gif03);
        GifImageView gif04 =  findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(gif04);
        GifImageView gif05 =  findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z28).into(gif05);
        GifImageView gif06 =  findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gif06);
        GifImageView gif07 =  findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gif07);
        GifImageView gif08 =  findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gif08);
        GifImageView gif09 =  findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z01).into(gif09);
        GifImageView gif10 =  findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gif10);
        GifImageView gif11 =  findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gif11);
        GifImageView gif12 =  findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z73).into(gif12);
        GifImageView gif13 =  findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(gif13);
        GifImageView gif14 =  findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);
        GifImageView gif15 =  findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z102).into(gif15);

        // Each row shows a fixed "40". The countdown below does not read or update these views.
        TextView secs01 =  findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 =  findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 =  findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 =  findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 =  findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 =  findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 =  findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 =  findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 =  findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 =  findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 =  findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 =  findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 =  findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 =  findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 =  findViewById(R.id.secs15);
        secs15.setText("40");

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

        // Titles, descriptions and GIF sources are resolved once here. The row listeners capture
        // these locals, so they can be used inside the anonymous classes.
        String titu01 = this.getString(R.string.z01);
        String des01 = this.getString(R.string.Desc_z01);
        String g01 = Gifs.z01;
        String titu02 = this.getString(R.string.z02);
        String des02 = this.getString(R.string.Desc_z02);
        String g02 = Gifs.z02;
        String titu03 = this.getString(R.string.z63);
        String des03 = this.getString(R.string.Desc_z63);
        String g03 = Gifs.z63;
        String titu04 = this.getString(R.string.z07);
        String des04 = this.getString(R.string.Desc_z07);
        String g04 = Gifs.z07;
        String titu05 = this.getString(R.string.z28);
        String des05 = this.getString(R.string.Desc_z28);
        String g05 = Gifs.z28;
        String titu06 = this.getString(R.string.z11);
        String des06 = this.getString(R.string.Desc_z11);
        String g06 = Gifs.z11;
        String titu07 = this.getString(R.string.z15);
        String des07 = this.getString(R.string.Desc_z15);
        String g07 = Gifs.z15;
        String titu08 = this.getString(R.string.z78);
        String des08 = this.getString(R.string.Desc_z78);
        String g08 = Gifs.z78;
        String titu09 = this.getString(R.string.z01);
        String des09 = this.getString(R.string.Desc_z01);
        String g09 = Gifs.z01;
        String titu10 = this.getString(R.string.z38);
        String des10 = this.getString(R.string.Desc_z38);
        String g10 = Gifs.z38;
        String titu11 = this.getString(R.string.z22);
        String des11 = this.getString(R.string.Desc_z22);
        String g11 = Gifs.z22;
        String titu12 = this.getString(R.string.z73);
        String des12 = this.getString(R.string.Desc_z73);
        String g12 = Gifs.z73;
        String titu13 = this.getString(R.string.z28);
        String des13 = this.getString(R.string.Desc_z28);
        String g13 = Gifs.z28;
        String titu14 = this.getString(R.string.z32);
        String des14 = this.getString(R.string.Desc_z32);
        String g14 = Gifs.z32;
        String titu15 = this.getString(R.string.z102);
        String des15 = this.getString(R.string.Desc_z102);
        String g15 = Gifs.z102;

        // Each row tap sets both flags, so a running countdown cancels itself at its next tick and
        // will not move to the next screen. The user must press resume after coming back from the
        // detail screen.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The detail screen receives four extras: the title, the description, the GIF
                // source and a fixed video key string that is passed through unchanged.
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","HPfyY8XATxo");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif",  g09);
                // Row 9 repeats row 1's exercise, so it sends the same title, GIF and video key.
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video","8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                // Row 13 repeats row 5's exercise and sends the same video key as row 5.
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Registers the listed device ID as a test device for ad requests made after this call.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Check subscription and don't show Banner ad
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // The cast is redundant with typed findViewById but harmless.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);//Counterclockwise
        textView =(TextView)findViewById(R.id.timer);
        textView2 =(TextView)findViewById(R.id.timer2);
        // textView2 shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);//Start

        //TextView To Speech
        ttsManager = new TTSManager();
        // The engine is initialized with this activity as its context before any cue can be
        // queued.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Cancelling before finish() keeps any pending timer finish from opening the next exercise
        // after the plan screen is started.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only pauses the countdown and, unlike the pause button, queues no voice cue.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu =findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The dialog is built and shown inside the DialogMenu constructor, so creating the
                // object is all that is needed.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno6.this);
            }
        });

        ImageView buttonEditar=findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses before opening settings, so the countdown does not run out while the user
                // changes the voice or whistle switches.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel2Entreno6.this);

        ImageView buttonResume =findViewById(R.id.continuar);
        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resume starts a fresh timer from timeRemaining. The first press starts the full
                // ten seconds.
                start();
            }
        });

        ImageView buttonPause =findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //TextView To Speech
                if (sharedPref.getBoolean("voz", true)) {
                    String text01 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text01);
                }

                isPaused = true;

            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the countdown from timeRemaining and queues the start cue. It can be
     * called repeatedly; the previous timer is always replaced.
     */
    private void start(){

        // The flags must be cleared before the new timer ticks; otherwise its first tick would
        // cancel it immediately.
        isPaused = false;
        isCanceled = false;

        //Start
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval drives both the seconds label and the progress bar. The bar's scale
        // assumes this tenth-of-a-second step.
        countDownTimer = new CountDownTimer(timeRemaining, 100) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                //Pause
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 7350 ms shows "7" and anything under 1000 ms
                    // shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Progress counts tenths of a second: 10 000 ms gives 100 and 7350 ms gives
                    // 73, reaching 0 at the end.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value here is what lets a later start() resume from where the
                    // countdown stopped.
                    timeRemaining = millisUntilFinished;
                }
            }

            // Runs only when the full remaining time elapses without a stop.
            public void onFinish() {
                // A stop that lands between the last tick and the finish still prevents
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                //Silbato Y Voz
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z01 string, the same string used for row 1's label.
                    String text01 = getResources().getString(R.string.z01);
                    ttsManager.initQueue(text01);
                }

                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity() then closes this
                // activity and those below it with the same affinity, so back cannot return here.
                Intent send = new Intent(Clase6Nivel2Entreno6.this, M1.class);
                startActivity(send);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        //TextView To Speech
        if (sharedPref.getBoolean("voz", true)) {
            String text01 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text01);
        }

    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes this screen and
     * reopens the plan screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    private FrameLayout adContainerView;
    /**
     * Created fresh in each loadBanner() call. It stays null if the posted load has not run, which
     * is why each lifecycle method checks it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * The ad is paused before the superclass call, and in onResume it is resumed after it.
     */
    @Override
    public void onPause() {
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
    /**
     * Setting isCanceled here stops a timer that outlives the activity at its next tick and stops
     * its finish from starting M1.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new AdView, replaces anything already in the container, sizes it from getAdSize()
     * and starts the load.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView in it even if this method runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units, falling back to the
     * screen width when the container has not been measured.
     */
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
        // For example, a 1080-pixel width at density 2.75 gives 392 (392.7 truncated), the value
        // passed to the adaptive banner size.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Inner class, so it can read the subscription preferences and start activities through the
     * enclosing activity.
     */
    public class DialogMenu{
        DialogMenu(Context activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap also dismisses it. The transparent window
            // background lets the layout's own shape show.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);

            Button buttonPro=dialog.findViewById(R.id.buttonPro);
            Button buttonApps=dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Check subscription and don't show button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen through the application context, without closing the
            // dialog.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Sends an ACTION_VIEW intent for the store page; whichever app handles that URI opens
            // it.
            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Showing the dialog is the constructor's last step, after all listeners are attached.
            dialog.show();
        }
    }
}

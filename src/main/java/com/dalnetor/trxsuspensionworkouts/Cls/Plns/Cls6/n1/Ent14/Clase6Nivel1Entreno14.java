/*
 * Shows one ten-exercise suspension-training session: it fills a shared layout with exercise
 * names, animated previews and durations, runs a ten-second lead-in countdown, then opens the
 * first exercise screen. The countdown state (timeRemaining, isPaused, isCanceled) is shared
 * between start(), the timer callbacks and every click handler, so any navigation or pause stops
 * the timer at its next tick and a later start() resumes from the last tick. Spoken cues and the
 * whistle are controlled by the default preferences, while subscription flags live in a separate
 * private preferences file that decides whether the banner ad and the Pro button appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity holding the lead-in countdown; every listener created in onCreate reads or writes its
 * fields, so they all assume onCreate has finished.
 */
public class Clase6Nivel1Entreno14 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file whose boolean entries, keyed by subscription product
     * id, hide the banner ad and the Pro button when set.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created and initialised in onCreate; the pause handler, start() and onFinish queue speech
     * through it, so it must exist before any of them run.
     */
    private TTSManager ttsManager = null;
    TextView textView, textView2;
    ProgressBar progressBar;
    /**
     * Checked on every timer tick: if either flag is true the timer cancels itself. Only start()
     * resets both to false, so setting either one stops the countdown until the user presses
     * continue again.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (ten seconds). Each live tick
     * overwrites it, so after a pause at 6400 ms a new start() counts down from 6400 rather than
     * from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, assigned in onCreate before the continue button can start a timer; the
     * keys "voz" (speech) and "pito" (whistle) are read with a default of true.
     */
    SharedPreferences sharedPref;

    //Banners
    // Ad references in the app.
    private AdView adView;
    /**
     * Holds the banner; loadBanner measures its width and replaces its children with a fresh
     * AdView.
     */
    private FrameLayout adContainerView;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID =
            "ca-app-pub-0000000000000000/0000000000";

    //Para los subs
    private SharedPreferences getPreferenceObject() {
        // Returns the private subscription store, opened through the application context so it
        // does not depend on this activity's lifetime.
        return getApplicationContext().getSharedPreferences(Clase6Nivel1Entreno14.PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(Clase6Nivel1Entreno14.PREF_FILE, Context.MODE_PRIVATE);
        // Each call opens a new editor, so a caller must chain its put and commit on the same
        // returned object.
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemId) {
        // A product id that was never saved reads as false, so users with no stored flag are
        // treated as not subscribed.
        return getPreferenceObject().getBoolean(itemId,false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean status) {
        // commit() writes synchronously on the calling thread; its success result is discarded.
        getPreferenceEditObject().putBoolean(itemId, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is inflated so the screen is not first built in
        // another orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

//----------------------------------------------------------------------------------------------------------------------------//

        //Informacion de la clase
        ImageView imagen = findViewById(R.id.image);
        // Session header: cover image, title and description come from fixed resources for this
        // class.
        imagen.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia18);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        //Nombres de los ejercicios
        TextView se01 = findViewById(R.id.text01);
        // The ten exercise slots keep one order throughout onCreate: names, previews, durations,
        // detail extras and click handlers all use z11, z15, z78, z01, z38, z73, z102, z37, z32,
        // z64 in this sequence, and onFinish announces z11 as the first.
        se01.setText(R.string.z11);
        TextView se02 = findViewById(R.id.text02);
        se02.setText(R.string.z15);
        TextView se03 = findViewById(R.id.text03);
        se03.setText(R.string.z78);
        TextView se04 = findViewById(R.id.text04);
        se04.setText(R.string.z01);
        TextView se05 = findViewById(R.id.text05);
        se05.setText(R.string.z38);
        TextView se06 = findViewById(R.id.text06);
        se06.setText(R.string.z73);
        TextView se07 = findViewById(R.id.text07);
        se07.setText(R.string.z102);
        TextView se08 = findViewById(R.id.text08);
        se08.setText(R.string.z37);
        TextView se09 = findViewById(R.id.text09);
        se09.setText(R.string.z32);
        TextView se10 = findViewById(R.id.text10);
        se10.setText(R.string.z64);

        //Enlace de gif
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide.with(this) ties each preview load to this activity's lifecycle, so loads stop when
        // the activity is destroyed.
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(Clase6Nivel1Entreno14.this).load(Gifs.z64).into(gif10);

        //Seteo el tiempo por ejercicio segun la clase
        TextView secs01 = findViewById(R.id.secs01);
        // These labels only display the per-exercise time; the countdown in this activity is
        // unaffected by them.
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");

        //Seteo los linearlayout para luego darle click y abrir el ejercicio
        LinearLayout linearLayout01 = findViewById(R.id.layoutEjer01);
        // The shared layout offers fifteen rows; rows 11 to 15 are hidden further down because
        // this session has ten exercises.
        LinearLayout linearLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout linearLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout linearLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout linearLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout linearLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout linearLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout linearLayout08 = findViewById(R.id.layoutEjer08);
        LinearLayout linearLayout09 = findViewById(R.id.layoutEjer09);
        LinearLayout linearLayout010 = findViewById(R.id.layoutEjer10);
        LinearLayout linearLayout011 = findViewById(R.id.layoutEjer11);
        LinearLayout linearLayout012 = findViewById(R.id.layoutEjer12);
        LinearLayout linearLayout013 = findViewById(R.id.layoutEjer13);
        LinearLayout linearLayout014 = findViewById(R.id.layoutEjer14);
        LinearLayout linearLayout015 = findViewById(R.id.layoutEjer15);

        //Variables para enviar a la actividad que muestra las repeticiones y videos
        String titu01 = getString(R.string.z11);
        // Title, description and preview are captured here, once, by the click listeners below,
        // which read these effectively final locals when tapped.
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

        // Each exercise row repeats this pattern: setting both flags stops a running countdown at
        // its next tick (timeRemaining keeps the last value for a later resume), then the detail
        // screen opens with the row's title, description, preview and a video id passed unchanged
        // under the "video" key.
        linearLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        linearLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        linearLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        linearLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        linearLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        linearLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        linearLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        linearLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        linearLayout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        linearLayout010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        // Unused rows are removed from layout entirely (GONE), so they take no space in the list.
        linearLayout011.setVisibility(View.GONE);
        linearLayout012.setVisibility(View.GONE);
        linearLayout013.setVisibility(View.GONE);
        linearLayout014.setVisibility(View.GONE);
        linearLayout015.setVisibility(View.GONE);

//----------------------------------------------------------------------------------------------------------------------------//

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for SDK initialisation before
        // the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers test device ids with the ads SDK so requests from those devices are treated as
        // test traffic.
        MobileAds.setRequestConfiguration(new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the banner for subscribers.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read a real width; a container set to GONE still reports 0 and falls back to the screen
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar from the opposite end, so it visibly drains as the
        // progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first live tick clears textView2.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // TTS setup gets the activity context; queued speech depends on this having run.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling before finish() keeps a running countdown from reaching onFinish and
                // opening the exercise screen after the user has left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses; the countdown waits with its remaining time until continue
                // is pressed.
                isPaused = true;
                String urlToShare = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                // el texto que se mostrara en nuestro caso el link de la Play Store
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno14.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Distinct from PREF_FILE: this store holds the user's voice and whistle choices, not
        // subscription state.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining; pressing it while running
                // replaces the current timer.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is queued first, then the flag stops the timer at its next
                // tick, up to about 100 ms later, leaving timeRemaining at the last displayed
                // value.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, replaces any existing timer with a new one built from timeRemaining,
     * and queues the spoken start cue. Calling it again after a pause is how the countdown
     * resumes.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            // Without this, a second press would leave the old timer ticking alongside the new
            // one, both writing the labels and timeRemaining.
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, matching the progress scale below where one unit equals 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isPaused || isCanceled){
                    // The timer stops itself from inside the tick rather than being cancelled from
                    // the click handlers, which only set flags.
                    cancel();
                } else {
                    // Integer division drops the fraction: at 7350 ms the label shows "7" and the
                    // progress is set to 73; at the start of a full run it is 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saving each tick's value is what lets a later start() resume from here
                    // instead of restarting at ten seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

           @Override
           public void onFinish() {
               // This guard keeps a paused or cancelled countdown from playing the whistle,
               // speaking or opening the next screen.
               if (isPaused || isCanceled) {
                   return;
               }
               if (sharedPref.getBoolean("pito", true)) {
                   SoundPool.playWhistle(getApplicationContext());
               }
               // Anuncia el primer ejercicio
               if (sharedPref.getBoolean("voz", true)) {
                   // Announces the first exercise of the session, the same z11 name shown in slot
                   // one.
                   String text = getResources().getString(R.string.z11);
                   ttsManager.initQueue(text);
               }
               progressBar.setProgress(0);

               // Cambiar a otra actividad
               Intent intent = new Intent(Clase6Nivel1Entreno14.this, M1.class);
               startActivity(intent);
               overridePendingTransition(0, 0);
               // Disabling the transition makes the switch to the exercise screen instant;
               // finishAffinity then finishes this activity and the activities beneath it in the
               // task that share its affinity.
               finishAffinity();
           }

        }.start();

        // Queued right after the timer starts, so the start cue plays while the countdown runs.
        if (sharedPref.getBoolean("voz", true)) {
            String startText = getResources().getString(R.string.start2);
            ttsManager.initQueue(startText);
        }
    }

    @Override
    public void onBackPressed(){

        // Same exit path as the close button: cancel the countdown, close this screen and reopen
        // the plan list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the activity itself pauses, and resumed only after it
            // has resumed below.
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown cancelled so any timer still running stops at its next tick and its
        // onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set on the AdView before loadAd, since the request uses the adaptive
        // size chosen here.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Computes an anchored adaptive banner size from the container width converted to
     * density-independent pixels for the current orientation.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp by dividing by density: a 1080 px container at density 2.75
        // gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner (non-static) class so its handlers can read the outer activity's subscription
     * preferences and start activities through it.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets the user dismiss the menu with back or an outside tap in addition to
            // the close button.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout's own shape and
            // margins show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only for the monthly flag; for any other stored
            // subscription it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen; the menu dialog is left open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store listing through any app that handles a view
                    // intent for this URI.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Showing the dialog is the last step, after all views and handlers are wired.
            dialog.show();
        }
    }
}

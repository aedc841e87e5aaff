/*
 * Shows one workout day as a list of ten exercises, each with a title, animated gif and time
 * label, and opens a detail screen when a row is tapped. A pre-start countdown shares two flags
 * (isPaused, isCanceled) and timeRemaining with every button: any button that leaves or interrupts
 * sets a flag, the timer's tick callback sees it and stops, and start() clears both flags and
 * resumes from the saved time. When the countdown ends uninterrupted it plays an optional whistle
 * and voice cue, opens M1 and closes this screen's task stack. An adaptive banner is hidden when
 * the monthly subscription flag is stored. The banner is built only after the container has been
 * laid out, so adView stays null until then.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno7 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit id that loadBanner assigns to every AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //timer
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left during the countdown.
     */
    private TextView textView;
    /**
     * Holds the start prompt until the first countdown tick clears it.
     */
    private TextView textView2;
    /**
     * Created in onCreate; every spoken cue goes through its initQueue method.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and exercise taps. The next tick sees it, stops the
     * timer and keeps timeRemaining, so continuar can resume from there.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, destroy, exercise tap). Like isPaused it stops the
     * timer on the next tick, and onFinish checks it so M1 is not opened from a screen that was
     * left.
     */
    private boolean isCanceled = false;
    /**
     * At most one countdown is live: start() cancels the previous one before it replaces this
     * field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count before the workout starts: 10 s at first, then overwritten on
     * every unpaused tick so a restart continues from the last value shown.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the user's settings; "voz" (voice cues) and "pito" (whistle) are
     * read from here, each defaulting to true.
     */
    private SharedPreferences sharedPref;

    // Preferences
    public static final String PREF_FILE = "MyPrfTRX";

    // Get preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context keeps the lookup
        // independent of this activity instance.
        return getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
    }

    // Get perference editor object
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Opens the same PREF_FILE store as getPreferenceObject, so values written here are what
        // getSubscribeItemValueFromPref reads.
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // get status of subscribed item
    public boolean getSubscribeItemValueFromPref(String pref) {
        SharedPreferences settings = getPreferenceObject();
        // A key that was never saved reads as false, so a user without a stored flag is treated as
        // not subscribed and sees the banner.
        return settings.getBoolean(pref, false);
    }

    // Save a status of subscribed item
    public void saveSubscribeItemValueToPref(String pref, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(pref, value);
        // commit writes to disk synchronously on the calling thread; its success result is ignored
        // here.
        editor.commit();
    }

    /**
     * Row containers of the shared layout: rows 01 to 10 get a click listener that opens an
     * exercise, rows 11 to 15 are hidden in onCreate.
     */
    private LinearLayout layoutEjer01;
    private LinearLayout layoutEjer02;
    private LinearLayout layoutEjer03;
    private LinearLayout layoutEjer04;
    private LinearLayout layoutEjer05;
    private LinearLayout layoutEjer06;
    private LinearLayout layoutEjer07;
    private LinearLayout layoutEjer08;
    private LinearLayout layoutEjer09;
    private LinearLayout layoutEjer10;
    private LinearLayout layoutEjer11;
    private LinearLayout layoutEjer12;
    private LinearLayout layoutEjer13;
    private LinearLayout layoutEjer14;
    private LinearLayout layoutEjer15;

    /**
     * Parent of the banner; its measured width sets the adaptive banner size, and its visibility
     * follows the monthly subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner has run, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;

    /**
     * Fills the shared layout with this day's ten exercises and wires every button to the timer
     * flags. It then sets up ads, speech and preferences, and ends by passing the launch intent to
     * onNewIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so the orientation-based banner size from getAdSize always matches
        // this orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //XML/////
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView)findViewById(R.id.titulo)).setText(R.string.dia8);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_planes_17);

        //TEXT EJERCICIOS
        ((TextView)findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView)findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView)findViewById(R.id.text03)).setText(R.string.z32);
        ((TextView)findViewById(R.id.text04)).setText(R.string.z38);
        ((TextView)findViewById(R.id.text05)).setText(R.string.z39);
        ((TextView)findViewById(R.id.text06)).setText(R.string.z43);
        ((TextView)findViewById(R.id.text07)).setText(R.string.z49);
        ((TextView)findViewById(R.id.text08)).setText(R.string.z74);
        ((TextView)findViewById(R.id.text09)).setText(R.string.z75);
        ((TextView)findViewById(R.id.text10)).setText(R.string.z99);

        //GIFS
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Each Gifs entry is a String key that Glide loads into its view off the main thread.
        // Binding with this activity ties the load to the activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gifView10);

        //Segundos/////
        ((TextView)findViewById(R.id.secs01)).setText("35");
        ((TextView)findViewById(R.id.secs02)).setText("35");
        ((TextView)findViewById(R.id.secs03)).setText("35");
        ((TextView)findViewById(R.id.secs04)).setText("35");
        ((TextView)findViewById(R.id.secs05)).setText("35");
        ((TextView)findViewById(R.id.secs06)).setText("35");
        ((TextView)findViewById(R.id.secs07)).setText("35");
        ((TextView)findViewById(R.id.secs08)).setText("35");
        ((TextView)findViewById(R.id.secs09)).setText("35");
        ((TextView)findViewById(R.id.secs10)).setText("35");

        // All fifteen rows are looked up, even though only ten get content, because the last five
        // must be found in order to hide them further down.
        layoutEjer01 = findViewById(R.id.layoutEjer01);
        layoutEjer02 = findViewById(R.id.layoutEjer02);
        layoutEjer03 = findViewById(R.id.layoutEjer03);
        layoutEjer04 = findViewById(R.id.layoutEjer04);
        layoutEjer05 = findViewById(R.id.layoutEjer05);
        layoutEjer06 = findViewById(R.id.layoutEjer06);
        layoutEjer07 = findViewById(R.id.layoutEjer07);
        layoutEjer08 = findViewById(R.id.layoutEjer08);
        layoutEjer09 = findViewById(R.id.layoutEjer09);
        layoutEjer10 = findViewById(R.id.layoutEjer10);
        layoutEjer11 = findViewById(R.id.layoutEjer11);
        layoutEjer12 = findViewById(R.id.layoutEjer12);
        layoutEjer13 = findViewById(R.id.layoutEjer13);
        layoutEjer14 = findViewById(R.id.layoutEjer14);
        layoutEjer15 = findViewById(R.id.layoutEjer15);

        //datos
        String titu01 = getString(R.string.z11);
        // Title, description and gif key for each exercise are read once into locals. The
        // anonymous click listeners capture them, which Java allows because none is reassigned.
        String des01 = getString(R.string.Desc_z11);
        String gifName01 = Gifs.z11;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String gifName02 = Gifs.z15;

        String titu03 = getString(R.string.z32);
        String des03 = getString(R.string.Desc_z32);
        String gifName03 = Gifs.z32;

        String titu04 = getString(R.string.z38);
        String des04 = getString(R.string.Desc_z38);
        String gifName04 = Gifs.z38;

        String titu05 = getString(R.string.z39);
        String des05 = getString(R.string.Desc_z39);
        String gifName05 = Gifs.z39;

        String titu06 = getString(R.string.z43);
        String des06 = getString(R.string.Desc_z43);
        String gifName06 = Gifs.z43;

        String titu07 = getString(R.string.z49);
        String des07 = getString(R.string.Desc_z49);
        String gifName07 = Gifs.z49;

        String titu08 = getString(R.string.z74);
        String des08 = getString(R.string.Desc_z74);
        String gifName08 = Gifs.z74;

        String titu09 = getString(R.string.z75);
        String des09 = getString(R.string.Desc_z75);
        String gifName09 = Gifs.z75;

        String titu10 = getString(R.string.z99);
        String des10 = getString(R.string.Desc_z99);
        String gifName10 = Gifs.z99;

        //INTENT
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            // Each of the ten row listeners follows the same pattern, differing only in the
            // captured strings and the video extra.
            @Override
            public void onClick(View v) {
                // Both flags are set, so the running countdown cancels on its next tick and
                // onFinish cannot open M1 while the detail screen is in front. Pressing continuar
                // after returning clears them and resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", gifName01);
                // The video extra is an opaque id string passed to DetailActCls unchanged; the
                // keys titulo, desc, gif and video must match what that screen reads.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", gifName02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", gifName03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", gifName04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", gifName05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", gifName06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", gifName07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", gifName08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", gifName09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", gifName10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });
        //Adicionales
        layoutEjer11.setVisibility(View.GONE);
        // Rows 11 to 15 have no exercise on this day. GONE, unlike INVISIBLE, also removes the
        // space they would take in the list.
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        //AD////
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing waits for initialization to finish; the banner is requested separately from
            // the runnable posted on the container below.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The Mobile Ads request configuration is global to the process, so these test device ids
        // apply to every later ad request, not only this screen's banner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        //SUBS////
        // Show Hide Banner Check pref of subscribe item
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Item is subscribed
            adContainerView.setVisibility(View.GONE);
        }else{
            // Item is not subscribed
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The runnable is queued on the container's message queue and runs after this onCreate
        // pass, once layout has usually happened. getAdSize still falls back to the screen width
        // if the width reads 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //tiempo/////////////
        progressBar = findViewById(R.id.progressBar);
        // A 180 degree rotation mirrors the bar both ways, so as progress falls toward 0 the
        // filled part shrinks toward the opposite end from the default.
        progressBar.setRotation(180.0f);// Voltear el progreso
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // This prompt stays until the first countdown tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // Inicializar el TextToSpeech
        ttsManager = new TTSManager();
        // Initialised with this activity; later cues only queue text, so a cue requested before
        // the engine is ready depends on how TTSManager handles it.
        ttsManager.init(this);

        //CERRAR
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled stops a running countdown on its next tick and keeps onFinish from
                // opening M1. The level screen is then opened directly instead of relying on the
                // back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

// Compartir
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, so timeRemaining keeps its last value and continuar
                // resumes the countdown after sharing.
                isPaused = true; // Detener el tiempo antes de compartir

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String Body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Body);

                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //MENU ACTIVIDAD
        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown pauses while the menu dialog is open; closing the dialog does not
                // resume it, only continuar does.
                isPaused = true;
                // The constructor builds and shows the dialog by itself, so the instance is not
                // kept.
                DialogMenu cdd = new DialogMenu(Clase6Nivel1Entreno7.this);
            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first keeps the countdown from reaching onFinish while the settings
                // screen is in front.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //SHARED_PREFERENCE//////////////////
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // On the first press this counts the full 10 s. After any pause or tap it
                // continues from timeRemaining, the value of the last unpaused tick.
                start();
            }
        });

        //TEXT 2 SPEECH
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Voice feedback is on unless the user stored "voz" as false; the pause cue is
                // spoken before the flag is set.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer notices this on its next tick, within one 100 ms step, and cancels
                // itself there.
                isPaused =true;
            }
        });

        // Hands the launching intent to onNewIntent. This class does not override that method, so
        // the inherited handling applies.
        onNewIntent(getIntent());
    }// FIN ONCREATE****************************

    //PROGRESS BAR
    private void start() {
        // Both flags are cleared first, otherwise the new timer's first tick would see a flag left
        // over from a pause or tap and cancel itself at once.
        isPaused = false;
        isCanceled = false;
        // Cancelling the old timer keeps two countdowns from updating the same views, for example
        // when continuar is pressed twice without a pause.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is built from timeRemaining with a 100 ms step. Example: a pause after a tick
        // at 7450 ms leaves timeRemaining at 7450, so the next start counts 7.45 s, not 10 s.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            // Runs every step while the countdown lasts; it both draws the countdown and checks
            // the two flags.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 7450 ms shows "7", and the whole final second
                    // below 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Converts milliseconds to tenths of a second: 10000 ms gives 100 and 7450 ms
                    // gives 74, so the bar drops one unit per 100 ms step.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only while running, so after a pause timeRemaining holds the last
                    // value shown, which is what start() resumes from.
                    timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else {
                    // A pause or cancel is acted on here rather than in the button handlers, so
                    // the timer stops within one 100 ms step of the button press.
                    cancel();
                }
            }

            // Runs when the count reaches zero; it starts the workout only if nothing paused or
            // left the screen.
            public void onFinish() {
                // The flags may have been set after the last tick, so this check keeps a pause
                // pressed in the final step from still opening M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle sounds unless "pito" was stored as false; it plays through the
                // application context, which does not depend on this activity.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces z11, the same exercise shown in the first row of this screen.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                // Resets the bar to empty before the next screen opens.
                progressBar.setProgress(0);
                // M1 is the screen that opens when the countdown ends; no extras are passed, so it
                // works from its own state.
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 happen without a
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so Back from M1 does not return to this list.
                finishAffinity();
            }
        };
        // The spoken start cue follows the timer start, so it plays on every press of continuar,
        // including a resume after a pause.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            String start2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(start2);
        }
    }
    /**
     * Back goes to the level screen C6ActN1 instead of the default back behaviour; super is not
     * called, so the framework's own back handling does not run.
     */
    @Override
    public void onBackPressed() {
        // isCanceled keeps a running countdown from opening M1 after the level screen has been
        // opened.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    //AD////
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null if the posted loadBanner has not run yet. The ad is paused before
        // super.onPause, which the existing order keeps.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, the mirror of the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroying the AdView releases its resources; the null check covers an activity closed
        // before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        // A countdown object can outlive the activity, so the flag makes its next tick cancel it
        // and its onFinish return without starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a new AdView and removeAllViews drops any earlier one, so the container
     * holds at most one banner; it is called only from the runnable posted in onCreate.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // The unit id and ad size must both be set on the AdView before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container's laid-out width, which is why this runs from the
        // posted runnable and not directly in onCreate.
        AdSize adSize = getAdSize();
        // Step 4: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5: Create a generic ad request.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        // Step 6: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the width available, in density-independent
     * pixels. The SDK chooses the height for that width and the current orientation.
     */
    private AdSize getAdSize() {
        // Step 2: Get the ad size's width.

        Display display = getWindowManager().getDefaultDisplay();
        // The display metrics supply the density for the pixel-to-dp conversion and the full
        // screen width used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Get the screen density to calculate the proper width.
        float density = outMetrics.density;

        // The container reports 0 until it has been measured, which happens when this runs before
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Fallback example: on a 1080-pixel-wide screen the banner is sized for the full 1080
            // pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: 1080 px at density 2.625 gives 411.43, which
        // becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3: Get the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A non-static inner class, so it can call this activity's getSubscribeItemValueFromPref and
     * startActivity directly.
     */
    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog inside the constructor; callers only need to
         * create it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // A window feature must be requested before setContentView, so this call has to stay
            // ahead of the layout line.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true); // Permitir cancelar el cuadro de diálogo al tocar fuera de él
            // The transparent window background lets only the dialog layout's own shapes show,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss(); // Cerrar el cuadro de diálogo
                }
            });

            // Only the monthly flag hides the Pro button; when it is false the button stays
            // visible with the listener set below.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Item is subscribed
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // Item is subscribed
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                // Item is subscribed
            }

            // Opens the subscription screen from the application context. The dialog is not
            // dismissed, so it is still shown on return.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ACTION_VIEW intent with a web address lets the system pick an app that
                    // can open the store page; the dialog stays open behind it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show(); // Mostrar el cuadro de diálogo
        }
    }
}//Fin Activity

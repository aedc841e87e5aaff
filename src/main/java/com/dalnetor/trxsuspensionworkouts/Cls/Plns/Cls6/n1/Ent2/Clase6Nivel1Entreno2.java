/*
 * Runs one workout-day screen. It fills a shared layout with ten fixed exercises, each with a
 * name, an animated GIF loaded with Glide and a 35-second label, and opens a detail screen when an
 * exercise row is tapped. It also drives a 10-second countdown built on the helper CountDownTimer,
 * whose callbacks read the isPaused and isCanceled flags. Every control that interrupts or leaves
 * the screen sets one or both flags, and start() clears them and rebuilds the timer from the last
 * remaining time. When the countdown ends uninterrupted, it plays a whistle and speaks a cue
 * depending on the default preferences "pito" and "voz", then opens M1 and calls finishAffinity. A
 * banner ad is sized to its container after layout, and the container is hidden when the monthly
 * subscription flag in the "MyPrfTRX" preferences is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno2 extends AppCompatActivity {

    /**
     * Log tag, used only for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Name of the app-private preference file that holds subscription booleans; mode 0 is
     * MODE_PRIVATE. It is a different file from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call opens the same file and returns a fresh editor, so changes persist only when the
     * caller commits or applies them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never written, so a user with no stored subscription is treated as
     * unsubscribed: ads show and the Pro button stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences prefs = getPreferenceObject();
        return prefs.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously before returning, so a read made right after this call sees
     * the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();

    }

    // -----

    private TextView textView, textView2;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Set by taps on pause, share, menu, settings and exercise rows. The countdown checks it on
     * every tick and cancels itself, keeping timeRemaining so that start() resumes rather than
     * restarts.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (close, back, destroy or an exercise detail). Like isPaused, it
     * stops the timer at its next tick, and it also keeps onFinish from navigating onward.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current countdown so start() can cancel it before creating the next one, keeping a
     * single timer ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10 seconds. It is updated on every tick and becomes the
     * length of the next timer built by start(), so a pause followed by start continues from where
     * it stopped.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, read for the "voz" (speech) and "pito" (whistle) switches; both count
     * as true when unset.
     */
    private SharedPreferences sharedPref;

    // -----

    // Google Ads
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds the banner. Its measured width decides the ad size, and it is collapsed for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;

    // -----

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With orientation fixed, rotating the device does not recreate the activity, so field
        // state such as timeRemaining and the flags survives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase is a template: this class fills its header and ten exercise rows and
        // hides the remaining five rows.
        setContentView(R.layout.activity_clase);

        // -----

        ImageView imagen;
        TextView titulo, desc, text01, text02, text03, text04, text05,
                text06, text07, text08, text09, text10,
                secs01, secs02, secs03, secs04, secs05, secs06, secs07, secs08, secs09, secs10;

        GifImageView gif01, gif02, gif03, gif04, gif05, gif06, gif07, gif08, gif09, gif10;

        LinearLayout
                layoutEjer01, layoutEjer02, layoutEjer03, layoutEjer04, layoutEjer05, layoutEjer06, layoutEjer07, layoutEjer08, layoutEjer09, layoutEjer10,
                layoutEjer11, layoutEjer12, layoutEjer13, layoutEjer14, layoutEjer15;

        // -----

        imagen = findViewById(R.id.image);
        titulo = findViewById(R.id.titulo);
        desc = findViewById(R.id.desc);

        text01 = findViewById(R.id.text01);
        text02 = findViewById(R.id.text02);
        text03 = findViewById(R.id.text03);
        text04 = findViewById(R.id.text04);
        text05 = findViewById(R.id.text05);
        text06 = findViewById(R.id.text06);
        text07 = findViewById(R.id.text07);
        text08 = findViewById(R.id.text08);
        text09 = findViewById(R.id.text09);
        text10 = findViewById(R.id.text10);

        gif01 = findViewById(R.id.gif01);
        gif02 = findViewById(R.id.gif02);
        gif03 = findViewById(R.id.gif03);
        gif04 = findViewById(R.id.gif04);
        gif05 = findViewById(R.id.gif05);
        gif06 = findViewById(R.id.gif06);
        gif07 = findViewById(R.id.gif07);
        gif08 = findViewById(R.id.gif08);
        gif09 = findViewById(R.id.gif09);
        gif10 = findViewById(R.id.gif10);

        secs01 = findViewById(R.id.secs01);
        secs02 = findViewById(R.id.secs02);
        secs03 = findViewById(R.id.secs03);
        secs04 = findViewById(R.id.secs04);
        secs05 = findViewById(R.id.secs05);
        secs06 = findViewById(R.id.secs06);
        secs07 = findViewById(R.id.secs07);
        secs08 = findViewById(R.id.secs08);
        secs09 = findViewById(R.id.secs09);
        secs10 = findViewById(R.id.secs10);

        // -----

        imagen.setImageResource(R.drawable.clases_06);
        titulo.setText(R.string.dia2);
        desc.setText(R.string.Desc_planes_02);

        // Each row index pairs one exercise key across the label, the GIF, the detail strings and
        // the video extra below. For example, row one uses R.string.z11, Gifs.z11 and
        // R.string.Desc_z11, so changing an exercise means changing every place that uses its key.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);

        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);
        text09.setText(R.string.z32);
        text10.setText(R.string.z64);

        Glide.with(this).load(Gifs.z11).into(gif01);
        Glide.with(this).load(Gifs.z15).into(gif02);
        Glide.with(this).load(Gifs.z78).into(gif03);
        Glide.with(this).load(Gifs.z01).into(gif04);
        Glide.with(this).load(Gifs.z38).into(gif05);

        Glide.with(this).load(Gifs.z73).into(gif06);
        Glide.with(this).load(Gifs.z102).into(gif07);
        Glide.with(this).load(Gifs.z37).into(gif08);
        Glide.with(this).load(Gifs.z32).into(gif09);
        Glide.with(this).load(Gifs.z64).into(gif10);

        // Every exercise shows a fixed 35-second label. These are display text only and are never
        // read by the countdown.
        secs01.setText("35"); secs02.setText("35");
        secs03.setText("35"); secs04.setText("35");
        secs05.setText("35"); secs06.setText("35");
        secs07.setText("35"); secs08.setText("35");
        secs09.setText("35"); secs10.setText("35");

        // -----

        layoutEjer01 = findViewById(R.id.layoutEjer01); layoutEjer02 = findViewById(R.id.layoutEjer02);
        layoutEjer03 = findViewById(R.id.layoutEjer03); layoutEjer04 = findViewById(R.id.layoutEjer04);
        layoutEjer05 = findViewById(R.id.layoutEjer05); layoutEjer06 = findViewById(R.id.layoutEjer06);
        layoutEjer07 = findViewById(R.id.layoutEjer07); layoutEjer08 = findViewById(R.id.layoutEjer08);
        layoutEjer09 = findViewById(R.id.layoutEjer09); layoutEjer10 = findViewById(R.id.layoutEjer10);

        layoutEjer11 = findViewById(R.id.layoutEjer11); layoutEjer12 = findViewById(R.id.layoutEjer12);
        layoutEjer13 = findViewById(R.id.layoutEjer13); layoutEjer14 = findViewById(R.id.layoutEjer14);
        layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Resolved once here and captured by the click listeners, which can only read effectively
        // final locals.
        String titu01 = getString(R.string.z11); String des01 = getString(R.string.Desc_z11); String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15); String des02 = getString(R.string.Desc_z15); String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78); String des03 = getString(R.string.Desc_z78); String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01); String des04 = getString(R.string.Desc_z01); String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38); String des05 = getString(R.string.Desc_z38); String g05 = Gifs.z38;

        String titu06 = getString(R.string.z73); String des06 = getString(R.string.Desc_z73); String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102); String des07 = getString(R.string.Desc_z102); String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37); String des08 = getString(R.string.Desc_z37); String g08 = Gifs.z37;
        String titu09 = getString(R.string.z32); String des09 = getString(R.string.Desc_z32); String g09 = Gifs.z32;
        String titu10 = getString(R.string.z64); String des10 = getString(R.string.Desc_z64); String g10 = Gifs.z64;

        // -----

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Raising both flags stops a running countdown at its next tick and keeps onFinish
                // from navigating. After returning from the detail screen, the timer therefore
                // stays stopped until start is tapped again.
                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the title, the description, the GIF reference and a video
                // id under the keys "titulo", "desc", "gif" and "video".
                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu01); actividad.putExtra("desc", des01); actividad.putExtra("gif", g01);
                actividad.putExtra("video", "FgA3zq0ygXE");
                startActivity(actividad);

            }
        });

        // Rows two to ten repeat the row-one pattern with their own captured strings and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu02); actividad.putExtra("desc", des02); actividad.putExtra("gif", g02);
                actividad.putExtra("video", "SzlE8B9SV6U");
                startActivity(actividad);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu03); actividad.putExtra("desc", des03); actividad.putExtra("gif", g03);
                actividad.putExtra("video", "P4JLDGwpY1w");
                startActivity(actividad);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu04); actividad.putExtra("desc", des04); actividad.putExtra("gif", g04);
                actividad.putExtra("video", "qcRAk5ydfu0");
                startActivity(actividad);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu05); actividad.putExtra("desc", des05); actividad.putExtra("gif", g05);
                actividad.putExtra("video", "8XToAM3I8YE");
                startActivity(actividad);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu06); actividad.putExtra("desc", des06); actividad.putExtra("gif", g06);
                actividad.putExtra("video", "CfPpScpPQVc");
                startActivity(actividad);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu07); actividad.putExtra("desc", des07); actividad.putExtra("gif", g07);
                actividad.putExtra("video", "qWGC6RQJqGk");
                startActivity(actividad);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu08); actividad.putExtra("desc", des08); actividad.putExtra("gif", g08);
                actividad.putExtra("video", "rOmAC7jScvU");
                startActivity(actividad);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu09); actividad.putExtra("desc", des09); actividad.putExtra("gif", g09);
                actividad.putExtra("video", "PCZJbQdYpsI");
                startActivity(actividad);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent actividad = new Intent(Clase6Nivel1Entreno2.this, DetailActCls.class);
                actividad.putExtra("titulo", titu10); actividad.putExtra("desc", des10); actividad.putExtra("gif", g10);
                actividad.putExtra("video", "kJTcAzsC1Go");
                startActivity(actividad);

            }
        });

        // -----

        layoutEjer11.setVisibility(View.GONE);
        // Together with layoutEjer11, these rows are set to GONE, so they take no space and only
        // ten exercise rows show.
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // -----

        // Google Ads
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Initialization runs asynchronously. This callback is empty, so nothing here waits
            // for it; loadBanner is scheduled separately through post.
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // The SDK treats ad requests from devices whose ids are in this list as test requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription id hides the container here. The posted loadBanner still
        // creates and loads a banner in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            adContainerView.setVisibility(View.GONE);

        } else {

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

        // -----

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so as progress falls on each tick the fill
        // shrinks toward the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick, which clears it.
        textView2.setText(R.string.start);
        // This one TTSManager instance speaks the start, pause and finish cues.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // -----

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isCanceled is raised before finish() so a running countdown stops at its next
                // tick instead of reaching onFinish after the screen has closed.
                isCanceled = true;
                finish();
                // Returns to C6ActN1 by starting it as a new activity.
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));

            }
        });

        // -----

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only isPaused is set, so the countdown stops at its next tick while the share
                // chooser is open, and start() later resumes it from timeRemaining.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        // -----

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                DialogMenu dialog = new DialogMenu(Clase6Nivel1Entreno2.this);

            }
        });

        // -----

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Settings may change "voz" and "pito". The timer code reads them from sharedPref
                // each time it needs them, so changes apply on return without reloading.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });

        // Load default preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // -----

        ImageView buttonStartTimer = findViewById(R.id.continuar);
        // Each tap calls start(), which first cancels any earlier timer. Repeated taps therefore
        // continue from the remaining time instead of running two countdowns.
        buttonStartTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPauseTimer = findViewById(R.id.pausa);
        buttonPauseTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken only when "voz" is on (default true). The flag is set
                // either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String titulo1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(titulo1);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }


    // -----

    private void start() {

        // Both flags must be cleared first; otherwise the new timer would cancel itself on its
        // first tick.
        isPaused = false;
        isCanceled = false;

        // Cancelling the previous instance keeps two timers from ticking and writing timeRemaining
        // at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms for timeRemaining milliseconds: 10000 on the first start, or the
        // value saved at the last tick after a pause.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are polled here rather than cancelled from the button handlers. The
                // timer stops within one 100 ms tick, and timeRemaining keeps the last value
                // written before the flag was seen.
                if (isPaused || isCanceled) {
                    cancel();
                }
                else {
                    // Integer division truncates: 9950 ms shows "9" and 999 ms shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // One progress unit per 100 ms, so 10000 ms gives 100 and 4350 ms gives 43.
                    // The layout's maximum decides how full the bar looks.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A timer that runs out after a pause or an exit must not trigger the cues or the
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the z11 string, the same one shown on row one.
                    String titulo1 = getResources().getString(R.string.z11);
                    ttsManager.initQueue(titulo1);
                }

                progressBar.setProgress(0);

                // The transition uses zero animations. finishAffinity then finishes this activity
                // and the activities below it in the task that share its affinity.
                Intent intent = new Intent(Clase6Nivel1Entreno2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // Spoken right after the timer starts, and only when "voz" is on; the timer does not wait
        // for the speech.
        if (sharedPref.getBoolean("voz", true)) {
            String titulo1 = getResources().getString(R.string.start2);
            ttsManager.initQueue(titulo1);
        }

    }

    @Override
    public void onBackPressed() {

        // Back mirrors the close button: it cancels the countdown, finishes, and starts C6ActN1
        // again.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
        return;

    }

    @Override
    public void onPause() {

        // The ad view is paused and resumed with the activity. It stays null until the posted
        // loadBanner has run, hence the checks.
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
        // Setting isCanceled also stops any countdown that keeps ticking after destruction, since
        // the timer is not cancelled directly here.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs after layout through post, so adContainerView has a width for getAdSize. Any earlier
     * child is removed before the new AdView is added, so a repeated call does not stack banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd, and the request carries no extra targeting.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width from pixels to dp, the unit the adaptive size call takes.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of zero means the container has not been measured yet, so the full display width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.625 gives 411.43, which the cast truncates to
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at that width; the
        // SDK chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and preference helpers.
     * It keeps no fields and does all its work in the constructor.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            Dialog myDialog = new Dialog(context);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setCancelable(true);
            // The transparent window background lets dialog_menu draw its own shape without the
            // default dialog frame showing around it.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = myDialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = myDialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = myDialog.findViewById(R.id.buttonOtherApps);

            // -----

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    myDialog.dismiss();

                }
            });

            // -----

            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // Only the monthly flag hides the Pro button; with the other subscription flags it
                // stays visible.
                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // -----

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens SubsActivity without dismissing the dialog.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            // -----

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // ACTION_VIEW with an https URI goes to whatever app the system resolves for
                    // that link.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);

                }
            });

            // -----

            myDialog.show();

        }

    }

}

/*
 * Shows a workout screen that lists fifteen exercises and runs a 10-second countdown, after which
 * it opens M1 and closes this task's activities. Each exercise row shows a title, an animated
 * image and a fixed "45" label, and tapping a row opens DetailActCls with that exercise's data.
 * The countdown state (isPaused, isCanceled, timeRemaining, countDownTimer) is shared by start(),
 * the button listeners and the lifecycle methods, and the timer polls the two flags on each tick.
 * Subscription flags come from a private preferences file and hide the banner and the Pro button.
 * Voice and whistle options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity that owns the countdown, the exercise list and the banner. Nothing resets the flags
 * except start(), so once a tap or lifecycle event stops the timer, it stays stopped until the
 * user taps continuar again.
 */
public class Clase6Nivel3Entreno12 extends AppCompatActivity {

    /**
     * Stays null until loadBanner() runs from the posted Runnable, which is why onPause, onResume
     * and onDestroy all null-check it.
     */
    private AdView adView;
    /**
     * Banner host view; its laid-out width decides the adaptive banner size in getAdSize().
     */
    private FrameLayout adContainerView;
    /**
     * Countdown progress, fed millisUntilFinished / 100, so the initial 10000 ms maps to 100.
     */
    private ProgressBar progressBar;
    /**
     * Whole seconds left, written on every running tick.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first running tick clears it.
     */
    private TextView textView2;
    /**
     * Created in onCreate; speech requests are queued through initQueue and are made only when the
     * "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Default shared preferences holding the "voz" and "pito" switches. These are a different
     * store from PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * isPaused and isCanceled are read by the running timer's onTick. Setting either one
     * stops that timer on its next tick, which is at most 100 ms later.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the previous one before replacing it, so two timers
     * never tick into the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each running tick overwrites
     * it, so start() after a pause resumes from the last tick's value; for example, stopping at
     * 4230 ms restarts a 4230 ms timer.
     */
    private long timeRemaining = 10000;

    // Log de Google
    private static final String TAG = "MyActivity";

    /**
     * Name of the private preferences file that stores subscription flags keyed by subscription
     * id; mode 0 is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Ad unit passed to every AdView built in loadBanner().
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Opens the PREF_FILE store through the application context, so the result does not depend on
     * this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(Clase6Nivel3Entreno12.PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor on the same PREF_FILE store; callers must commit or apply it for the
     * change to persist.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Clase6Nivel3Entreno12.PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by id and returns false when the key was never saved, so a new
     * install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeId, false);
    }

    /**
     * Stores a subscription flag with commit(), which writes to disk synchronously before
     * returning.
     */
    public void saveSubscribeItemValueToPref(String subscribeId, boolean solved) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeId, solved).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout and the banner width are always computed for
        // one orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every findViewById below depends on this layout, so it must be set first.
        setContentView(R.layout.activity_clase);

        // Cargamos los elementos
        ((ImageView) this.findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) this.findViewById(R.id.titulo)).setText(R.string.dia16);
        ((TextView) this.findViewById(R.id.desc)).setText(R.string.Desc_planes_01);

        ((TextView) this.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) this.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) this.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) this.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) this.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) this.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) this.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) this.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) this.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) this.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) this.findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) this.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) this.findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) this.findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) this.findViewById(R.id.text15)).setText(R.string.z75);

        // Glide loads each animated image into its view and ties the request to this activity's
        // lifecycle. Each view gets the same Gifs entry as the text label above it and the g0x
        // value sent to the detail screen.
        GifImageView gif01View = this.findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01View);
        GifImageView gif02View = this.findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02View);
        GifImageView gif03View = this.findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03View);
        GifImageView gif04View = this.findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04View);
        GifImageView gif05View = this.findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05View);
        GifImageView gif06View = this.findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06View);
        GifImageView gif07View = this.findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07View);
        GifImageView gif08View = this.findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08View);
        GifImageView gif09View = this.findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09View);
        GifImageView gif10View = this.findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10View);
        GifImageView gif11View = this.findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gif11View);
        GifImageView gif12View = this.findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12View);
        GifImageView gif13View = this.findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13View);
        GifImageView gif14View = this.findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gif14View);
        GifImageView gif15View = this.findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gif15View);

        ((TextView) this.findViewById(R.id.secs01)).setText("45");
        ((TextView) this.findViewById(R.id.secs02)).setText("45");
        ((TextView) this.findViewById(R.id.secs03)).setText("45");
        ((TextView) this.findViewById(R.id.secs04)).setText("45");
        ((TextView) this.findViewById(R.id.secs05)).setText("45");
        ((TextView) this.findViewById(R.id.secs06)).setText("45");
        ((TextView) this.findViewById(R.id.secs07)).setText("45");
        ((TextView) this.findViewById(R.id.secs08)).setText("45");
        ((TextView) this.findViewById(R.id.secs09)).setText("45");
        ((TextView) this.findViewById(R.id.secs10)).setText("45");
        ((TextView) this.findViewById(R.id.secs11)).setText("45");
        ((TextView) this.findViewById(R.id.secs12)).setText("45");
        ((TextView) this.findViewById(R.id.secs13)).setText("45");
        ((TextView) this.findViewById(R.id.secs14)).setText("45");
        ((TextView) this.findViewById(R.id.secs15)).setText("45");

        // Clic en el layout
        LinearLayout layout01 = this.findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = this.findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = this.findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = this.findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = this.findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = this.findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = this.findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = this.findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = this.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = this.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = this.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = this.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = this.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = this.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = this.findViewById(R.id.layoutEjer15);

        // Cargamos los datos por cada ejercicio
        final String titu01  = getString(R.string.z11);
        // The title, description and image values for each exercise are captured by the matching
        // click listener below, which is why they are final. They mirror the labels and images set
        // above, in the same order.
        final String des01   = getString(R.string.Desc_z11);
        final String g01     = Gifs.z11;
        final String titu02  = getString(R.string.z15);
        final String des02   = getString(R.string.Desc_z15);
        final String g02     = Gifs.z15;
        final String titu03  = getString(R.string.z78);
        final String des03   = getString(R.string.Desc_z78);
        final String g03     = Gifs.z78;
        final String titu04  = getString(R.string.z01);
        final String des04   = getString(R.string.Desc_z01);
        final String g04     = Gifs.z01;
        final String titu05  = getString(R.string.z38);
        final String des05   = getString(R.string.Desc_z38);
        final String g05     = Gifs.z38;
        final String titu06  = getString(R.string.z73);
        final String des06   = getString(R.string.Desc_z73);
        final String g06     = Gifs.z73;
        final String titu07  = getString(R.string.z102);
        final String des07   = getString(R.string.Desc_z102);
        final String g07     = Gifs.z102;
        final String titu08  = getString(R.string.z37);
        final String des08   = getString(R.string.Desc_z37);
        final String g08     = Gifs.z37;
        final String titu09  = getString(R.string.z32);
        final String des09   = getString(R.string.Desc_z32);
        final String g09     = Gifs.z32;
        final String titu10  = getString(R.string.z64);
        final String des10   = getString(R.string.Desc_z64);
        final String g10     = Gifs.z64;
        final String titu11  = getString(R.string.z33);
        final String des11   = getString(R.string.Desc_z33);
        final String g11     = Gifs.z33;
        final String titu12  = getString(R.string.z55);
        final String des12   = getString(R.string.Desc_z55);
        final String g12     = Gifs.z55;
        final String titu13  = getString(R.string.z49);
        final String des13   = getString(R.string.Desc_z49);
        final String g13     = Gifs.z49;
        final String titu14  = getString(R.string.z43);
        final String des14   = getString(R.string.Desc_z43);
        final String g14     = Gifs.z43;
        final String titu15  = getString(R.string.z75);
        final String des15   = getString(R.string.Desc_z75);
        final String g15     = Gifs.z75;

        // Setting both flags stops the countdown on its next tick while the detail screen is open.
        // Returning does not restart it; the user must tap continuar, which resumes from
        // timeRemaining. The extras keys "titulo", "desc", "gif" and "video" are what DetailActCls
        // receives, and each row sends its own fixed "video" string.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Inicializamos el adView
        // Log the Mobile Ads SDK version.
        // Google's {@link MobileAds#getVersion} method can be used to log the current version of
        // the Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK with a listener that does nothing, so nothing here waits for
        // initialization to finish before loading ads.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the listed test device ids. This runs before loadBanner() is posted, so the
        // first ad request already uses this configuration.
        final RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // A monthly subscriber gets the container hidden. The banner is still loaded below; with a
        // hidden container the width is 0, so getAdSize() falls back to the screen width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers don't see the banner
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            // The Runnable runs after the container's first layout pass, so
                            // getWidth() in getAdSize() returns the real width instead of 0.
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation mirrors the bar, so it drains in the opposite direction as the
        // progress value falls.
        progressBar.setRotation(180); // Girar del 0 al 100.
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init receives this activity as the context; speech is only queued later by the pause
        // button, start() and onFinish.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = this.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled is set before finish() so a running timer stops on its next tick and
                // its onFinish returns early, instead of opening M1 after this screen is gone.
                // Same steps as onBackPressed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView buttonShare = this.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, which also stops the timer on its next tick; the user
                // resumes with continuar after sharing.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = this.findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the reference is not used
                // afterwards. The countdown stays stopped after the dialog closes.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno12.this);
            }
        });

        ImageView buttonEditar = this.findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the settings pauses the countdown. Because "voz" and "pito" are read
                // through sharedPref each time they are needed, changes made there take effect on
                // the next start, pause or finish without reloading anything.
                isPaused = true;
                // Open the preferences screen
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //  Cargar preferencias
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = this.findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new timer from timeRemaining, so repeated taps do not stack
                // timers or reset the count to 10 s.
                start();
            }
        });

        ImageView pausarButtom = this.findViewById(R.id.pausa);
        pausarButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause prompt is spoken before the flag is set; with "voz" missing, the
                // default true still speaks it.
                if (sharedPref.getBoolean("voz", true)) {
                    String inputString3 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(inputString3);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    // Start del cronómetro
    private void start() {
        // Both flags are cleared first; otherwise the new timer's first tick would see a stale
        // flag and cancel itself at once.
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The new timer runs for timeRemaining ms with a 100 ms interval, so a fresh start counts
        // from 10000 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A running tick updates the views and saves the remaining time. A tick that finds
                // either flag set cancels this timer and leaves timeRemaining at the previous
                // tick's value, which is where the next start() resumes.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates; for example, 7350 ms left shows "7" and sets the
                    // progress to 73.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a timer that reaches its end after being paused or canceled, so
                // M1 is opened only by an uninterrupted run.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and speech each default to on when their preference key is missing.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String inputString = getResources().getString(R.string.z11);
                    ttsManager.initQueue(inputString);
                }
                // The bar is emptied before leaving, in case the last tick left it above 0.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, M1.class);
                startActivity(intent);
                // Passing 0 and 0 disables the transition animation for the switch to M1.
                Clase6Nivel3Entreno12.this.overridePendingTransition(0, 0);
                // finishAffinity() closes this activity and the ones below it in the same task
                // that share its affinity, so Back from M1 does not return here.
                finishAffinity();
            }
        }.start();
        // The start prompt is queued after the timer has begun, so speech does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String inputString2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(inputString2);
        }
    }

    // Eventos para el cronometro
    @Override
    public void onBackPressed() {
        // Back sets isCanceled so the timer cannot reach onFinish and open M1, then replaces this
        // screen with a new C6ActN3 instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    @Override
    public void onPause() {
        // adView is null until the posted banner load has run, so these lifecycle calls must
        // tolerate a missing banner.
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before the superclass call and resumed after it in onResume, so the
        // ad only runs while the activity is in the foreground.
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Destroying the activity also cancels the countdown, so a timer still ticking after
        // destruction stops on its next tick instead of starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Begin loading the banner ad. */
    private void loadBanner() {

        // Each call builds a new AdView and clears the container first, so the container never
        // holds more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the AdView is attached but before loadAd, because an AdView
        // needs its size set before loading.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is sent with this ad unit, the computed adaptive size and the test device
        // configuration set in onCreate.
        adView.loadAd(adRequest);
    }

    /**
     * Method for creating dialog
     *
     */
    public class DialogMenu {
        /**
         * Builds a cancelable, title-less dialog with a transparent window background and shows it
         * at the end of the constructor. Tapping outside or pressing Back closes it, and so does
         * buttonCerrar.
         */
        DialogMenu(Context ctx) {
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    }
                }
            }
            else{
                // A monthly subscriber has the Pro button hidden. For everyone else it stays
                // visible and opens SubsActivity.
                buttonPro.setVisibility(View.GONE);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The application context starts SubsActivity while the dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the fixed store developer page in whatever app handles ACTION_VIEW for
                    // that address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with the width in dp
     * derived from the container's pixel width.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The display metrics supply the density used to convert pixels to dp, and the fallback
        // screen width.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out yet, or is hidden as it is for
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp and truncated; for example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

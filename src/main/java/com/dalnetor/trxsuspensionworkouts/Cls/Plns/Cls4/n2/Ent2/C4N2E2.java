/*
 * Shows one day of a workout plan with ten exercises, and runs a 10-second start countdown that
 * opens the first exercise screen, M1, when it ends and clears the earlier screens. onCreate fills
 * the rows, wires the buttons and schedules the banner load, and start() creates the countdown.
 * The countdown checks the shared isPaused, isCanceled and timerRun fields on every tick, so
 * pausing, leaving or restarting stops it by changing those fields rather than by holding the
 * timer object. timeRemaining keeps the time left across a pause, so the next start() resumes
 * instead of restarting. Subscription flags come from one preference store and hide ads and the
 * upgrade button, while the voice and whistle settings come from the default preference store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C4N2E2 extends  AppCompatActivity {

    /**
     * Log tag, used only for the ads SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Banner ad unit that loadBanner assigns to each new AdView.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Name of the private preference store that holds subscription flags keyed by product id; it
     * is separate from the default store read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialized in onCreate; every spoken prompt in this class is passed to its
     * initQueue.
     */
    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause, share, menu, settings and exercise taps. A running countdown checks it on
     * each tick and cancels itself, and its onFinish then returns without opening M1.
     */
    private boolean isPaused = false;
    /**
     * Works like isPaused but means the screen is being left; it is set by close, back, exercise
     * taps and onDestroy. start() clears both flags.
     */
    private boolean isCanceled = false;
    /**
     * Generation counter: each start() increments it and captures the new value, so a countdown
     * from an earlier start sees a mismatch on its next tick and cancels. For example, tapping
     * continue twice gives runs 1 and 2, and only run 2 keeps updating the screen.
     */
    private int timerRun = 0;
    /**
     * Milliseconds left in the countdown, 10000 at first. Each live tick updates it, so a later
     * start() resumes from the last tick; pausing at 6400 restarts a 6400 ms countdown.
     */
    private long timeRemaining = 10000;

    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Opens the subscription store in private mode (0) on every call instead of caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the product id has never been stored, so a missing flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return (getPreferenceObject().getBoolean(productId, false));
    }
    /**
     * commit() writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait; getAdSize asks for a banner sized for the current orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageview = findViewById(R.id.image);
        imageview.setImageResource(R.drawable.clases_04);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia2);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);


        // Rows 1 to 10 are filled in a fixed order. For each row n, the name set here, the gif
        // loaded below and the extras passed by row n's click handler must name the same exercise,
        // so changing one exercise means changing all three together.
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


        // Glide loads each gif asynchronously and ties the load to this activity's lifecycle.
        GifImageView gifimageview01 = findViewById(R.id.gif01);
        Glide.with(C4N2E2.this).load(Gifs.z11).into(gifimageview01);

        GifImageView gifimageview02 = findViewById(R.id.gif02);
        Glide.with(C4N2E2.this).load(Gifs.z15).into(gifimageview02);

        GifImageView gifimageview03 = findViewById(R.id.gif03);
        Glide.with(C4N2E2.this).load(Gifs.z78).into(gifimageview03);

        GifImageView gifimageview04 = findViewById(R.id.gif04);
        Glide.with(C4N2E2.this).load(Gifs.z01).into(gifimageview04);

        GifImageView gifimageview05 = findViewById(R.id.gif05);
        Glide.with(C4N2E2.this).load(Gifs.z38).into(gifimageview05);

        GifImageView gifimageview06 = findViewById(R.id.gif06);
        Glide.with(C4N2E2.this).load(Gifs.z73).into(gifimageview06);

        GifImageView gifimageview07 = findViewById(R.id.gif07);
        Glide.with(C4N2E2.this).load(Gifs.z102).into(gifimageview07);

        GifImageView gifimageview08 = findViewById(R.id.gif08);
        Glide.with(C4N2E2.this).load(Gifs.z37).into(gifimageview08);

        GifImageView gifimageview09 = findViewById(R.id.gif09);
        Glide.with(C4N2E2.this).load(Gifs.z32).into(gifimageview09);

        GifImageView gifimageview10 = findViewById(R.id.gif10);
        Glide.with(C4N2E2.this).load(Gifs.z64).into(gifimageview10);


        // Every row shows 40 as its duration text; the countdown in this class runs from
        // timeRemaining and does not read these labels.
        TextView secs01 = findViewById(R.id.secs01) ;
        secs01.setText("40");

        TextView secs02 = findViewById(R.id.secs02) ;
        secs02.setText("40");

        TextView secs03 = findViewById(R.id.secs03) ;
        secs03.setText("40");

        TextView secs04 = findViewById(R.id.secs04) ;
        secs04.setText("40");

        TextView secs05 = findViewById(R.id.secs05) ;
        secs05.setText("40");

        TextView secs06 = findViewById(R.id.secs06) ;
        secs06.setText("40");

        TextView secs07 = findViewById(R.id.secs07) ;
        secs07.setText("40");

        TextView secs08 = findViewById(R.id.secs08) ;
        secs08.setText("40");

        TextView secs09 = findViewById(R.id.secs09) ;
        secs09.setText("40");

        TextView secs10 = findViewById(R.id.secs10) ;
        secs10.setText("40");


        // The layout has fifteen rows; this plan uses the first ten and hides rows 11 to 15
        // further down.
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

        // The title, description and gif for each row are captured as final locals so the
        // anonymous click listeners below can read them.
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

        // Each row tap stops any running countdown, with both flags set so its onFinish will not
        // open M1. It then opens DetailActCls with the exercise's title, description, gif and a
        // fixed video identifier as extras. Back on this screen, the countdown stays stopped at
        // timeRemaining until continue is tapped.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N2E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 are not part of this day's plan; GONE also removes the space they would
        // take in the layout.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK. The completion callback is empty, so the banner request does not
        // wait for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The request configuration is set here, before the posted banner load, so it applies to
        // that banner request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked: a monthly subscriber gets the ad container hidden, and
        // anyone else sees it.
        boolean subsMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (subsMonthly == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // The timer widgets are stored in fields because the countdown callbacks in start() update
        // them.
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar fills from the opposite end as progress drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView cerrar = findViewById(R.id.buttonClose);
        // Close marks the countdown canceled, finishes this screen and opens C4ActN2 in its place,
        // the same path onBackPressed takes.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN2.class));
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses and does not cancel, so continue resumes from timeRemaining
                // afterwards.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // createChooser always shows the app picker, titled Share with.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DialogMenu builds and shows its dialog inside its constructor, so no reference
                // is kept. The countdown stays paused after the dialog closes.
                isPaused = true;
                new DialogMenu(C4N2E2.this);
            }
        });

        ImageView opciones = findViewById(R.id.buttonEditar);
        opciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen can change the voz and pito flags. sharedPref is read at
                // each use, so a change takes effect from the next prompt or finish.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preference store: voz gates every spoken prompt and pito gates the finishing
        // whistle, and both count as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new countdown from timeRemaining; the timerRun check cancels
                // an older one that is still ticking.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is queued before isPaused is set. The countdown actually
                // stops on its next tick, up to 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String text;
                    Resources res = C4N2E2.this.getResources();
                    text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, bumps timerRun and launches a countdown from timeRemaining that
     * ticks every 100 ms, then queues the start2 announcement if voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long millis;
        millis = timeRemaining;
        // Comparing this captured value with timerRun is how a countdown recognizes that a newer
        // start() has replaced it.
        final int run = ++timerRun;

        new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                // On a stop or a replaced run the timer cancels itself instead of updating, so
                // timeRemaining keeps the value from the last live tick.
                if (!isPaused && !isCanceled && run == timerRun) {
                    // Shows whole seconds, truncated: 9950 ms shows 9 and 950 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms, so the full 10000 ms maps to 100 and 6400 ms
                    // maps to 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // Same guard as onTick: a paused, canceled or replaced countdown ends quietly,
                // with no whistle, no voice and no navigation.
                if (isPaused || isCanceled || run != timerRun) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text;
                    Resources res = getResources();
                    // Announces the first exercise's name, the same string resource shown in row
                    // 1, as M1 opens.
                    text = res.getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(C4N2E2.this, M1.class);
                startActivity(intent);
                // Zero enter and exit animations make M1 replace this screen with no visible
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so backing out of M1 does not return to this plan screen.
                finishAffinity();
            }
        }.start();
        // Queued right after the countdown starts, so the start2 announcement plays during the
        // first seconds.
        if (sharedPref.getBoolean("voz", true)) {
            String text;
            Resources res = getResources();
            text = res.getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the countdown canceled so it cannot open M1 after the user leaves, then replaces
        // this screen with C4ActN2, as the close button does.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is still null if the posted loadBanner has not run yet.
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
        if (adView != null) {
            adView.destroy();
        }
        // Stops a countdown that is still ticking after destruction from opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and makes it the container's only child; removeAllViews
     * keeps repeated calls from stacking banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed here because the container's width is known only after layout, when
        // the posted runnable runs.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to density-independent pixels and asks for an anchored
     * adaptive banner of that width for the current orientation. For example, 1080 px at density
     * 2.75 gives 392 dp after truncation.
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
            // Falls back to the full screen width in pixels, which the density division below also
            // converts.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Dialogo Menu Acción
    public class DialogMenu {
        /**
         * A non-static inner class, so it can read subscription flags and start activities through
         * the enclosing activity. The constructor builds the dialog, wires its buttons and shows
         * it right away.
         */
        DialogMenu(Context ctx){
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Pressing back or touching outside the dialog dismisses it.
            dialog.setCancelable(true);
            // A transparent window background means only what dialog_menu draws is visible,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only a monthly subscriber has the upgrade button hidden; for everyone else it stays
            // visible.
            boolean subsMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (subsMonthly == true) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SubsActivity with the application context; this handler does not
                    // dismiss the dialog.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a store web page through ACTION_VIEW in whichever app handles the
                    // link.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(myIntent);
                }
            });

            // show() comes last, after every listener is set, so no button can be tapped before
            // its handler exists.
            dialog.show();

        }
    }

}

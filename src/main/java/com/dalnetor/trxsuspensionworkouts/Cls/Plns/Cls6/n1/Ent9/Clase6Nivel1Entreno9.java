/*
 * Shows one suspension-training workout of ten exercises, runs a ten-second voiced countdown that
 * hands off to M1, and shows a banner ad unless a stored subscription flag is set. onCreate fills
 * the shared exercise layout, wires the buttons and posts the banner load. The countdown state is
 * shared through three fields: isPaused and isCanceled are read by the running timer on every
 * tick, and timeRemaining is where a later start() resumes from. Any tap that leaves the screen
 * sets one or both flags, so the timer stops itself and has to be restarted with the continue
 * button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for this single workout; every exercise, title and timing value is fixed in onCreate
 * rather than read from the launching intent.
 */
public class Clase6Nivel1Entreno9 extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds the subscription booleans, separate from the
     * default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish all queue speech
     * through it.
     */
    private TTSManager ttsManager = null;
    private TextView textView, textView2;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;

    /**
     * Set by the pause, share, menu, profile and exercise taps; the timer's next tick sees it and
     * cancels itself, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, exercise taps and onDestroy; like isPaused it stops the timer on its
     * next tick, and it also makes onFinish return before launching the next screen.
     */
    private boolean isCanceled = false;
    /**
     * The only live countdown; start() cancels the previous instance before replacing it, so two
     * timers never update the views at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count; each tick overwrites it, so a pause followed by continue
     * resumes from the last tick's value instead of restarting at ten seconds.
     */
    private long timeRemaining = 10000; // 10 segundos
    /**
     * Opens the private subscription preferences file (mode 0) from the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Opens the same file as getPreferenceObject and returns a fresh editor on each call.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Reads one subscription flag; a key that was never written counts as false, i.e. not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item_name) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item_name, false);
    }
    /**
     * Writes one subscription flag with commit, which stores it synchronously; the boolean result
     * of commit is ignored.
     */
    public void saveSubscribeItemValueToPref(String item_name, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item_name, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, which keeps the activity from being recreated by rotation, so the
        // timer fields are not reset that way.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        // The ten exercise names come from string resources, in the same order as the GIFs, detail
        // data and video identifiers below; changing one slot means changing all four places.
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

        // Glide loads each exercise's animated GIF from the path held in Gifs into its matching
        // view, keeping the same ten-slot order.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gif10);

        // The 35 shown for every exercise is display text only; no code in this activity counts
        // against it.
        TextView secs01 = findViewById(R.id.secs01);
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
        TextView secs10= findViewById(R.id.secs10);
        secs10.setText("35");

        // The shared layout has fifteen exercise rows; rows 1 to 10 get click handlers and rows 11
        // to 15 are hidden further down.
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

        // Datos
        final String titu01 = getString(R.string.z11);
        // Title, description and GIF path for each exercise are captured as final locals so the
        // anonymous click listeners below can read them.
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

        // Workout
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops the countdown at its next tick before the detail screen
                // opens; returning here does not restart it, and the user must press continue.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                // DetailActCls receives the exercise data under the keys titulo, desc, gif and
                // video; the video value is a fixed identifier string for each exercise.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // This workout uses only ten of the fifteen rows, so the rest are removed from layout
        // entirely with GONE rather than left blank.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Google Mobile Ads SDK
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device identifier as a test device for every ad request the SDK makes
        // after this call.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // A stored monthly subscription hides the banner container; the banner is still posted for
        // loading either way.
        adContainerView = findViewById(R.id.ad_view_container);
        // Si tiene Pro No le sale publi.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container has been laid out, so getAdSize can read its real
                // width; with the container GONE that width is 0 and the screen width is used
                // instead.
                loadBanner();
            }
        });

        // The timer maps remaining time onto this bar; a full ten seconds gives progress 100.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar is drawn from the opposite end as it empties.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The text-to-speech helper is set up here, so speech queued by the buttons or the timer
        // depends on onCreate having run first.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // close
        ImageView buttonClose =  findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flagging cancel before finish makes any running timer stop at its next tick and
                // keeps onFinish from opening M1 after the user has left.
                isCanceled = true;
                finish();
                // Started after finish() on purpose; finish only marks this activity to close, and
                // the plan's list screen still opens on top.
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

        // share
        ImageView buttonShare =  findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses, not cancels, so continue resumes from timeRemaining once the share
                // chooser is closed.
                isPaused = true;
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        // abrir menu
        ImageView buttonMenu =  findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The dialog builds and shows itself inside its constructor, so the new object
                // does not need to be kept.
                new DialogMenu(Clase6Nivel1Entreno9.this);
            }
        });

        // abrir ajustes de perfíl
        ImageView buttonEditar =  findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown before the settings screen opens; voice or whistle changes
                // made there are read by the next prefs lookup.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // boton reanudar
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this); // ajustes (voz y pito)
        ImageView buttonContinuar =  findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also used as the first start: start() resets both flags and counts down from
                // timeRemaining, ten seconds until a tick has changed it.
                start();
            }
        });

        // boton pausa
        ImageView buttonPausa =  findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speech is queued at once, but the timer only stops at its next tick, up to 100
                // ms later.
                if (sharedPref.getBoolean("voz", true)) { // si estan activadas las voces
                    String textPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPause);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to the inherited onNewIntent handler; this class does not
        // override it.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining with 100 ms ticks, clearing both stop
     * flags first so the new timer is not cancelled on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long milliseconds = timeRemaining;
        // Replacing without cancelling would leave the old timer ticking and writing the same
        // views and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Each tick updates the seconds text, the bar and timeRemaining; reaching zero without a
        // pause or cancel moves on to M1.
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are noticed here, so stopping lags by up to one 100 ms tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 3450 ms remaining shows 3, and the last 999 ms
                    // show 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress step per 100 ms: 10000 ms gives 100, 3450 ms gives 34.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on every tick that is not stopped, so a resume starts from the last
                    // value reached before the pause was noticed.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Stops the hand-off when a pause or cancel is set just as time runs out.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) { // si esta activado el pito
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) { // si estan activadas las voces
                    // The spoken text is the z11 string, the same resource used as the first
                    // exercise's title.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and the ones below it in the task, so back does not return here.
                Intent intent = new Intent(Clase6Nivel1Entreno9.this, M1.class);
                startActivity(intent);
                overridePendingTransition (0, 0);
                finishAffinity();
            }
        }.start();

        // The start announcement is queued after the timer is already running, so speech and
        // countdown begin together.
        if (sharedPref.getBoolean("voz", true)) { // si estan activadas las voces
            String empezar = getResources().getString(R.string.start2);
            ttsManager.initQueue(empezar);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the timer, close this screen and reopen the plan's list
        // screen in place of a plain back.
        this.isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /** The BannerView of the Activity. */
    private AdView adView;
    /** The Container's layout that will hold the BannerView */
    private FrameLayout adContainerView;

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call, while the activity is still fully active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The superclass resumes first, then the banner; adView stays null until loadBanner has
        // run, hence the checks here.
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
        // Any timer still running after destruction cancels itself at its next tick, and its
        // onFinish returns early instead of starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load an anchored adaptive BannerView with the width of adContainerView. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A new AdView is made on each call; removeAllViews below keeps the container from holding
        // more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size is worked out from the container width after it is attached, then set before
        // loadAd, which needs a size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the returned ad fills the banner inside adContainerView when
        // ready.
        adView.loadAd(adRequest);

    }
    /**
     * Returns an anchored adaptive banner size for the current orientation, with width taken from
     * the container in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it reads 0 before layout and whenever the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp: a 1080 px width at density 2.75 gives (int)(1080 / 2.75) = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Mostrar dialog
    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog; as an inner class it uses the activity's
         * preference helpers and startActivity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside dismisses the dialog, as the close icon does.
            dialog.setCancelable(true);
            // A transparent window background lets only the dialog_menu layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A stored monthly subscription removes the upgrade button; otherwise it stays visible
            // and opens the subscription screen.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Launched from the application context; the countdown was already paused when
                    // the menu opened.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // otras apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW on a Play Store web address lets the system pick the Play Store
                    // app or a browser to show the developer's app list.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown last, once every button handler is in place.
            dialog.show();
        }
    }
}

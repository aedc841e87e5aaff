/*
 * Presents one training day as a list of ten suspension exercises and runs a ten-second start
 * countdown before moving on to the workout screen. onCreate fills the rows with text, animated
 * images and forty-second labels, then wires each row to a detail screen and sets up buttons for
 * close, share, menu, settings, start and pause. start() builds the countdown, and that countdown
 * reads the shared isPaused and isCanceled flags, which nearly every button, lifecycle callback
 * and row click sets. When the countdown ends uninterrupted, it opens MainActivity1 and clears
 * this task's activity stack. An adaptive banner is sized from the container width, and
 * subscription flags read from a private preference file decide whether the banner and the upgrade
 * button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2;

import static com.dalnetor.trxsuspensionworkouts.Gifs.*;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one fixed training day. All per-exercise data is set up inside onCreate, and the only
 * mutable state kept between callbacks is the countdown fields below.
 */
public class Clase6Nivel2Entreno2 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences. They are read for the "voz" (spoken cues) and "pito" (whistle)
     * flags, and both default to true when unset.
     */
    private SharedPreferences sharedPref;
    /**
     * Speech helper. It is created and initialised in onCreate before any button can queue text on
     * it.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * When true, the next countdown tick cancels the timer. Share, menu, settings, pause and every
     * exercise row set it.
     */
    private boolean isPaused = false;
    /**
     * When true, the countdown stops like a pause and onFinish does nothing. Row clicks, close,
     * back and onDestroy set it, and only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * The countdown currently running, if any. start() cancels it before making a new one, so two
     * timers never tick at the same time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10000 at first. Each tick updates it, so after a pause
     * start() resumes from the last value it saw rather than from ten seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Opens the subscription preference file in mode 0 (MODE_PRIVATE) through the application
     * context, so it does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor for the same file. Each caller must commit or apply it for the change
     * to persist.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Reports whether the subscription with this key is active. A missing key counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Stores a subscription flag. commit() writes synchronously, so a read right after this call
     * sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    // Banner
    private static final String TAG = "MyActivity";
    /**
     * Banner view. It stays null until loadBanner runs, which is why the lifecycle methods check
     * it for null before using it.
     */
    private AdView adView;
    /**
     * Holder for the banner. Its measured width sets the ad size.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout and the banner width are only ever computed
        // for one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);

        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia3);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_02);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_08);

        // Each row's animated preview is loaded with Glide from a path constant in Gifs. Rows 01
        // to 10 use the same constants, in the same order, as the titles set above.
        final GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(trx_11).into(gifView01);

        final GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(trx_15).into(gifView02);

        final GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(trx_02).into(gifView03);

        final GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(trx_01).into(gifView04);

        final GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(trx_03).into(gifView05);

        final GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(trx_04).into(gifView06);

        final GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(trx_05).into(gifView07);

        final GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(trx_06).into(gifView08);

        final GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(trx_07).into(gifView09);

        final GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(trx_08).into(gifView10);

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

        // The layout offers fifteen exercise rows. This day uses ten of them, and rows 11 to 15
        // are hidden further down.
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // For each exercise, title and description come from the same string resource, so the
        // detail screen gets the exercise name in both extras, along with the matching image path.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = trx_08;

        // Each row opens DetailActCls with a title, description, image path and video identifier.
        // Coming back does not restart the countdown, because both flags stay set until the start
        // button is pressed again.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before the new screen opens, so the countdown stops on its
                // next tick instead of finishing in the background and jumping to the workout.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // The five unused rows are hidden with GONE, which removes them from the layout so they
        // leave no empty gaps.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK. The completion callback is empty, so banner loading does not
        // wait for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device identifier as a test device, so ad requests from that device get
        // test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // The banner is hidden for monthly subscribers.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag controls whether the banner holder is visible. The biyearly and
        // yearly flags are not checked here.
        if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {
            adContainerView.setVisibility(View.VISIBLE);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
        // Posting the call delays loadBanner until after layout, so getAdSize can read a measured
        // container width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite side as the countdown
        // progress drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech engine is set up once per activity instance. Every spoken cue below goes
        // through initQueue on this object.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Closing marks the countdown as cancelled, finishes this screen and opens the level's
        // overview activity in its place.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing pauses the countdown and opens the system chooser for a plain-text message
        // containing the store link.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Shared URL
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The menu pauses the countdown and builds DialogMenu. That constructor shows the dialog
        // itself, so no reference to it is kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase6Nivel2Entreno2.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Settings pauses the countdown before opening UserSettingsActivity, whose changes to the
        // voice and whistle flags are read the next time they are needed.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Assigned before the start and pause listeners are attached, so those handlers always
        // find it set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView Continuar = findViewById(R.id.continuar);
        // Starts the countdown or resumes it from timeRemaining. Pressing it while a timer is
        // running restarts from the current remaining time.
        Continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        // Pause speaks its cue first, if voice is enabled, and then sets the flag. The running
        // timer notices the flag on its next tick and cancels itself.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Menu dialog with buttons for the subscription screen and for the developer's store page.
     * Because it is an inner class, it calls the activity's startActivity and preference helpers
     * directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            // No title bar, transparent window background, and closable by the back key or a tap
            // outside, as well as by its own close button.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button button = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is true. The other two
            // branches leave it visible.
            if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {
                button.setVisibility(View.GONE);
            } else if ((getSubscribeItemValueFromPref(SubsActivity.biyearlyId))) {
            } else if ((getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
            }

            // Opens the subscription screen. The dialog stays open behind it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer page with ACTION_VIEW, handled by whichever app claims that
            // link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown from inside the constructor, so creating a DialogMenu is enough to display it.
            dialog.show();
        }
    }

    /**
     * Clears both flags and then replaces any existing timer with a new one that counts down
     * timeRemaining in 100 ms steps. The start voice cue is queued after the timer is started.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Without this cancel, a second press would leave the old timer running next to the new
        // one, and both would update the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown is the app's own CountDownTimer helper, built with the remaining
        // milliseconds and a 100 ms tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Flags are checked on every tick, so a pause or cancel takes effect within one
                // interval. timeRemaining then holds the last value shown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds are shown rounded down by integer division: for example, 9999
                    // ms shows "9" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second, so 10000 ms gives 100 and 4550 ms gives
                    // 45.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on each tick so a later start() resumes from here. Only ticks that run
                    // while not paused or cancelled update it.
                    timeRemaining = millisUntilFinished;
                }
            }
            // Ends the start countdown. It plays the whistle and speaks the first exercise's name
            // if those settings are on, then resets the bar and opens the workout screen.
            public void onFinish() {
                // This guard stops a countdown that was paused or cancelled just before its end
                // from opening the workout anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and voice settings are read here at the moment the countdown ends,
                // so changes made while it ran still apply.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel2Entreno2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from the workout screen does not return here. overridePendingTransition(0, 0)
                // removes the switch animation.
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer is already running, so speech and countdown run
        // at the same time.
        if (sharedPref.getBoolean("voz", true)) {
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes this screen and opens
     * the level overview.
     */
    @Override
    public void onBackPressed() {

        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    /**
     * The banner is paused before super.onPause, while the activity is still fully active.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner is resumed after super.onResume, once the activity is active again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Frees the banner's resources. After this, adView must not be used again.
            adView.destroy();
        }
        // Setting the flag stops any timer still running on its next tick, and it also makes
        // onFinish return early instead of opening the workout.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new banner view, puts it in the cleared holder, sizes it and requests an ad. It
     * runs from the post in onCreate, after layout.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the holder first means a repeated call replaces the old banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, so the request is made for this width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the holder has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 pixels at density 2.75 gives 392 after the cast truncates toward zero.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

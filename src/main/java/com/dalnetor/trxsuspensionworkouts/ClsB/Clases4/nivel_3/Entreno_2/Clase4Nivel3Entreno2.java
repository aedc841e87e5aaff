/*
 * Shows one training day's list of ten exercises and runs a ten-second countdown that leads into
 * the workout player. onCreate fills the rows, wires the buttons and schedules a banner ad. The
 * continue button calls start(), which builds a CountDownTimer; each tick updates the seconds
 * label and progress bar and saves the remaining time in timeRemaining. The two flags isPaused and
 * isCanceled are shared by the tick handler and every click and lifecycle handler, and are the
 * only way the countdown is stopped. When the countdown ends unstopped, it plays the enabled cues,
 * opens MainActivity1 and finishes this activity along with those below it in the task.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Clase4ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds two sets of preferences: the private PREF_FILE store of subscription flags, and the
 * default preferences read for the voice ("voz") and whistle ("pito") switches.
 */
public class Clase4Nivel3Entreno2 extends AppCompatActivity {
    /**
     * Name of the private store read for subscription flags; mode 0 is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Log tag.
    private static final String TAG = "MyActivity";

    // The AdView that displays the banner ad.
    private AdView adView;
    /**
     * Hosts the banner. Its laid-out width sets the ad size, and it is hidden when the monthly
     * subscription flag is set.
     */
    private FrameLayout adContainerView;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Driven by the countdown in tenths of a second: a full 10000 ms gives progress 100.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left. textView2 holds the start prompt until the first running tick
     * clears it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Text-to-speech helper. It is set up in onCreate before any button can queue text.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and exercise-row handlers. The next tick then
     * cancels the timer, and onFinish skips the hand-off. start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves through close, back, an exercise row or destruction. It has the
     * same effect on the timer as isPaused.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept; start() cancels any earlier one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10 seconds. Each running tick overwrites it, so a
     * restart resumes from there: paused with 6420 ms left, the next start() counts down from
     * 6420.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences. They are queried each time a cue is about to play, so a change made in
     * settings applies on the next check.
     */
    private SharedPreferences sharedPref;

    /**
     * Returns the private subscription store; each call fetches it from the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens an editor on the same private store that getPreferenceObject reads.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Yields false when the key was never written, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sub) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(sub, false);

    }

    /**
     * commit() writes synchronously, so the flag is on disk before this returns; its boolean
     * result is not checked.
     */
    public void saveSubscribeItemValueToPref(String sub, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(sub, value);
        editor.commit();

    }

    /**
     * Builds the static list and wires all listeners. sharedPref is assigned before onCreate
     * returns, so it is set before any click can reach start() or the pause handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //----------------------------------------------------------------------------------------------------------------

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is forced before the layout is inflated. The header image, day title and
        // description below are fixed for this day.
        setContentView(R.layout.activity_clase);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        final TextView tituloDay = (TextView) findViewById(R.id.titulo);
        tituloDay.setText(R.string.dia3);

        final TextView textEnt = (TextView) findViewById(R.id.desc);
        textEnt.setText(R.string.Desc_clases_b_02);

        // The ten row labels, in workout order. The first name, trx_11, is also the one spoken
        // when the countdown ends.
        final TextView texto01 = (TextView) findViewById(R.id.text01);
        texto01.setText(R.string.trx_11);
        final TextView texto02 = (TextView) findViewById(R.id.text02);
        texto02.setText(R.string.trx_15);
        final TextView texto03 = (TextView) findViewById(R.id.text03);
        texto03.setText(R.string.trx_02);
        final TextView texto04 = (TextView) findViewById(R.id.text04);
        texto04.setText(R.string.trx_01);
        final TextView texto05 = (TextView) findViewById(R.id.text05);
        texto05.setText(R.string.trx_03);
        final TextView texto06 = (TextView) findViewById(R.id.text06);
        texto06.setText(R.string.trx_04);
        final TextView texto07 = (TextView) findViewById(R.id.text07);
        texto07.setText(R.string.trx_05);
        final TextView texto08 = (TextView) findViewById(R.id.text08);
        texto08.setText(R.string.trx_06);
        final TextView texto09 = (TextView) findViewById(R.id.text09);
        texto09.setText(R.string.trx_07);
        final TextView texto10 = (TextView) findViewById(R.id.text10);
        texto10.setText(R.string.trx_08);


        //sets gif image from gif file
        GifImageView gifImageView01;
        // Glide loads each animation from its path in Gifs into the matching row's view.
        gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageView01);

        GifImageView gifImageView02;
        gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageView02);

        GifImageView gifImageView03;
        gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImageView03);

        GifImageView gifImageView04;
        gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImageView04);

        GifImageView gifImageView05;
        gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImageView05);

        GifImageView gifImageView06;
        gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImageView06);

        GifImageView gifImageView07;
        gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImageView07);

        GifImageView gifImageView08;
        gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImageView08);

        GifImageView gifImageView09;
        gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifImageView09);

        GifImageView gifImageView10;
        gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifImageView10);

        final TextView segundos01 = (TextView) findViewById(R.id.secs01);
        // Every row shows the same fixed label of 50; it is not tied to the countdown.
        segundos01.setText("50");
        final TextView segundos02 = (TextView) findViewById(R.id.secs02);
        segundos02.setText("50");
        final TextView segundos03 = (TextView) findViewById(R.id.secs03);
        segundos03.setText("50");
        final TextView segundos04 = (TextView) findViewById(R.id.secs04);
        segundos04.setText("50");
        final TextView segundos05 = (TextView) findViewById(R.id.secs05);
        segundos05.setText("50");
        final TextView segundos06 = (TextView) findViewById(R.id.secs06);
        segundos06.setText("50");
        final TextView segundos07 = (TextView) findViewById(R.id.secs07);
        segundos07.setText("50");
        final TextView segundos08 = (TextView) findViewById(R.id.secs08);
        segundos08.setText("50");
        final TextView segundos09 = (TextView) findViewById(R.id.secs09);
        segundos09.setText("50");
        final TextView segundos10 = (TextView) findViewById(R.id.secs10);
        segundos10.setText("50");

        // click item
        LinearLayout ejer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = (LinearLayout) findViewById(R.id.layoutEjer15);


        // The title and description extras for each row both come from the exercise-name string,
        // and g holds that exercise's animation path. These locals are effectively final, so the
        // anonymous click listeners below can capture them.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;

        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;


        // Each row click sets both flags, so a running countdown cancels itself and will not open
        // the workout while the detail screen is showing. The row's name, animation path and a
        // fixed video identifier go along as extras. Coming back requires pressing continue,
        // because only start() clears the flags.
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });

        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });
        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });
        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });
        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });
        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });
        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });
        ejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });
        ejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase4Nivel3Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);
            }
        });


        // This day has ten exercises, so the layout's five spare rows are removed from layout
        // entirely.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        //----------------------------------------------------------------------------------------------------------------

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization; the banner
        // request below is not gated on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                // Initialization complete.
            }
        });

        // Registers the test device list with the SDK. This runs before the posted loadBanner
        // call, so it applies to the first banner request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        //----------------------------------------------------------------------------------------------------------------

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here to decide whether the ad area is shown.
        boolean subs2 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (subs2) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Runs after the container has been laid out, so getAdSize can read a real width instead
        // of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //----------------------------------------------------------------------------------------------------------------

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored; the ticks then move its progress from
        // 100 down toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Prompt shown until the first running tick blanks it.
        textView2.setText(R.string.start);


        // init receives this activity as context before any initQueue call.
        ttsManager = new TTSManager();
        ttsManager.init(this);



        final ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag first makes a running countdown cancel on its next tick instead
                // of opening the workout after the user has left. The level list is then opened in
                // place of this screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_3.class));
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Pauses so the countdown does not run out while the share chooser is in front.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //----------------------------------------------------------------------------------------------------------------
        // Click menu logo de DIALOG
        final ImageView menuIcon = (ImageView) findViewById(R.id.buttonMenu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no further
                // call is needed.
                final DialogMenu dialog = new DialogMenu(Clase4Nivel3Entreno2.this);
            }
        });


        // SettingsActivity button has been clicked
        final ImageView buttonEdit = (ImageView) findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before the settings screen opens; cue switches changed there are read on
                // the next cue.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts, or resumes from timeRemaining, the countdown.
                start();

            }
        });

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "voz" defaults to true, so the pause phrase is spoken unless the voice switch
                // was turned off.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);

                }
                // The timer is not cancelled here. The next tick sees the flag and cancels,
                // leaving timeRemaining at the last value a running tick stored.
                isPaused = true;
            }
        });
        // Hands the launching intent to onNewIntent. This class does not override it, so the
        // inherited handler receives it.
        onNewIntent(getIntent());
    }


    /**
     * Clears both flags, replaces any old timer with one that starts from timeRemaining, and
     * queues the spoken start phrase. Calling it again while running restarts from the last saved
     * remainder.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        long remainingTime = timeRemaining;
        // Without this cancel, a second press would leave two timers ticking on the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument, 100, is the tick interval, which matches progress being counted in
        // tenths of a second.
        countDownTimer = new CountDownTimer(remainingTime, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Stopping is done here rather than by the stop buttons. This branch does not
                // touch timeRemaining, so the value from the previous tick is kept for the next
                // start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 9950 ms shows 9, and 950 ms shows 0 for the
                    // whole last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second left: 10000 gives 100, and 6420 gives 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards the hand-off. If a flag was set after the last tick, the workout is not
                // opened and no cue plays.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" has been switched off; it defaults to true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the first exercise in the list, which is the one the
                    // workout opens with.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);

                }
                // Sets the bar to empty, since the last tick can leave a small remainder such as
                // 1.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase4Nivel3Entreno2.this, MainActivity1.class);

                //Cleaning all Activities

                startActivity(intent);
                // Zero resource IDs turn off the enter and exit animations for this switch.
                overridePendingTransition(0, 0);


                // Finishes this activity and those below it in the task that share its affinity,
                // so Back from the workout does not return to this countdown.
                finishAffinity();


            }
        }.start();
        // Queued right after the timer starts, so the start phrase plays while the countdown runs.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the close button: it stops the countdown, then goes to the level list
        // instead of the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_3.class));
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the check here and in onResume
        // and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Inner, not static, so it can call the activity's preference helpers and startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Removes the title bar and makes the window background transparent, so only the
            // dialog_menu layout is seen. Tapping outside or pressing Back closes it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView btn_cancelar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button btn_premium = (Button) dialog.findViewById(R.id.buttonPro);
            final Button btn_openApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            btn_cancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // The premium button is hidden only when the monthly flag is true; no other flag
            // changes its visibility.
            boolean sub1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (sub1) { //user had bought product once
                btn_premium.setVisibility(View.GONE);
            } else {
                boolean sub2 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (!sub2) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }


            btn_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });


            btn_openApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store's developer page through whatever app handles the view
                    // intent.
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));

                    startActivity(browse);
                }
            });


            // Shown last, after every button has its listener.
            dialog.show();

        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases the ad. The flag then stops any countdown still ticking, so a destroyed screen
        // never opens the workout.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called when returning to the activity after it has been paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after super.onResume, the reverse of the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any earlier one, so the
        // container holds only one banner.
        adView = new AdView(Clase4Nivel3Entreno2.this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The ad size has to be on the view before loadAd starts the request.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width in pixels. It is 0 if the view has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the banner never asks for more width than the container has.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

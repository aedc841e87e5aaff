/*
 * Drives a single workout screen: onCreate fills the shared class layout with ten exercises, wires
 * their rows to a detail screen, sets up the banner ad and the toolbar buttons, then waits for the
 * user to tap Continue. The Continue button runs a 10-second lead-in countdown through start();
 * pausing, leaving for another screen or closing sets the isPaused and isCanceled flags, which the
 * running timer checks on every tick. When the countdown ends without being paused or canceled, it
 * plays the whistle and voice cues and hands over to MainActivity1. Subscription flags come from a
 * named preference file, while the sound options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The countdown state lives in isPaused, isCanceled and timeRemaining, which are shared by
 * start(), the button listeners and the lifecycle callbacks; any new exit path should set one of
 * the flags so the timer stops.
 */
public class Clase6Nivel2Entreno14 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    /**
     * Created in onCreate and used to speak the start, pause and finish cues; it must be
     * initialised before start() or the pause button can run.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by pause, share, menu, settings and exercise taps; the next onTick sees it and cancels
     * the timer, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by every way of leaving the screen, so a countdown still pending cannot open the next
     * activity after the user has left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10000 ms for the lead-in and is overwritten on each tick, so a later Continue
     * resumes from the last value shown instead of restarting at 10 seconds.
     */
    private long timeRemaining = 10000;
    private TextView textView;
    private TextView textView2;

    /**
     * Default preferences holding the "voz" and "pito" sound switches, read fresh at each cue so
     * changes made in the settings screen apply without recreating this activity.
     */
    private SharedPreferences sharedPref;

    /**
     * Filled from millisUntilFinished / 100, so a 10000 ms countdown spans values 100 down to 0.
     */
    private ProgressBar progressBar;
    /**
     * Preference namespace
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Returns a shared preference object
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, and the application context keeps the file lookup
        // separate from this activity's lifetime.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a shared preference object in edit mode
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call builds a new Editor, so callers must apply all their puts and commit on the
        // same instance.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Fetch the subscribed item from preference
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        // An id that was never stored reads as false, so a device without a saved purchase is
        // treated as unsubscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    /**
     * Save the subscribed item into preference
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor prefEdit = getPreferenceEditObject();
        prefEdit.putBoolean(productId, value);
        // commit writes synchronously before returning, so a read that follows at once sees the
        // new value.
        prefEdit.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, which also avoids the activity being recreated by rotation while a
        // countdown is running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
    //imagen
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);
    //título
        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia27);
    //detalles
        TextView det = findViewById(R.id.desc);
        det.setText(R.string.Desc_clases_b_11);
    //Título ejercicio
        TextView TtyExer1 = findViewById(R.id.text01);
        TtyExer1.setText(R.string.trx_11);
        TextView TtyExer2 = findViewById(R.id.text02);
        TtyExer2.setText(R.string.trx_15);
        TextView TtyExer3 = findViewById(R.id.text03);
        TtyExer3.setText(R.string.trx_02);
        TextView TtyExer4 = findViewById(R.id.text04);
        TtyExer4.setText(R.string.trx_01);
        TextView TtyExer5 = findViewById(R.id.text05);
        TtyExer5.setText(R.string.trx_03);
        TextView TtyExer6 = findViewById(R.id.text06);
        TtyExer6.setText(R.string.trx_04);
        TextView TtyExer7 = findViewById(R.id.text07);
        TtyExer7.setText(R.string.trx_05);
        TextView TtyExer8 = findViewById(R.id.text08);
        TtyExer8.setText(R.string.trx_06);
        TextView TtyExer9 = findViewById(R.id.text09);
        TtyExer9.setText(R.string.trx_07);
        TextView TtyExer10 = findViewById(R.id.text10);
        TtyExer10.setText(R.string.trx_08);
    //Gif ejercicios
        GifImageView gifs = findViewById(R.id.gif01);
        // Glide loads each animated image by the source held in Gifs; the order of the ten rows
        // here matches the titles above and the click data below.
        Glide.with(this).load(Gifs.trx_11).into(gifs);
        GifImageView gifs2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifs2);
        GifImageView gifs3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifs3);
        GifImageView gifs4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifs4);
        GifImageView gifs5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifs5);
        GifImageView gifs6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifs6);
        GifImageView gifs7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifs7);
        GifImageView gifs8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifs8);
        GifImageView gifs9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifs9);
        GifImageView gifs10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifs10);
    //Duracion ejercicios
        TextView DuraTyExer1 = findViewById(R.id.secs01);
        // These durations are text only; nothing else in this screen reads them, and the countdown
        // below is the separate 10-second lead-in.
        DuraTyExer1.setText("35");
        TextView DuraTyExer2 = findViewById(R.id.secs02);
        DuraTyExer2.setText("35");
        TextView DuraTyExer3 = findViewById(R.id.secs03);
        DuraTyExer3.setText("35");
        TextView DuraTyExer4 = findViewById(R.id.secs04);
        DuraTyExer4.setText("35");
        TextView DuraTyExer5 = findViewById(R.id.secs05);
        DuraTyExer5.setText("35");
        TextView DuraTyExer6 = findViewById(R.id.secs06);
        DuraTyExer6.setText("35");
        TextView DuraTyExer7 = findViewById(R.id.secs07);
        DuraTyExer7.setText("35");
        TextView DuraTyExer8 = findViewById(R.id.secs08);
        DuraTyExer8.setText("35");
        TextView DuraTyExer9 = findViewById(R.id.secs09);
        DuraTyExer9.setText("35");
        TextView DuraTyExer10 = findViewById(R.id.secs10);
        DuraTyExer10.setText("35");

    //Listas ejercicios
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

    //SetOnclick ejercicios
        final String titu1 = getString(R.string.trx_11);
        final String desc1 = getString(R.string.trx_11);
        final String gif1 = Gifs.trx_11;
        final String video1 = "Fk57kheTfgQ";
        final String titu2 = getString(R.string.trx_15);
        final String desc2 = getString(R.string.trx_15);
        final String gif2 = Gifs.trx_15;
        final String video2 = "1vX7DHlMyOo";
        final String titu3 = getString(R.string.trx_02);
        final String desc3 = getString(R.string.trx_02);
        final String gif3 = Gifs.trx_02;
        final String video3 = "S8EtXsz4uhk";
        final String titu4 = getString(R.string.trx_01);
        final String desc4 = getString(R.string.trx_01);
        final String gif4 = Gifs.trx_01;
        final String video4 = "zo6UENcKIsg";
        final String titu5 = getString(R.string.trx_03);
        final String desc5 = getString(R.string.trx_03);
        final String gif5 = Gifs.trx_03;
        final String video5 = "71elshiqis0";
        final String titu6 = getString(R.string.trx_04);
        final String desc6 = getString(R.string.trx_04);
        final String gif6 = Gifs.trx_04;
        final String video6 = "YydaGr2-88o";
        final String titu7 = getString(R.string.trx_05);
        final String desc7 = getString(R.string.trx_05);
        final String gif7 = Gifs.trx_05;
        final String video7 = "Le_HtGd7_SU";
        final String titu8 = getString(R.string.trx_06);
        final String desc8 = getString(R.string.trx_06);
        final String gif8 = Gifs.trx_06;
        final String video8 = "k7OD8v9VTC8";
        final String titu9 = getString(R.string.trx_07);
        final String desc9 = getString(R.string.trx_07);
        final String gif9 = Gifs.trx_07;
        final String video9 = "s-ImSgX1Fl4";
        final String titu10 = getString(R.string.trx_08);
        final String desc10 = getString(R.string.trx_08);
        final String gif10 = Gifs.trx_08;
        final String video10 = "puC1GZkIyxA";

        // Every row listener sets both flags before opening DetailActCls, so a running countdown
        // cancels itself on its next tick and the user has to tap Continue again on returning.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                // The extra keys "titulo", "desc", "gif" and "video" are what DetailActCls
                // receives, so renaming one here breaks the detail screen.
                intent.putExtra("titulo", titu1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu3);
                intent.putExtra("desc", desc3);
                intent.putExtra("gif", gif3);
                intent.putExtra("video", video3);
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu4);
                intent.putExtra("desc", desc4);
                intent.putExtra("gif", gif4);
                intent.putExtra("video", video4);
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu5);
                intent.putExtra("desc", desc5);
                intent.putExtra("gif", gif5);
                intent.putExtra("video", video5);
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu6);
                intent.putExtra("desc", desc6);
                intent.putExtra("gif", gif6);
                intent.putExtra("video", video6);
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu7);
                intent.putExtra("desc", desc7);
                intent.putExtra("gif", gif7);
                intent.putExtra("video", video7);
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu8);
                intent.putExtra("desc", desc8);
                intent.putExtra("gif", gif8);
                intent.putExtra("video", video8);
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu9);
                intent.putExtra("desc", desc9);
                intent.putExtra("gif", gif9);
                intent.putExtra("video", video9);
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", video10);
                startActivity(intent);
            }
        });

        // The shared layout provides fifteen exercise rows and this workout uses ten, so the last
        // five are removed from the layout entirely.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The device ids listed here are registered as test devices for every ad request made
        // after this configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; a monthly subscriber gets the container collapsed
        // with GONE, while anyone else sees it.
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
                // Runs from the view's message queue after layout, so getAdSize can read the
                // container's real width instead of zero.
                loadBanner();
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite end as the progress value
        // counts down.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears textView2.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity as context before any listener below can queue speech.
        ttsManager.init(this);

        ImageView closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the cancel flag before finish so a pending onFinish returns early instead
                // of launching MainActivity1 over the list screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        ImageView ShareButton = findViewById(R.id.buttonShare);
        ShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; the timer stops on its next tick, and the share chooser opens over
                // this screen.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView MenuButton = findViewById(R.id.buttonMenu);
        MenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Building a DialogMenu shows the dialog from inside its constructor, so the
                // instance itself is not needed afterwards.
                DialogMenu showmenu = new DialogMenu(Clase6Nivel2Entreno14.this);
            }
        });

        ImageView EditarButton = findViewById(R.id.buttonEditar);
        EditarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opening settings pauses the countdown; on return the user restarts it with
                // Continue, and the voice and whistle switches are read again at that point.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView ContinuarButton = findViewById(R.id.continuar);
        ContinuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue always goes through start(), which resumes from timeRemaining and
                // replaces any existing timer.
                start();
            }
        });

        ImageView PausaButton = findViewById(R.id.pausa);
        PausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause announcement is spoken only when the "voz" preference is on, which
                // defaults to true when unset.
                boolean sound = sharedPref.getBoolean("voz", true);
                if (sound) {
                    String stopReps = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(stopReps);
                }
                // The timer is not cancelled here directly; the next onTick sees this flag and
                // cancels itself, and timeRemaining keeps the last value shown.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Resets both flags before building the timer, so a timer that was paused or canceled earlier
     * can be restarted from the saved remaining time.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // For example, pausing at 6400 ms and tapping Continue builds a new timer of 6400 ms, and
        // the screen shows 6 on its first tick.
        long start = timeRemaining;
        // A new timer is created on every Continue tap, with 100 as the tick interval.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(start, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both flags are checked on every tick; whichever is set, the timer cancels itself
                // without updating the UI, so the display freezes at the last value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows 9 and the last second before
                    // finishing shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 7350 ms gives progress 73, which lines up with the 0 to 100
                    // range of a 10-second countdown.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on each tick so that start() can resume from this point after a pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer can still finish after a pause or exit, so this guard keeps it from
                // playing cues or opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                //Sonido finaliza los 10 segundos iniciales
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Voz finaliza los 10 segundos iniciales
                boolean sound = sharedPref.getBoolean("voz", true);
                if (sound) {
                    // Announces the first exercise, the same string as the first row's title.
                    String finalEjercicio = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(finalEjercicio);
                }

                // Clears the bar so it does not keep its last tick value during the screen change.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel2Entreno14.this, MainActivity1.class);
                startActivity(intent);
                // A transition of 0, 0 switches to the workout screen without an animation.
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and the activities below it with the same
                // affinity, so back from MainActivity1 does not return to this lead-in.
                finishAffinity();
            }
        }.start();
        //voz inicia ejercicio
        boolean sound = sharedPref.getBoolean("voz", true);
        // This start announcement is queued right after the timer starts, so it is spoken on every
        // Continue tap, including resumes.
        if (sound) {
            String empezar = getResources().getString(R.string.start2);
            ttsManager.initQueue(empezar);
        }
    }


    @Override
    public void onBackPressed() {
        // Back marks the countdown canceled, finishes this screen and opens the level list
        // explicitly instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until loadBanner runs after layout, so every lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The banner resumes after super.onResume, which mirrors the order used in onPause.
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
        // Marks the countdown canceled so a timer still running after destruction cannot start
        // MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so only one banner is ever
     * attached to it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is worked out after the view has been added, using the container width once
        // layout has run.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the banner ad size based on the container width, or the screen width if not laid out yet. */
    private AdSize getAdSize() {
        // Display metrics supply the density used to convert pixels to density-independent units,
        // and the screen width used as the fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels;
        float density = outMetrics.density;

        int adWidth;

        //Banner automatico
        if(adContainerView.getWidth()==0){
            // A width of zero means the container has not been laid out yet, so the full screen
            // width is used instead.
            widthPixels = outMetrics.widthPixels;
        }else{
            widthPixels = adContainerView.getWidth();
        }
        // For example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        adWidth = (int) (widthPixels / density);
        // The adaptive anchored size keeps this width and picks a height suited to the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class so its listeners can call this activity's startActivity and preference
     * helpers; all its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be cancelled with back or an outside tap, as well as with the close
            // icon.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView closeBtn = dialog.findViewById(R.id.buttonCerrar);
            Button proBtn = dialog.findViewById(R.id.buttonPro);
            Button otherBtn = dialog.findViewById(R.id.buttonOtherApps);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only a monthly subscription hides the Pro button; the biyearly and yearly branches
            // leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { //Suscrito
                proBtn.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            proBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts SubsActivity from the application context while the dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with the store page address lets the system choose which
                    // installed app opens it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}

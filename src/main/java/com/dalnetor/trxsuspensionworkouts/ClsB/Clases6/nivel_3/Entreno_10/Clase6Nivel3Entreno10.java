/*
 * Shows the preview screen of one eight-exercise suspension workout, runs a 10-second pre-start
 * countdown, and then hands off to the MainActivity1 workout screen. onCreate fills the exercise
 * rows, links each row to DetailActCls, and wires the toolbar, pause and continue buttons. start()
 * drives a CountDownTimer whose tick and finish callbacks read the shared isPaused and isCanceled
 * flags. Every button that leaves or covers the screen raises those flags, so the next tick
 * cancels the timer, while timeRemaining keeps the last ticked value so a later start() resumes
 * rather than restarts. A banner ad is sized from its container's width after layout and is hidden
 * when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno10 extends AppCompatActivity {
    /**
     * Names the private preferences file that stores subscription flags as booleans keyed by
     * product id; getSubscribeItemValueFromPref treats a missing key as not subscribed.
     */
    public  static final String PREF_FILE = "MyPrfTRX";
    /**
     * isPaused stops the countdown at its next tick while keeping timeRemaining, and isCanceled is
     * raised when the screen is left. start() clears both, and onTick and onFinish check both, so
     * either flag cancels the timer and also blocks the hand-off to the workout screen.
     */
    private boolean isPaused = false; private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * timeRemaining starts at 10000 ms, the length of the pre-start countdown, and is overwritten
     * on every running tick so a paused countdown resumes from its last shown value.
     */
    private ProgressBar progressBar; private TextView textView, textView2; private long timeRemaining = 10000;
    /**
     * Created and initialised in onCreate; it speaks the pause, start and first-exercise cues when
     * the "voz" preference is on.
     */
    private TTSManager ttsManager= null;
    /**
     * Default preferences holding the user settings read here: "voz" for spoken cues and "pito"
     * for the whistle, both treated as true when unset.
     */
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait keeps device rotation from recreating the activity in the middle of a
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia19);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_19);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);

        // Each GifImageView gets its animation through Glide from the Gifs source matching the
        // exercise name set on the same row above, so rows 01 to 08 must stay in the same order
        // across names, gifs, durations and click handlers.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        ((TextView) findViewById(R.id.secs01)).setText("20");
        ((TextView) findViewById(R.id.secs02)).setText("20");
        ((TextView) findViewById(R.id.secs03)).setText("20");
        ((TextView) findViewById(R.id.secs04)).setText("20");
        ((TextView) findViewById(R.id.secs05)).setText("20");
        ((TextView) findViewById(R.id.secs06)).setText("20");
        ((TextView) findViewById(R.id.secs07)).setText("20");
        ((TextView) findViewById(R.id.secs08)).setText("20");

        // The shared layout has fifteen row containers; this workout uses the first eight and
        // hides the rest further down.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title and description both come from the same exercise-name resource, so the detail
        // screen receives the name twice. The locals are final so that the anonymous click
        // listeners can capture them.
        final String titu01 = getString(R.string.trx_11); final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15); final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02); final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01); final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03); final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04); final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05); final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06); final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        // Each row opens DetailActCls with that exercise's name, description, gif source and its
        // own video identifier as string extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised before leaving, so the countdown cancels on its next tick
                // and its onFinish cannot launch the workout while the detail screen is open.
                // After returning, the user must press continue to resume.
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu01);
                myIntent.putExtra("desc",des01);
                myIntent.putExtra("gif",g01);
                myIntent.putExtra("video","Fk57kheTfgQ");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu02);
                myIntent.putExtra("desc",des02);
                myIntent.putExtra("gif",g02);
                myIntent.putExtra("video","1vX7DHlMyOo");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu03);
                myIntent.putExtra("desc",des03);
                myIntent.putExtra("gif",g03);
                myIntent.putExtra("video","S8EtXsz4uhk");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu04);
                myIntent.putExtra("desc",des04);
                myIntent.putExtra("gif",g04);
                myIntent.putExtra("video","zo6UENcKIsg");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu05);
                myIntent.putExtra("desc",des05);
                myIntent.putExtra("gif",g05);
                myIntent.putExtra("video","71elshiqis0");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu06);
                myIntent.putExtra("desc",des06);
                myIntent.putExtra("gif",g06);
                myIntent.putExtra("video","YydaGr2-88o");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu07);
                myIntent.putExtra("desc",des07);
                myIntent.putExtra("gif",g07);
                myIntent.putExtra("video","Le_HtGd7_SU");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titu08);
                myIntent.putExtra("desc",des08);
                myIntent.putExtra("gif",g08);
                myIntent.putExtra("video","k7OD8v9VTC8");
                Clase6Nivel3Entreno10.this.startActivity(myIntent); }
        });

        // Rows nine to fifteen have no exercise in this workout, so GONE removes them from the
        // layout entirely instead of leaving blank space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialisation result is ignored; the banner is requested later either way.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed id as a test device. This configuration is set before the posted
        // loadBanner makes its request, so it applies to that request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the stored monthly subscription flag decides whether the ad container is shown; the
        // other plans are not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {adContainerView.setVisibility(View.GONE);} else {adContainerView.setVisibility(View.VISIBLE);}
        // Posting defers loadBanner until after the container's first layout pass, so getAdSize
        // can read a real width instead of zero.
        adContainerView.post(new Runnable() {@Override public void run() {loadBanner(); }});

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it is drawn from the opposite end as progress
        // falls.
        progressBar.setRotation(180); // rotate
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start); // init Text To Speech engine
        ttsManager = new TTSManager(); ttsManager.init(this);

        //---------------------- Al presionar cerrar ----------------------
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() { @Override  public void onClick(View view) {
                // Raising isCanceled stops any running countdown at its next tick. The level list
                // is then opened as a new screen rather than returned to.
                Clase6Nivel3Entreno10.this.isCanceled = true;
                Clase6Nivel3Entreno10.this.finish();
                Clase6Nivel3Entreno10.this.startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class)); }
        });

        //---------------------- Al presionar share ----------------------
        ImageView button = (ImageView) findViewById(R.id.buttonShare);
        // Share only pauses the countdown; the chooser lets the user pick a target for a
        // plain-text message.
        button.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                isPaused = true; Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                Clase6Nivel3Entreno10.this.startActivity(shareIntent); }
        });

        //---------------------- Al presionar menú ----------------------
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Constructing DialogMenu builds and shows the dialog as a side effect, so the reference
        // is not kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { isPaused = true; Clase6Nivel3Entreno10.DialogMenu dialogo = new Clase6Nivel3Entreno10.DialogMenu(Clase6Nivel3Entreno10.this); }});

        //---------------------- Al presionar editar ----------------------
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Settings may change "voz" and "pito". Both are read again at each use, so changes take
        // effect without restarting this screen.
        buttonEditar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { isPaused = true; startActivity(new Intent(getApplication(), UserSettingsActivity.class)); }});

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel3Entreno10.this);

        //---------------------- Al presionar continuar ----------------------
        ImageView buttonStart = (ImageView) findViewById(R.id.continuar);
        // Continue both starts the first countdown and resumes a paused one, because start()
        // reuses timeRemaining.
        buttonStart.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  start();  }});

        //---------------------- Al presionar pausa ----------------------
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {
                // The spoken pause cue is queued before the flag is set; the timer itself stops at
                // its next tick rather than at once.
                if (sharedPref.getBoolean("voz", true)) {
                    String start = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(start); }
                isPaused = true;
            }
        });
        // Passes the launching intent through onNewIntent; this class declares no override of it.
        onNewIntent(getIntent());
    } //--------------------- Cierre OnCreate ----------------------------------------

    //--------------------- método para iniciar el timer ---------------------------
    private void start() {
        // Clearing both flags first lets the new timer's ticks run and re-enables the onFinish
        // hand-off.
        isPaused = false;
        isCanceled = false;
        // The countdown resumes from the last ticked value: if the last tick saw 6300 ms left, the
        // new countdown is 6300 ms long, not 10000.
        long duration = timeRemaining;
        // Cancelling an earlier timer prevents two timers from updating the same views, and both
        // calling onFinish, when continue is pressed twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks are requested every 100 ms, which matches the one-tenth-second steps used for the
        // progress value.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause takes effect here. The timer cancels itself on the first tick after a flag
                // is raised, which leaves timeRemaining at the previous tick's value.
                if (isPaused || isCanceled) {cancel();} else {
                    // Integer division truncates, so 9950 ms shows "9" and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100 and 4300 ms gives 43, so
                    // the value falls as the countdown runs.
                    int progress = (int)(millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } /*-------- fin del if ---------*/
            }  /*-------- fin del tick ---------*/

            @Override
            public void onFinish() {
                // Without this check, a flag raised after the last tick would still launch the
                // workout screen; returning here leaves the state unchanged.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken cue each depend on their own preference, read at
                // finish time.
                if ( sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext()); } // Reproducir sonido de silbato
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the first exercise's name, the same resource shown in row
                    // one.
                    String start = getResources().getString( R.string.trx_11);
                    ttsManager.initQueue(start); }
                progressBar.setProgress(0);
                // The workout screen opens with no transition animation.
                Intent intent = new Intent(Clase6Nivel3Entreno10.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities beneath it in the task
                // that share its affinity, so Back from the workout screen does not return to this
                // preview.
                finishAffinity();
            } /*------- fin del finish --------*/

       }.start();
        // The start cue is queued right after the timer begins, so it plays over the opening
        // seconds of the countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start); }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown and opens the level list
        // explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    @Override
    public void onPause() { if (adView != null) { adView.pause(); } super.onPause(); }

    @Override
    public void onResume() { super.onResume(); if (adView != null) { adView.resume(); } }

    @Override
    public void onDestroy() { if (adView != null) { adView.destroy(); } isCanceled = true; super.onDestroy(); }

    /**
     * Declared as an inner, non-static class, so its listeners can call the enclosing activity's
     * startActivity and preference helpers.
     */
    public class DialogMenu {
        /**
         * All the work happens in the constructor: it builds an untitled, cancelable dialog with a
         * transparent window background, wires its buttons, then shows it.
         */
        DialogMenu(Context context) { final Dialog dialog = new Dialog(context); dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar); Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro); Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {dialog.dismiss();}});
            // The upgrade button is hidden only when the monthly subscription flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { buttonPro.setVisibility(View.GONE);
            } else { if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                   } else { if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                   } else {
                 }
        }   }
            // Opens the subscription screen from the application context, without closing the
            // dialog or this activity.
            buttonPro.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { startActivity(new Intent(getApplicationContext(), SubsActivity.class)); }});
            // Opens the developer's store listing through an ACTION_VIEW intent, so the system
            // picks the app that handles it.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {public void onClick(View arg0) {Intent otraapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + "0000000000000000000"));startActivity(otraapp);} });
            dialog.show();
        }
    }
    /**
     * adContainerView is assigned in onCreate and adView in loadBanner. adView remains null until
     * loadBanner runs, which the lifecycle overrides check.
     */
    private static final String TAG = "MyActivity";  private FrameLayout adContainerView;  private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Each call replaces any earlier content of the container with a fresh AdView, then sets its
     * size before loading, because loadAd needs a size already set.
     */
    private void loadBanner() {  // Crea un nuevo AdView.
        adView = new AdView(this); adView.setAdUnitId(AD_UNIT_ID);  adContainerView.removeAllViews();
        adContainerView.addView(adView); AdSize adSize = getAdSize(); adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build(); adView.loadAd(adRequest);
    }
    private AdSize getAdSize() { // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay(); DisplayMetrics outMetrics = new DisplayMetrics(); display.getMetrics(outMetrics);
        // The container width is zero before layout; in that case the full screen width in pixels
        // is used instead.
        float density = outMetrics.density; float adWidthPixels = adContainerView.getWidth(); if (adWidthPixels == 0) { adWidthPixels = outMetrics.widthPixels; }
        // The adaptive banner API takes width in dp: a 1080-pixel container at density 2.75 gives
        // (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density); return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

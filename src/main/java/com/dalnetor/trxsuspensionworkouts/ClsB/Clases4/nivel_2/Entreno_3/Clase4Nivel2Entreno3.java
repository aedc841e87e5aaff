/*
 * Shows a fixed list of eight exercises, each with a label, an animated image and a 20-second tag,
 * and runs a ten-second countdown before handing off to the first workout screen. The start button
 * calls start(), which builds a CountDownTimer from timeRemaining. Its ticks update the digits and
 * the progress bar and save the time left, so a later start resumes from that point. Every other
 * control stops the countdown only by setting the shared isPaused or isCanceled flags, which the
 * next tick and onFinish check. Subscription flags live in the PREF_FILE store, voice and whistle
 * choices come from the default preferences, and a banner ad is sized once the layout is done.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase4Nivel2Entreno3  extends AppCompatActivity {

    /**
     * Log tag for the ads SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the per-subscription boolean flags, kept
     * apart from the default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Ad unit assigned to each AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Set only by loadBanner, which runs after the container's posted runnable, so the lifecycle
     * methods below must null-check it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Default preferences, read for the voz and pito keys; both count as true when absent.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * Shared stop flags. The timer never checks for a pause on its own, so setting either flag
     * makes the next onTick cancel the timer and makes onFinish return without moving on. Only
     * start() clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left in the countdown, starting at 10000 (ten seconds). onTick overwrites it on
     * each running tick, so a restarted timer begins where the last one stopped, for example near
     * 6300 after a pause at six seconds.
     */
    private long timeRemaining = 10000;


    /**
     * Opens PREF_FILE in mode 0, which is Context.MODE_PRIVATE, through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,  0).edit();
    }
    /**
     * Get Subscribe Item Value From Pref
     * @param subscribeItemKey subscribeItemKey
     * @return : True/False
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemKey) {
        // Missing keys read as false, so a subscription counts only once its flag has been saved
        // as true.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItemKey, false);
    }

    /**
     * Save item key/values in pref
     * @param subscribeItemKey     subscribeItemKey
     * @param flagValue              true/false
     */
    public void saveSubscribeItemValueToPref(String subscribeItemKey, boolean flagValue) {
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeItemKey, flagValue).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Portrait is forced, so the current-orientation banner size computed in getAdSize matches
        // the only orientation this screen uses.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Reuses the tabata layout; the header, the eight exercise rows and the timer views are
        // filled in below.
        setContentView(R.layout.activity_clase_tabata);

        ImageView image = (ImageView)this.findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        TextView titulo = (TextView)this.findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);

        TextView desc = (TextView)this.findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);

        TextView text01 = (TextView)this.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView)this.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView)this.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView)this.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView)this.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView)this.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView)this.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView)this.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        // Glide loads each animated image from the matching Gifs constant, the same value later
        // sent as the gif extra.
        GifImageView gif01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        // Each of the eight rows shows the fixed label 20. These labels are text only and do not
        // feed the countdown, which runs from timeRemaining.
        TextView secs01 = (TextView)this.findViewById(R.id.secs01);
        secs01.setText("20");

        TextView secs02 = (TextView)this.findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = (TextView)this.findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = (TextView)this.findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = (TextView)this.findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = (TextView)this.findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = (TextView)this.findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = (TextView)this.findViewById(R.id.secs08);
        secs08.setText("20");

        // Exercise rows: tapping one opens its detail screen
        LinearLayout ejer01 = (LinearLayout)findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = (LinearLayout)findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = (LinearLayout)findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = (LinearLayout)findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = (LinearLayout)findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = (LinearLayout)findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = (LinearLayout)findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = (LinearLayout)findViewById(R.id.layoutEjer08);

        // get the string value
        final String titu01 = getString(R.string.trx_11);
        // Title and description come from the same string resource for each exercise; these final
        // locals are captured by the click listeners below.
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;


        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set, so a running countdown cancels on its next tick and cannot
                // open the workout screen while the detail screen is showing; start must be
                // pressed again to continue.
                isPaused = true;
                isCanceled = true;

                    // Extras go under the keys titulo, desc, gif and video; the other seven rows
                    // repeat this pattern with their own values.
                    Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu01);
                    intent.putExtra("desc", des01);
                    intent.putExtra("gif", g01);
                    intent.putExtra("video","Fk57kheTfgQ");
                    startActivity(intent);

            }
        });

        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);

            }
        });

        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);

            }
        });

        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);

            }
        });

        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","71elshiqis0");

                startActivity(intent);

            }
        });

        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);

            }
        });

        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);

            }
        });

        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);

            }
        });


        // Publicidad
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before
        // loadBanner requests an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device IDs as test devices for every later ad request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; when it is true the ad container is
        // hidden.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees reverses its fill direction, so the falling progress values
        // from onTick drain it from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The second timer line shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        // Inicializar TTS
        ttsManager = new TTSManager();
        // The TTS manager is created once here and queues spoken text for the pause button, start
        // and onFinish.
        ttsManager.init(this);

        // Set OnClickListener for close button
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // isCanceled is set before finishing, so a running countdown cannot launch
                        // the workout screen after the user leaves for the level list.
                        isCanceled = true;
                        finish();

                        Intent intent = new Intent(getApplicationContext(), Clase4ActivityNivel_2.class);
                        startActivity(intent);

                    }
                }
        );

        // Set OnClickListener for share button
        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Setting only isPaused is enough to stop the countdown on its next tick;
                        // timeRemaining keeps the last ticked value for resuming.
                        isPaused = true;

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared plain text is the app's store listing address.
                        final String appName = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, appName);
                        startActivity(Intent.createChooser(shareIntent, "Share with"));

                    }
                }
        );

        // Set OnClickListener for menu button
        ImageView buttonMenu = (ImageView)findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        isPaused = true;
                        // DialogMenu builds and shows its dialog inside its constructor, so
                        // creating the instance does all the work and no reference is kept.
                        new DialogMenu(Clase4Nivel2Entreno3.this);

                    }
                }
        );

        // Set OnClickListener for edit button
        ImageView buttonEditar = (ImageView)findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Pauses before opening settings. Default preferences are read fresh at
                        // each use, so voice and whistle changes made there take effect the next
                        // time start, pause or onFinish reads them.
                        isPaused = true;

                        startActivity(new Intent(Clase4Nivel2Entreno3.this.getApplication(),
                                UserSettingsActivity.class));

                    }
                }
        );

        // Orden de la APP
        sharedPref = PreferenceManager
                .getDefaultSharedPreferences(this);

        ImageView start = (ImageView)findViewById(R.id.continuar);
        // First start and continue both go through the same start(), which resumes from
        // timeRemaining.
        start.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Continuar
                        start();

                    }
                }
        );

        ImageView pause = (ImageView)findViewById(R.id.pausa);
        pause.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Pause Start
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(text);
                        }

                        // Setting the flag is the whole pause. The next onTick, up to 100 ms
                        // later, sees it and cancels the timer, leaving timeRemaining at the last
                        // shown value.
                        isPaused = true;

                    }
                }
        );
        
        // Passes the launching intent to onNewIntent once the rest of creation is finished.
        onNewIntent(getIntent());

    }

    /**
     * Clears both stop flags and replaces any existing timer with a fresh one that counts down
     * from timeRemaining, ticking every 100 ms. Because onTick keeps timeRemaining current,
     * pressing start after a pause resumes rather than restarts. Pressing it while the timer is
     * running discards the old timer and continues from the last tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timeInMillis = timeRemaining;
        // Cancelling first keeps two timers from ticking at once after repeated presses.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // progress update
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Seconds are floored and progress is counted in tenths of a second: at 7350
                    // ms the digits show 7 and the bar gets 73. Starting from 10000 ms, the bar
                    // value is at most 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time here is what lets start resume after a pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A stopped flag cancels this timer on the tick that notices it; timeRemaining
                    // keeps the value from the previous tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returns early, so a paused or cancelled countdown never plays sounds or
                // navigates, even when the timer reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }

                // pito and voz both default to true, so sound and speech stay on until the user
                // turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Clase4Nivel2Entreno3.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Opens the first workout screen without a transition animation. finishAffinity
                // then finishes this activity and the ones below it in the task with the same
                // affinity, so back does not return here.
                Intent intent = new Intent(Clase4Nivel2Entreno3.this, MainActivity1.class);

                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // This announcement is queued right after the timer starts, on every call, resumes
        // included.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Inner class, so its listeners can call the activity's preference helper and startActivity
     * directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key also closes the dialog, not just the close button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden when the monthly subscription flag is true.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {

                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));

                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {

                    // ACTION_VIEW with the developer page address hands off to whichever installed
                    // app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });

            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {

        // Back mirrors the close button: it cancels the countdown, finishes, and opens the level
        // list explicitly rather than relying on the back stack.
        isCanceled = true;
        finish();

        Intent intent = new Intent(this, Clase4ActivityNivel_2.class);
        startActivity(intent);

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks
        // before forwarding.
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
        // Setting isCanceled here keeps a still-running timer from navigating once the activity is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call, clears the container so only this one is inside, sizes it
     * from getAdSize and requests an ad. It must run after layout for the width to be real.
     */
    private void loadBanner() {

        // Create an AdView and put it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take a width in dp, so pixels are divided by density: 1080 px at density
        // 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

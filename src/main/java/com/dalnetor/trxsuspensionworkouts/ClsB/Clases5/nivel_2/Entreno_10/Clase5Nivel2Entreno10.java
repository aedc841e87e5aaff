/*
 * Shows one workout day: eight exercises, each with its title, an animated preview and a row that
 * opens a detail screen. It also runs a ten-second lead-in countdown which, if it reaches zero
 * without being paused or cancelled, opens the first workout screen and closes this one. Buttons,
 * lifecycle hooks and the countdown share three fields. isPaused and isCanceled stop the timer
 * from inside its own callbacks, and timeRemaining is written on every tick so start() can resume
 * from that point. Default preferences switch the voice and whistle prompts, and a separate
 * private file holds subscription flags that hide the ad container and the buttonPro entry.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno10 extends AppCompatActivity {
    /**
     * Private preference file used only by the subscription helpers below. It is separate from the
     * default preferences that hold the voz and pito switches.
     */
    public static final String PREF_FILE
            = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Created and initialised in onCreate. Every spoken prompt on this screen is queued through it
     * with initQueue.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Set by the pause button, the share, edit and menu buttons, and every exercise row. onTick
     * and onFinish both check it, and only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen (exercise rows, close, back, onDestroy), so a timer that
     * is still running neither updates views nor navigates. Only start() resets it.
     */
    private boolean isCanceled = false;
    /**
     * Holds the one live countdown. start() cancels the previous timer before replacing it, so two
     * timers never write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left to count, starting at ten seconds. onTick stores each new value here, so
     * pause followed by continue resumes from the stored time rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default app preferences, assigned in onCreate before any button can run. They hold the voz
     * and pito flags, and both are read with a default of true, so a fresh install has voice and
     * whistle on.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is MODE_PRIVATE. The application context keeps the returned object independent of
     * this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that has never been stored reads as false, so a missing subscription flag counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only after the file is saved, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean bol) {
        getPreferenceEditObject().putBoolean(key, bol).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_19);

        // Rows one to eight use the same exercise order throughout: trx_11, trx_15, trx_02,
        // trx_01, trx_03, trx_04, trx_05, trx_06. The gif views, the title strings and the click
        // extras below must keep this order in step.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        // Glide loads each preview from the address held in Gifs into its view, and the request is
        // tied to this activity's lifecycle through with(this).
        GifImageView imgGif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(imgGif01);
        GifImageView imgGif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(imgGif02);
        GifImageView imgGif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(imgGif03);
        GifImageView imgGif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(imgGif04);
        GifImageView imgGif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(imgGif05);
        GifImageView imgGif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(imgGif06);
        GifImageView imgGif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(imgGif07);
        GifImageView imgGif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(imgGif08);

        // The "20" labels are display text only. The countdown run by start() uses timeRemaining
        // and never reads these views.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        // The shared layout provides fifteen exercise rows. Rows one to eight get click listeners
        // below, and rows nine to fifteen are hidden.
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


        // Each exercise is captured as four final locals (title, description, gif address, video
        // id) so the anonymous listeners can read them. The description reuses the same string
        // resource as the title.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String v01 = "Fk57kheTfgQ";
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String v02 = "1vX7DHlMyOo";
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String v03 = "S8EtXsz4uhk";
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String v04 = "zo6UENcKIsg";
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String v05 = "71elshiqis0";
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String v06 = "YydaGr2-88o";
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String v07 = "Le_HtGd7_SU";
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;
        final String v08 = "k7OD8v9VTC8";


        // Opening the detail screen sets both flags. An active countdown then cancels itself on
        // its next tick, and its onFinish returns early instead of leaving the screen. The user
        // must press continue to restart it from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", v01);
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", v02);
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", v03);
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", v04);
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", v05);
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", v06);
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", v07);
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno10.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", v08);
                startActivity(intent);
            }
        });

        // Rows nine to fifteen take no space in the list because GONE, unlike INVISIBLE, removes
        // them from layout.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // anuncio banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK. The completion callback is empty, so the banner load posted later
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test device list is registered here, before loadBanner builds its request from the
        // posted Runnable.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Only the container's visibility follows the monthly flag. The biyearly and yearly flags
        // are not checked here, and loadBanner is posted in both cases.
        adContainerView = findViewById(R.id.ad_view_container);
        //bannergone
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);
        // post() queues loadBanner behind the current main-thread work, giving the container a
        // chance to be laid out so getAdSize can read a real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // anuncio banner

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored. Progress starts at 100 (10000 ms /
        // 100) and falls toward 0 as time runs out.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // textView2 shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the countdown cancelled, closes this screen and opens the
                // Clase5ActivityNivel_2 list, the same path as onBackPressed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),
                        Clase5ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the countdown. isCanceled stays false, and continue resumes
                // from timeRemaining.
                isPaused = true;
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the local
                // reference is not used again. The countdown stays paused after the dialog closes.
                final Clase5Nivel2Entreno10.DialogMenu dialogo =
                        new Clase5Nivel2Entreno10.DialogMenu(Clase5Nivel2Entreno10.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the settings screen pauses the countdown the same way.
                isPaused = true;
                Intent intent = new Intent(getApplication(),
                        UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Must be assigned before the continue and pause listeners can run, since both read it,
        // and start() reads it too.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both for the first start and for resuming after a pause, because start()
                // counts from the stored timeRemaining.
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause prompt is spoken only when voz is true or unset. The pause itself
                // takes effect on the next tick, within about 100 ms, when onTick sees the flag
                // and cancels the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String text2Speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text2Speech);
                }
                isPaused = true;
            }
        });
        // This class does not override onNewIntent, so the launch intent goes to the inherited
        // handler.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, because a timer created while either flag is set would cancel
     * itself on its first tick. It then replaces any earlier timer and counts down from
     * timeRemaining in 100 ms steps. After starting the timer it queues the start2 prompt when voz
     * is enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example at 7350 ms left: the label shows 7 (integer division), the bar
                        // gets progress 73, and timeRemaining becomes 7350, so a pause now resumes
                        // from 7.35 seconds.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            textView2.setText("");
                            int progress = (int) (millisUntilFinished / 100);
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The timer stops itself here rather than in the click handlers.
                            // timeRemaining keeps the value from the last tick that ran.
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A finish that arrives after a pause or cancel must not play sounds or
                        // leave the screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // The whistle plays when pito is true or unset.
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            // Speaks the trx_11 string, the same resource shown as the first
                            // exercise row.
                            String text2Speech = getResources().getString(R.string.trx_11);
                            ttsManager.initQueue(text2Speech);
                        }
                        progressBar.setProgress(0);
                        // Opens MainActivity1 with no transition animation. finishAffinity then
                        // closes this activity and the ones below it with the same affinity in the
                        // task, so back from the workout does not return here.
                        Intent intent = new Intent(Clase5Nivel2Entreno10.this, MainActivity1.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            String text2Speech = getResources().getString(R.string.start2);
            ttsManager.initQueue(text2Speech);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels before finishing so any late timer callback is ignored, then reopens the level
        // list instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this,
                Clase5ActivityNivel_2.class));
    }

    // Anuncio Banner
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses. adView stays null until the posted
        // loadBanner runs, hence the check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Anuncio Banner
    @Override
    public void onResume() {
        // The banner resumes only after the activity has resumed, mirroring the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Anuncio Banner
    @Override
    public void onDestroy() {
        // Releases the banner. isCanceled is set so a timer callback that arrives after
        // destruction neither touches views nor starts MainActivity1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    //Anuncio Banner
    private void loadBanner() {
        // A new AdView is built on each call. removeAllViews clears the container first, so a
        // repeated call replaces the banner rather than stacking a second one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The ad size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Anuncio Banner
    private AdSize getAdSize() {
        // Adaptive banner width in dp is the container width in pixels divided by screen density.
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392. If the container is not
        // laid out yet its width is 0, and the full screen width is used instead.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Menu
    public class DialogMenu {
        /**
         * Builds a title-less, cancelable dialog from dialog_menu with a transparent window
         * background, and shows it at the end of the constructor. The close button dismisses it.
         * buttonPro is hidden only when the monthly flag is set, and otherwise opens SubsActivity.
         * buttonOtherApps opens a fixed store address with ACTION_VIEW. Both use the outer
         * activity's startActivity, not the dialog context.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }else {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
                    );
                    startActivity(browserIntent);
                }
            });
            dialog.show();
        }
    }
}

/*
 * Shows one workout day of ten exercises, each with a label, an animated GIF loaded through Glide
 * and a fixed 40-second figure, and runs a 10-second countdown that hands over to MainActivity1
 * when it ends. onCreate wires every view, and the Continue button calls start(), which builds a
 * fresh CountDownTimer from timeRemaining. The two flags isPaused and isCanceled are set by the
 * pause button, by navigation and by the lifecycle, and they are what stop that timer at its next
 * tick. Voice prompts and a whistle follow the default preferences. A separate preference file
 * holds subscription flags that hide the banner container and the menu's Pro button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel2Entreno7 extends AppCompatActivity {

    /**
     * Name of the preference file opened with mode 0 that holds the subscription booleans. It is
     * separate from the default preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so a read right after this call already sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Builds and shows the menu dialog entirely in its constructor, so creating an instance is
     * enough and the instance keeps no state. As an inner class it reads the outer activity's
     * subscription preferences and starts activities through it.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the shape drawn by dialog_menu show without
            // the default dialog frame around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView btnClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button btnPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button btnOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; when it is false the button stays
            // visible whatever the other flags hold.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                btnPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from the application context, but startActivity runs on
                    // the outer activity, so the subscription screen opens in this task.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store's developer page in whichever app handles ACTION_VIEW for
                    // that link.
                    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(link);
                }
            });

            dialog.show();
        }
    }

    /**
     * Set only by loadBanner, which runs from a posted runnable, so it can still be null in the
     * lifecycle methods; that is why each of them checks it.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    /**
     * Timer widgets: the bar shows the remaining time in 100 ms units, textView shows whole
     * seconds and textView2 shows the start label until the first tick clears it.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * When either flag is true, the running timer cancels itself at its next tick and onFinish
     * does nothing; start() is the only place that clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * The single live timer. start() cancels it before replacing it, so two timers never update
     * the views and timeRemaining at the same time.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left on the countdown, starting at 10000 and updated on each tick. A restart
     * after a pause therefore continues from the last shown value instead of from the beginning.
     */
    private long timeRemaining = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Fills the header and the ten exercise rows. The same string resource and Gifs constant
        // feed each row's label, its GIF and its detail intent below, so the order of these
        // resources must stay in step across all three places.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_17);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_07);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_03);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_18);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_13);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_12);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_21);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_14);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_22);

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11)

                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15)

                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07)

                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03)

                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18)

                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13)

                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12)

                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21)

                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14)

                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22)

                .into(gif10);

        // Every row shows the same 40 as plain text; nothing in this class times the exercises
        // with it.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");

        // The layout has fifteen row containers. Only the first ten get data and click handlers,
        // and the last five are hidden further down.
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

        // Each exercise's text and GIF reference are held in final locals so the anonymous click
        // listeners can capture them.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_07);
        final String des03 = getString(R.string.trx_07);
        final String g03 = Gifs.trx_07;
        final String titu04 = getString(R.string.trx_03);
        final String des04 = getString(R.string.trx_03);
        final String g04 = Gifs.trx_03;
        final String titu05 = getString(R.string.trx_18);
        final String des05 = getString(R.string.trx_18);
        final String g05 = Gifs.trx_18;
        final String titu06 = getString(R.string.trx_13);
        final String des06 = getString(R.string.trx_13);
        final String g06 = Gifs.trx_13;
        final String titu07 = getString(R.string.trx_12);
        final String des07 = getString(R.string.trx_12);
        final String g07 = Gifs.trx_12;
        final String titu08 = getString(R.string.trx_21);
        final String des08 = getString(R.string.trx_21);
        final String g08 = Gifs.trx_21;
        final String titu09 = getString(R.string.trx_14);
        final String des09 = getString(R.string.trx_14);
        final String g09 = Gifs.trx_14;
        final String titu10 = getString(R.string.trx_22);
        final String des10 = getString(R.string.trx_22);
        final String g10 = Gifs.trx_22;

        // Opening a detail screen sets both flags, so a running countdown stops within a tick.
        // Coming back does not restart it: the user has to tap Continue, which resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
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
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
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
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });

        // GONE rather than INVISIBLE, so the five unused rows take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

// Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner is loaded separately from the runnable
        // posted below and does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the listed device id are treated as test requests by the ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the container. The post below runs in both cases, so
        // loadBanner is still called when the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting runs loadBanner after the current pass of the main thread, by which time the
        // container has usually been measured, so getAdSize can read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as its progress
        // falls from about 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The TTS manager is created and initialized here, before any button or timer callback can
        // queue speech through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        final ImageView mButtonClose = findViewById(R.id.buttonClose);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finish() keeps a running timer from reaching the body
                // of onFinish and opening the workout screen after the user has left.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_2.class);
                startActivity(intent);
            }
        });

        final ImageView mButtonShare = findViewById(R.id.buttonShare);
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so sharing stops the countdown just like the pause button;
                // Continue resumes it.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        final ImageView mButtonMenu = findViewById(R.id.buttonMenu);
        mButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first means the countdown cannot end and switch screens while the menu
                // dialog is open.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase6Nivel2Entreno7.this);
            }
        });

        final ImageView mButtonEditar = findViewById(R.id.buttonEditar);
        mButtonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the flags read by the timer and the pause button: "voz" for
        // spoken prompts and "pito" for the whistle, both treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView mButtonContinuar = findViewById(R.id.continuar);
        // Continue both starts the countdown the first time and resumes it after any pause or
        // return from another screen.
        mButtonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        final ImageView mButtonPausa = findViewById(R.id.pausa);
        mButtonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause prompt is queued first; the timer itself stops on its next tick
                // after the flag is set.
                Boolean isTextToSpeech = sharedPref.getBoolean("voz", true);
                if (isTextToSpeech) {
                    Resources res = getResources();
                    String textToSpeech = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeech);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, otherwise the new timer would cancel itself on its first tick. It
     * then replaces any existing timer with one that runs from timeRemaining. Example: paused at
     * 6200 ms left, Continue builds a 6200 ms timer; the label shows 6 and the bar 62, and about
     * six seconds later onFinish opens MainActivity1.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is 100, the same unit that onTick uses for the progress value, where
        // one progress step equals 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining , 100) {

            public void onTick(long millisUntilFinished) {
                // This is the only way the timer stops itself early. Setting either flag anywhere
                // stops it at the next tick, up to 100 ms later. timeRemaining keeps the value from
                // the last tick before the stop.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 4999 ms shows 4, and the label reads 0 during
                    // the last second before onFinish.
                    textView.setText("" + (millisUntilFinished / 1000));
                    textView2.setText("");
                    // 10000 ms gives 100 and 4350 ms gives 43. The bar's maximum comes from the
                    // layout, not from this code.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a stop, so leaving or pausing the
                // screen never opens the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                Boolean isWhistle = sharedPref.getBoolean("pito", true);
                if (isWhistle) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                Boolean isTextToSpeech = sharedPref.getBoolean("voz", true);
                if (isTextToSpeech) {
                    Resources res = getResources();
                    // The prompt spoken here is the first row's exercise, read from the same
                    // string resource as that row's label.
                    String textToSpeech = res.getString(R.string.trx_11);
                    ttsManager.initQueue(textToSpeech);
                }
                progressBar.setProgress(0);

                // The workout screen is started first. finishAffinity then closes this activity
                // and the activities below it that share its affinity, so back navigation from the
                // workout does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, MainActivity1.class);
                startActivity(intent);
                // Zero animation ids suppress the transition animation between the two screens.
                overridePendingTransition(0, 0);

                finishAffinity();
            }
        }.start();
        // The start prompt is queued right after the timer starts, so speech and countdown begin
        // together; it is spoken on every resume as well.
        Boolean isTextToSpeech = sharedPref.getBoolean("voz", true);
        if (isTextToSpeech) {
            Resources res = getResources();
            String textToSpeech = res.getString(R.string.start2);
            ttsManager.initQueue(textToSpeech);
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: stop any timer, finish this screen and open the level
        // list in its place.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_2.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Lets the banner stop its own work while the activity is in the background; the countdown
        // is not paused here.
        if (adView != null) {
            adView.pause();
        }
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
        // Stops any timer still running after the activity is gone: its next tick cancels it, and
        // onFinish returns without starting MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and empties the container before adding it, so the
     * container holds only one banner. The size must be set before loadAd, which is why getAdSize
     * runs first.
     */
    private void loadBanner() {
        adView= new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID );
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Computes the anchored adaptive banner size from the container width converted to
     * density-independent pixels. Example: a 1080 px container at density 2.75 gives 392.7,
     * truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width before the container is laid out
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the requested width in dp never exceeds the width
        // that is available.
        int adWidth = (int) (adWidthPixels / density);

        // The ads SDK chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

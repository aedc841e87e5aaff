/*
 * Shows one fixed session of eight suspension exercises, each with a label, an animated image
 * loaded through Glide, a "20" duration label and a tap target that opens a detail screen. A
 * 10-second lead-in countdown, started by the continue button, drives a progress bar and timer
 * text. When it runs out it plays a whistle and speaks the first exercise (each if enabled in
 * default preferences), then starts MainActivity1 and clears the task. The isPaused and isCanceled
 * flags are shared between every click listener and the timer callbacks: any action that pauses or
 * leaves the screen sets them, and the timer stops itself on its next tick. A banner ad is loaded
 * after layout and hidden when the monthly subscription flag is stored in the private preferences
 * file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase4Nivel1Entreno4 extends AppCompatActivity {

    /**
     * Log tag used only for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file where subscription flags are stored as booleans keyed
     * by item id; distinct from the default preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    private FrameLayout adContainerView;

    private TTSManager ttsManager = null;
    /**
     * Both flags are read on every timer tick; setting either one makes the running countdown
     * cancel itself on its next tick, and start() clears both.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Milliseconds left in the lead-in countdown, overwritten on each active tick so a later
     * start() resumes from the last shown value instead of the full 10 seconds.
     */
    private long timeRemaining = 10000; // 10 segundos iniciales

    /**
     * Ad unit passed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private TextView textView, textView2;
    /**
     * Default preferences holding the "voz" (spoken cues) and "pito" (whistle) switches, both read
     * with a default of true.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the file is the same one
     * other screens read with the same name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a fresh editor, so a value must be written and committed through the same
     * returned object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An item never saved reads as false, so a missing key means not subscribed and ads stay
     * visible.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Bloquear el giroscopio
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        // Header image, title and description are fixed resources for this session.
        imageView.setImageResource(R.drawable.clases_b_04);
        
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

        TextView text01 = findViewById(R.id.text01);
        TextView text02 = findViewById(R.id.text02);
        TextView text03 = findViewById(R.id.text03);
        TextView text04 = findViewById(R.id.text04);
        TextView text05 = findViewById(R.id.text05);
        TextView text06 = findViewById(R.id.text06);
        TextView text07 = findViewById(R.id.text07);
        TextView text08 = findViewById(R.id.text08);

        // The order of these eight labels matches the animated images below and the extras sent by
        // the row click listeners, so reordering one list means reordering all three.
        text01.setText(R.string.trx_17);
        text02.setText(R.string.trx_09);
        text03.setText(R.string.trx_03);
        text04.setText(R.string.trx_18);
        text05.setText(R.string.trx_13);
        text06.setText(R.string.trx_12);
        text07.setText(R.string.trx_19);
        text08.setText(R.string.trx_10);


        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        TextView secs01 = findViewById(R.id.secs01);
        TextView secs02 = findViewById(R.id.secs02);
        TextView secs03 = findViewById(R.id.secs03);
        TextView secs04 = findViewById(R.id.secs04);
        TextView secs05 = findViewById(R.id.secs05);
        TextView secs06 = findViewById(R.id.secs06);
        TextView secs07 = findViewById(R.id.secs07);
        TextView secs08 = findViewById(R.id.secs08);

        // Durations are plain display text; the countdown in start() does not read them.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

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

        // Strings are resolved once here and captured by the anonymous listeners, which is why
        // they are locals rather than being looked up inside onClick.
        String titu01 = this.getString(R.string.trx_17);
        String des01 = this.getString(R.string.trx_17);
        String g01 = Gifs.trx_17;

        String titu02 = this.getString(R.string.trx_09);
        String des02 = this.getString(R.string.trx_09);
        String g02 = Gifs.trx_09;

        String titu03 = this.getString(R.string.trx_03);
        String des03 = this.getString(R.string.trx_03);
        String g03 = Gifs.trx_03;

        String titu04 = this.getString(R.string.trx_18);
        String des04 = this.getString(R.string.trx_18);
        String g04 = Gifs.trx_18;

        String titu05 = this.getString(R.string.trx_13);
        String des05 = this.getString(R.string.trx_13);
        String g05 = Gifs.trx_13;

        String titu06 = this.getString(R.string.trx_12);
        String des06 = this.getString(R.string.trx_12);
        String g06 = Gifs.trx_12;

        String titu07 = this.getString(R.string.trx_19);
        String des07 = this.getString(R.string.trx_19);
        String g07 = Gifs.trx_19;

        String titu08 = this.getString(R.string.trx_10);
        String des08 = this.getString(R.string.trx_10);
        String g08 = Gifs.trx_10;


        // Setting both flags before leaving makes an active countdown cancel itself on its next
        // tick; the detail screen receives the title, description, image reference and a video id
        // as extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08); // Puedes pasar más datos según sea necesario
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });

        // The shared layout has fifteen exercise rows; this session uses eight, so rows 9 to 15
        // are removed from layout entirely.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Google Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Set your test devices.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device ids are served as test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here; with it set the container collapses,
        // although loadBanner still runs afterwards.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE); // GONE para que no ocupe espacio en el layout
        } else {
            adContainerView.setVisibility(View.VISIBLE); // VISIBLE si no está suscrito
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar from the opposite end, so it shrinks from that
        // side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // "start" is shown until the first active tick clears this label.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // TTS is initialised here so that start() and the pause button can queue speech later.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel is set before finishing so a running countdown does not reach onFinish
                // and launch the workout after the user has left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            // Sharing only pauses; the countdown stays stopped until the continue button is
            // pressed again.
            isPaused = true;
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the returned object is
                // not kept.
                Clase4Nivel1Entreno4.DialogMenu customDialog = new Clase4Nivel1Entreno4.DialogMenu(Clase4Nivel1Entreno4.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Read by the pause button and by the timer callbacks, so it must be set before start()
        // can run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each press restarts the countdown from timeRemaining, acting as both start and
                // resume.
                start();
            }
        });

        // Asignar OnClickListener para pausar el temporizador
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The spoken pause cue is queued only when the "voz" switch is on, with true as
                // its default.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause); // Obtener cadena traducida
                    ttsManager.initQueue(text); // Convertir y añadir a la cola
                }
                // Pausing only sets the flag; the timer cancels itself on its next tick, and
                // timeRemaining keeps the value from the last active tick.
                isPaused = true;
            }
        });

        // Procesar el Intent recibido
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any existing timer with a new one counting down from
     * timeRemaining in 100 ms steps, then announces the start.
     */
    private void start() {
        isPaused = false; // Reanudar el temporizador si estaba pausado
        isCanceled = false; // Reanudar el temporizador si estaba pausado
        // Cancelling the old timer prevents two timers from updating the same views and
        // timeRemaining at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so 9,950 ms remaining shows "9".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in 100 ms units: 10,000 ms gives 100 and 4,300 ms gives
                    // 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Once either flag is set the tick makes no changes and stops the timer, so
                    // the views and timeRemaining freeze at the last active tick.
                    cancel();
                }
            }

            public void onFinish() {
                // A flag set after the last tick still blocks the whistle, speech and navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the first exercise, the same string as the first row.
                    String text = getResources().getString(R.string.trx_17); // Obtener cadena traducida
                    ttsManager.initQueue(text); // Convertir y añadir a la cola
                }

                progressBar.setProgress(0);

                // Animation is disabled, and finishAffinity closes this activity together with the
                // activities below it in the task, so back does not return to this screen.
                Intent intent = new Intent(Clase4Nivel1Entreno4.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the start cue is spoken each time the countdown
        // is started or resumed.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2); // Obtener cadena traducida
            ttsManager.initQueue(text); // Convertir y añadir a la cola
        }
    }

    @Override
    public void onBackPressed() {
        // The flag stops a running countdown, and the level list is reopened because this screen
        // finishes itself instead of just going back.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_1.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in each
        // lifecycle method.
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
        // Setting the flag makes a still-running timer stop on its next tick instead of touching
        // views of a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is read after the view is added, and it must be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units: a 1080 px container
     * at density 2.625 gives (int)411.43 = 411 dp.
     */
    private AdSize getAdSize() {
        // Use the container width, or the screen width if the container is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container that has not been laid out reports 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks a banner height suited to that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //clase para abrir los dialog
    public class DialogMenu {

        /**
         * Builds the menu dialog, wires its three buttons and shows it immediately, so
         * constructing the object is all a caller has to do.
         */
        DialogMenu(Context contexto) {

            // Use the context when displaying the Dialog
            final Dialog dialog = new Dialog(contexto);

            // Removing the title must happen before setContentView, otherwise the window feature
            // request fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the shape drawn by dialog_menu show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // With the monthly flag stored the upgrade button is hidden; in every other case it
            // stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens the subscription screen through the application context, leaving the dialog
            // open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // ACTION_VIEW with a web URI opens the developer's store page in whatever app handles
            // that link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is cancelable, so a back press or a tap outside it also dismisses it,
            // besides the close button.
            dialog.show();
        }

    }
}

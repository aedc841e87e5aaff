/*
 * Shows one fixed workout of eight suspension exercises, each with a looping GIF, a title and a
 * 20-second label, and runs a pausable ten-second countdown before opening the first exercise
 * screen (MainActivity1). The countdown, the exercise rows, the toolbar buttons and the lifecycle
 * methods all share the fields isPaused, isCanceled and timeRemaining: anything that sets a flag
 * makes the running timer cancel itself on its next tick, and start() resumes from the saved time.
 * Voice and whistle cues depend on the default shared preferences "voz" and "pito", while
 * subscription state comes from the separate "MyPrfTRX" file and decides whether the banner ad
 * container is shown. A small inner DialogMenu offers links to the subscription screen and the
 * developer's store page.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno4 extends AppCompatActivity {

    //...... Cuenta Regresiva ................................................
    private TextView textView;
    /**
     * textView shows whole seconds left; textView2 shows the "start" label until the first live
     * tick clears it.
     */
    private TextView textView2;
    /**
     * The bar is rotated 180 degrees in onCreate, so it visually drains in the opposite direction
     * from a normal bar as progress drops.
     */
    private ProgressBar progressBar;

    /**
     * The running timer checks both flags on every tick. If either one is true it cancels itself.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, 10000 = 10 s. Each live tick overwrites it with the
     * current remaining time, so after a pause start() builds the new timer from where the old one
     * stopped rather than from the full ten seconds.
     */
    private long timeRemaining = 10000;

    //....... TTS Reproducir Audio Frase ................................................
    private TTSManager ttsManager = null;

    //...... Mensajes en Consola .............................................................
    private static final String TAG = "MyActivity";

    //...... Anuncios Mobile Ads .............................................................
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //...... Preferencias .........................................................
    private SharedPreferences sharedPref;
    /**
     * Named store used only for subscription flags; mode 0 is MODE_PRIVATE. Voice and whistle
     * settings live in the default preferences instead (sharedPref).
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0);}
    private SharedPreferences.Editor getPreferenceEditObject() {SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);SharedPreferences.Editor editor = pref.edit();return editor;}
    /**
     * Returns false when the key has never been written, so a user with no stored purchase is
     * treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){return getPreferenceObject().getBoolean(item, false); }
    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){getPreferenceEditObject().putBoolean(item,value).commit(); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated on rotation and the timer
        // fields are not rebuilt by a configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //......... Datos ........................................................
        ImageView image = findViewById(R.id.image);
        TextView titulo = findViewById(R.id.titulo);
        TextView desc = findViewById(R.id.desc);
        TextView text01 = findViewById(R.id.text01);
        TextView text02 = findViewById(R.id.text02);
        TextView text03 = findViewById(R.id.text03);
        TextView text04 = findViewById(R.id.text04);
        TextView text05 = findViewById(R.id.text05);
        TextView text06 = findViewById(R.id.text06);
        TextView text07 = findViewById(R.id.text07);
        TextView text08 = findViewById(R.id.text08);
        GifImageView gif01 = findViewById(R.id.gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        GifImageView gif08 = findViewById(R.id.gif08);

        TextView secs01 = findViewById(R.id.secs01);
        TextView secs02 = findViewById(R.id.secs02);
        TextView secs03 = findViewById(R.id.secs03);
        TextView secs04 = findViewById(R.id.secs04);
        TextView secs05 = findViewById(R.id.secs05);
        TextView secs06 = findViewById(R.id.secs06);
        TextView secs07 = findViewById(R.id.secs07);
        TextView secs08 = findViewById(R.id.secs08);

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

        // Header image, day title and description for this particular workout; the eight rows
        // below are filled in the same order as the exercise strings.
        image.setImageResource(R.drawable.clases_b_06);
        titulo.setText(R.string.dia7);
        desc.setText(R.string.Desc_clases_b_22);
        text01.setText(R.string.trx_17);
        text02.setText(R.string.trx_09);
        text03.setText(R.string.trx_03);
        text04.setText(R.string.trx_18);
        text05.setText(R.string.trx_13);
        text06.setText(R.string.trx_12);
        text07.setText(R.string.trx_19);
        text08.setText(R.string.trx_10);
        Glide.with(this).load(Gifs.trx_17).into(gif01);
        Glide.with(this).load(Gifs.trx_09).into(gif02);
        Glide.with(this).load(Gifs.trx_03).into(gif03);
        Glide.with(this).load(Gifs.trx_18).into(gif04);
        Glide.with(this).load(Gifs.trx_13).into(gif05);
        Glide.with(this).load(Gifs.trx_12).into(gif06);
        Glide.with(this).load(Gifs.trx_19).into(gif07);
        Glide.with(this).load(Gifs.trx_10).into(gif08);
        // These labels are plain text; the countdown in start() does not read them.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

        // Title and description extras both come from the same exercise string, and the GIF path
        // matches the one loaded into the row above, so the detail screen shows the same exercise
        // that was tapped.
        final String titu01 = getString(R.string.trx_17) ; final String des01 = getString(R.string.trx_17); final String g01 = Gifs.trx_17;
        final String titu02 = getString(R.string.trx_09) ; final String des02 = getString(R.string.trx_09); final String g02 = Gifs.trx_09;
        final String titu03 = getString(R.string.trx_03) ; final String des03 = getString(R.string.trx_03); final String g03 = Gifs.trx_03;
        final String titu04 = getString(R.string.trx_18) ; final String des04 = getString(R.string.trx_18); final String g04 = Gifs.trx_18;
        final String titu05 = getString(R.string.trx_13) ; final String des05 = getString(R.string.trx_13); final String g05 = Gifs.trx_13;
        final String titu06 = getString(R.string.trx_12) ; final String des06 = getString(R.string.trx_12); final String g06 = Gifs.trx_12;
        final String titu07 = getString(R.string.trx_19) ; final String des07 = getString(R.string.trx_19); final String g07 = Gifs.trx_19;
        final String titu08 = getString(R.string.trx_10) ; final String des08 = getString(R.string.trx_10); final String g08 = Gifs.trx_10;

        //...... Abrir Ejercicios ................................................
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes any running countdown cancel on its next tick and makes
                // its onFinish return early, so opening details never jumps into the workout;
                // timeRemaining keeps the last shown value for a later Continue.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video id string under "video"; rows 1 to 8 differ
                // only in their three strings and this id.
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            } });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            } });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            } });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            } });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            } });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            } });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);
            } });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            } });

        //....... Ocultar ejercicios sin uso ..............................................
        layoutEjer09.setVisibility(View.GONE);
        // This workout uses eight exercises, so shared layout rows 9 (above) through 15 are hidden
        // with GONE and take no space.
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        //....... ANUNCIOS MOBILE ADS ..............................................
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK; the completion callback is empty, so banner loading does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers a test device id so ad requests from that device are served as test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        //------------------------------------SUBSCRIPCIONES -------------------------
        // InApps Mensual 1
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // A stored monthly subscription hides the banner area; the banner is still created and
            // loaded by the posted task below, only not visible.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after the container has been laid out, so getAdSize can
        // usually read its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            } });

        //===================================TEMPORIZADOR ===============================================================
        progressBar = findViewById(R.id.progressBar);
        // See the progressBar field: the rotation makes the bar drain the other way as the
        // countdown's progress value falls.
        progressBar.setRotation(180.0f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The TTS engine is initialised once here; the pause button, start() and onFinish queue
        // phrases on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //...... Botones ................................................
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops any live countdown so its onFinish cannot open the
                // workout after the user has left; then the level list is opened.
                isCanceled = true;
                finish();startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Only pauses (not cancels) the countdown, then shares the store link as plain
                // text through the system chooser.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The dialog shows itself from its constructor, so nothing further is called on
                // the instance.
                DialogMenu dialog = new DialogMenu(Clase6Nivel1Entreno4.this);
            }
        });
        //...Editar Perfil ................
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses the countdown before opening profile settings; the user must press
                // Continue again on return.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        //...... Preferencias .........................................................
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //...... inicia el temporizador ................................................
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        // Continue both starts the countdown the first time and resumes it after any pause, using
        // the saved timeRemaining.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            } });
        //...... pausa el temporizador ................................................
        ImageView buttonPausar = (ImageView) findViewById(R.id.pausa);
        buttonPausar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // "voz" defaults to true, so the pause phrase is spoken unless the user has
                // explicitly switched voice off.
                if (sharedPref.getBoolean("voz", true)) {
                    String audioText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(audioText);
                }
                // The live timer notices this flag on its next tick and cancels itself;
                // timeRemaining already holds the last displayed value.
                isPaused = true;
            } });

        onNewIntent(getIntent());
    }

    //========================================QUE INICIA EL TEMPORIZADOR ======================================
    private void start() {
        // Clearing both flags first is required; otherwise the new timer would see a stale flag on
        // its first tick and cancel itself immediately.
        isPaused = false;
        isCanceled = false;
        // Cancels a previous timer so two timers never update the same views or both fire
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for the saved timeRemaining with 100 ms between ticks; the callback parameter
        // shadows the field, which is why the field is written through Clase6Nivel1Entreno4.this
        // below.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long timeRemaining) {
                // Pausing is implemented by cancelling: a tick that finds either flag set stops
                // the timer without touching the views or the saved time.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: with 4350 ms left the text shows "4"
                    // (integer division by 1000) and progress becomes 43; at the full 10000 ms it
                    // is "10" and 100.
                    int progress = (int) (timeRemaining / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on every live tick is what lets start() resume
                    // after a pause.
                    Clase6Nivel1Entreno4.this.timeRemaining = timeRemaining;
                } else {
                    cancel();
                } }
            public void onFinish() {
                // A timer stopped by pause, cancel, back or destroy must not play sounds or open
                // the workout screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" defaults to true, so the whistle plays unless turned off in settings.
                if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, using the same string shown on row one.
                    String audioText = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(audioText);
                }

                // Empties the bar before leaving, since the last tick may have stopped just above
                // zero.
                progressBar.setProgress(0);
                //.............Abrir Nueva Activity ...........................................
                Intent intent = new Intent(Clase6Nivel1Entreno4.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0, 0 suppresses the transition animation between this screen and the
                // workout screen.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the activities below it in the
                // same task with the same affinity, so Back from the workout does not return here.
                finishAffinity();
            } }.start();
        // Spoken on every call, so both the first start and each resume announce the start phrase.
        if (sharedPref.getBoolean("voz", true)) {
            String audioText = getResources().getString(R.string.start2);
            ttsManager.initQueue(audioText);
        }
    }

    //======================= BOTON ATRAS , QUE CIERRE LA ACIVITY ================================
    @Override
    public void onBackPressed() {
        // Marks the timer cancelled so a running countdown cannot open the workout later, then
        // replaces this screen with the level list instead of plain back navigation.
        isCanceled = true;
        finish();startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }

    //===================================== ANUNCIOS MOBILE ADS =========================================
    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity; adView is null until the posted
        // loadBanner task has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner, then cancels the countdown so a timer that outlives the activity
        // stops at its next tick and its onFinish does nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call and replaces any previous child of the container, so the
     * container never holds more than one banner.
     */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size depends on the container width, which is why this runs from the posted
        // task after layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the banner appears in the container when an ad arrives.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density for converting pixels to dp and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() returns 0 before layout, which the next check replaces with the full screen
        // width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ads API takes width in dp: a 1080 px container at density 2.625 gives 1080 / 2.625 =
        // 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //===================================== MENU + ==============================================
    public class DialogMenu {
        /**
         * Builds and immediately shows a title-less, cancelable dialog; tapping outside or
         * pressing Back dismisses it, as does the close icon.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the rounded or custom shape in dialog_menu show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //=== SUSCRIPCIONES ===================================================================
            // InApps Mensual 1
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Monthly subscribers do not see the upgrade button; others keep it visible and it
                // opens the subscription screen.
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts SubsActivity from the application context while the dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer page of the store with ACTION_VIEW, handled by the store
                    // app or a browser.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(i);
                }
            });

            // Called last so the dialog appears only after all listeners and visibility changes
            // are in place.
            dialog.show();
        }
    }
}

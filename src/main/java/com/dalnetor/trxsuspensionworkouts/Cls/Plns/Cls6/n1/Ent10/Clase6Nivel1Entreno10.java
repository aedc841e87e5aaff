/*
 * Runs a timed workout screen. It lists eight exercises, each with a title, an animated image and
 * a seconds label, above a countdown that starts at ten seconds. When the countdown ends it can
 * play a whistle and speak the first exercise's name, then opens the next screen and finishes
 * every activity below it in the task. The three countdown fields are shared by all click
 * handlers: they set isPaused or isCanceled, the timer reads both on each tick, and timeRemaining
 * carries the unspent milliseconds from one start() to the next. A banner ad loads once its
 * container has been laid out, and it is hidden while a stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds the countdown state, the ad view and the text-to-speech helper. Every handler below
 * changes these fields on the UI thread, and the timer callbacks read them there as well.
 */
public class Clase6Nivel1Entreno10 extends AppCompatActivity {

    // BANNER ADMOB
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs after layout, so each lifecycle method checks it before
     * use.
     */
    private AdView adView;

    private static final String TAG = "MyActivity";
    /**
     * Ad unit used by each banner created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // TTS
    private TTSManager ttsManager = null;

    // SHARED PREF
    private SharedPreferences sharedPref;

    // PROGRESSBAR & TIMERS
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Shows the start prompt until the first tick clears it; textView shows the whole seconds
     * left.
     */
    private TextView textView2;

    // ESTADO DEL CRONOMETRO
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (exercise detail, close, back, destroy); isPaused is set by
     * pause, share, menu and edit. For the timer both flags mean the same thing: stop at the next
     * tick, and skip onFinish. start() clears both.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to run, starting at 10000 (ten seconds). Each tick overwrites it, so
     * after a pause the next start() resumes from where the timer stopped instead of restarting at
     * ten seconds.
     */
    private long timeRemaining = 10000;

    // SHARED PREFERENCES
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is the private mode, so only this app can read the file. It is a separate file from
     * the default preferences that hold the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved subscription entry
     * sees ads and the upgrade button.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is on disk, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    /**
     * Wires the whole screen in a fixed order. Views and click handlers come first. The banner
     * load is posted to run after layout. The progress bar, text-to-speech and default preferences
     * are set up before any start tap can reach start().
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait stops rotation from recreating the activity, which would lose the
        // countdown fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // IMAGE BACKGROUND
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // TITULO/DESC PLANES
        TextView tit_cls = findViewById(R.id.titulo);
        // Fixed title and description for this session.
        tit_cls.setText(R.string.dia12);
        TextView desc_cls = findViewById(R.id.desc);
        desc_cls.setText(R.string.Desc_planes_19);

        // TITULOS
        TextView titulo_Ejer_01 = findViewById(R.id.text01);
        // The eight title resources here must stay in step with the images, the detail extras
        // built below and the spoken name in onFinish.
        titulo_Ejer_01.setText(R.string.z11);
        TextView titulo_Ejer_02 = findViewById(R.id.text02);
        titulo_Ejer_02.setText(R.string.z15);
        TextView titulo_Ejer_03 = findViewById(R.id.text03);
        titulo_Ejer_03.setText(R.string.z78);
        TextView titulo_Ejer_04 = findViewById(R.id.text04);
        titulo_Ejer_04.setText(R.string.z01);
        TextView titulo_Ejer_05 = findViewById(R.id.text05);
        titulo_Ejer_05.setText(R.string.z38);
        TextView titulo_Ejer_06 = findViewById(R.id.text06);
        titulo_Ejer_06.setText(R.string.z73);
        TextView titulo_Ejer_07 = findViewById(R.id.text07);
        titulo_Ejer_07.setText(R.string.z102);
        TextView titulo_Ejer_08 = findViewById(R.id.text08);
        titulo_Ejer_08.setText(R.string.z37);

        // GIFS
        GifImageView gifImageView_01 = findViewById(R.id.gif01);
        // Glide loads each animation asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(Gifs.z11).into(gifImageView_01);
        GifImageView gifImageView_02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView_02);
        GifImageView gifImageView_03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView_03);
        GifImageView gifImageView_04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView_04);
        GifImageView gifImageView_05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView_05);
        GifImageView gifImageView_06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView_06);
        GifImageView gifImageView_07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView_07);
        GifImageView gifImageView_08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView_08);

        // TIMER
        TextView Timer_Ejer_01 = findViewById(R.id.secs01);
        // The 20 shown in each label is display text only; the running countdown comes from
        // timeRemaining, not from these labels.
        Timer_Ejer_01.setText(String.valueOf(20));
        TextView Timer_Ejer_02 = findViewById(R.id.secs02);
        Timer_Ejer_02.setText(String.valueOf(20));
        TextView Timer_Ejer_03 = findViewById(R.id.secs03);
        Timer_Ejer_03.setText(String.valueOf(20));
        TextView Timer_Ejer_04 = findViewById(R.id.secs04);
        Timer_Ejer_04.setText(String.valueOf(20));
        TextView Timer_Ejer_05 = findViewById(R.id.secs05);
        Timer_Ejer_05.setText(String.valueOf(20));
        TextView Timer_Ejer_06 = findViewById(R.id.secs06);
        Timer_Ejer_06.setText(String.valueOf(20));
        TextView Timer_Ejer_07 = findViewById(R.id.secs07);
        Timer_Ejer_07.setText(String.valueOf(20));
        TextView Timer_Ejer_08 = findViewById(R.id.secs08);
        Timer_Ejer_08.setText(String.valueOf(20));

        // LAYOUT CLICK
        LinearLayout ejerLayout01 = findViewById(R.id.layoutEjer01);
        // Each row opens the detail screen for its exercise.
        LinearLayout ejerLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejerLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejerLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejerLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejerLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejerLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejerLayout08 = findViewById(R.id.layoutEjer08);

        // GIFS TEXT
        final String titu01 = getString(R.string.z11);
        // Resolved once here so the click handlers can capture them as final locals.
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

        // All eight row handlers follow the same steps. They stop the countdown on its next tick,
        // then send the title, description, animation reference and a video id to the detail
        // screen. Returning here does not restart the timer; the user must press start again.
        ejerLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                // Also setting isCanceled makes sure onFinish does nothing if the timer would have
                // ended while the detail screen is open.
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video id is passed as a plain string; how it is used depends on the detail
                // screen.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        ejerLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        ejerLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejerLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        ejerLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        ejerLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        ejerLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        ejerLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PAUSA CRONOMETRO
                isPaused = true;
                isCanceled = true;

                // SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, DetailActCls.class);
                // DATOS A ENVIAR
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // ADVIEW GOOGLE
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialization before the
        // banner request is sent.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device as a test device for every later ad request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // ADVIEW
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. If it is true the container is hidden, but the
        // banner is still loaded into it below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(new Runnable() {
                // Posting to the view queue runs loadBanner after the container has been measured,
                // so getAdSize can use its real width rather than zero.
                @Override
                public void run() {
                    loadBanner();
                }
        });

        // INDICA INICIO DE PROGRESS/TIMER
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar fill and drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // TTS
        ttsManager = new TTSManager();
        // The helper is initialized once here. The pause handler, start() and onFinish later queue
        // speech through it.
        ttsManager.init(this);

        // CERRAR ACTIVIDAD
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SALE SINCRONICAMENTE DE OTRO INTENT
                isCanceled = true;
                // Setting isCanceled before finish() keeps a running timer from opening the next
                // screen after the user has left. The session list is then opened again.
                finish();
                startActivity(new Intent(getApplicationContext(),C6ActN1.class));
            }
        });

        // BOTON DE COMPARTIR
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses; isCanceled stays false, yet the timer still stops and start must be
                // pressed to continue.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // A chooser lets the user pick the target app each time for the plain-text link.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // BOTON MENU
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVOCAR DIALOG
                isPaused = true;
                // The constructor builds and shows the dialog at once, so no reference needs to be
                // kept.
                new DialogMenu(Clase6Nivel1Entreno10.this);
            }
        });

        // BOTON EDITAR
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Voice and whistle settings are read from default preferences each time they are
                // needed, so changes made there apply to the next start, pause or finish.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // PREFERENCIAS GUARDADAS
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        /////////////////////////////////////////////////////////////////// BUTTONS
        // START
        ImageView boton1 = findViewById(R.id.continuar);
        boton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pressing start while the timer is already running replaces it with a new one, so
                // taps do not stack timers.
                start();
            }
        });

        // PAUSA
        ImageView boton2 = findViewById(R.id.pausa);
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // PAUSA
                if (sharedPref.getBoolean("voz",true)) {
                    // The spoken cue is controlled by the voice setting, which defaults to on when
                    // never saved.
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer sees this flag on its next tick and stops, keeping timeRemaining at
                // the last ticked value.
                isPaused = true;
            }
        });

        //////////////////////////////////////////////////// ON CREATE
        onNewIntent(getIntent());
    }
    /////////////////////////////////////////////////////////////////// START
    private void start(){
        // REINICIAR VARIABLES
        isPaused = false;
        // Clears both flags so the new timer's first tick is not cancelled straight away.
        isCanceled = false;

        // TIMER
        if (countDownTimer != null) {
            // Any earlier timer is cancelled first, so only one timer writes to the views and
            // timeRemaining.
            countDownTimer.cancel();
        }
        // Built from timeRemaining, not a constant. For example, if the last tick before a pause
        // reported 6400 ms, the new timer runs for 6400 ms; its first tick shows 6 and sets
        // progress 64.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {//param 1 total time to run.. param2 interval to call method onTick
            // Every tick either stops the timer, when a flag is set, or updates the views and
            // timeRemaining.
            public void onTick(long millisUntilFinished) {
                // Pausing is cooperative. The flags are read here, so the timer stops on the
                // first tick after one is set, within about 100 ms.
                if (isPaused || isCanceled) {
                    //cancel the timer
                    cancel();
                } else {
                    // Tareas a realizar
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clears the start prompt once real seconds are shown.
                    textView2.setText("");
                    // One progress step per 100 ms, so the full ten seconds maps to 100 and the
                    // bar reaches 0 at the end. Example: 3750 ms left gives 37.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that were not cancelled, so a resume repeats at most one
                    // interval.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Returning here keeps a paused or cancelled session from moving to the next
                // screen or playing sounds.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle setting defaults to on when never saved.
                if (sharedPref.getBoolean("pito", true)) {
                    // SONIDO
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // VOZ
                    // TEXTO A LEER
                    String text = getResources().getString(R.string.z11);
                    // The spoken text is the first exercise's title resource, queued just before
                    // moving to the next screen.
                    ttsManager.initQueue(text);
                }

                // Resets the bar to 0 before the screen changes.
                progressBar.setProgress(0);
                //SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(Clase6Nivel1Entreno10.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to the next screen appear instant.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task, so back from the next
                // screen does not return here.
                finishAffinity();
            }
        }.start();
        // TTS
        if (sharedPref.getBoolean("voz",true)) {
            // The start cue is queued after the timer has already begun, so speech and counting
            // run together.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    // EVENTOS ACTIVITY
    @Override
    public void onBackPressed() {
        // SALE SINCRONICAMENTE DE OTRO INTENT
        isCanceled = true;
        // Same exit as the close button: cancel the timer, finish, and reopen the session list
        // instead of the default back behaviour.
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }
    @Override
    public void onPause() {
        // The ad view only exists once the posted loadBanner has run, so it may still be null
        // here.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call; onResume resumes it only after
        // super.onResume().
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
        // Destroying the ad view releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        // If the timer is still running when the activity is destroyed, its next tick cancels it
        // and onFinish does not start another screen.
        isCanceled = true;
        // The superclass call comes last, after the ad view and the timer flag are handled.
        super.onDestroy();
    }

    // BANNER ADVIEW
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id is set before the view is added and the ad is requested.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier ad view so the container never holds two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd.
        adView.setAdSize(adSize);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container's width into density-independent pixels for an adaptive banner that
     * fits the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics give the density and, as a fallback, the full screen width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float densityValue = outMetrics.density;
        // Width in physical pixels. It is zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the screen width when the container reports zero.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp. Example: 1080 px at density 2.625 gives 411.4,
        // truncated to 411.
        int adWidth = (int) (adWidthPixels / densityValue);

        // Get adaptive banner with anchored ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // DIALOGO MENU
    public class DialogMenu {
        /**
         * An inner class, so it can call the activity's preference helpers and startActivity.
         * Creating one builds and shows the dialog.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the shapes in the layout show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // These views are looked up after setContentView; before it they would not be found.
            ImageView buttonCancelar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Closing the dialog does not resume the timer that the menu button paused.
            buttonCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A monthly subscription hides the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application context, as the other launches in this file do.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The system picks an app able to open the developer page link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // The dialog is shown last, once every button has its listener.
            dialog.show();
        }
    }
}

/*
 * Builds the screen for one ten-exercise workout plan and runs a ten-second countdown that leads
 * into the first exercise. onCreate fills the shared class layout with titles, GIFs and durations,
 * hides the unused exercise slots, wires the buttons, sets up the banner ad and the text-to-speech
 * helper. The countdown state lives in the isPaused, isCanceled and timeRemaining fields, which
 * every button handler and the timer callbacks read or write. A running countdown stops at its
 * next tick once either flag is set, and start() resumes it from the last saved remaining time.
 * When it reaches zero unpaused, the screen whistles and speaks as the settings allow, opens M1
 * and clears the task.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the pre-workout screen of this plan; the nested DialogMenu is an inner class so it
 * can reach this activity's preference helpers and startActivity.
 */
public class C8ActN2 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription flags, separate from the
     * default preferences that hold the sound and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit passed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Stays null until onCreate runs, so every voice message from start() or the pause button
     * depends on onCreate having finished first.
     */
    private TTSManager ttsManager = null;

    //progress bar
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start label until the first unpaused
     * tick clears it.
     */
    private TextView textView,textView2;

    /**
     * Both flags are read by the running timer on every tick; setting either one makes that tick
     * cancel the timer without saving a new remaining time.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (exercise tap, close, back, destroy) so a stale timer can
     * neither tick nor open the next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at ten seconds; each unpaused tick overwrites
     * it, and start() always builds the new timer from this value.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences holding the "voz" and "pito" switches; both are read with a default of
     * true, so sound and voice are on unless the user turned them off.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is private mode, so only this app reads the subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any product id never saved, so a user with no stored flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit() writes synchronously, so the flag is on disk before this call returns.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    /**
     * Order matters here: the layout must be set before any findViewById, and sharedPref and
     * ttsManager must exist before the user can press Continue or Pause.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait so a rotation never recreates the activity and resets the countdown
        // fields mid-run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        //Imagen Cabecera
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_08);

        //Titulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.planes_08);

        //Descripcion
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_08);

        //ejercicios
        // Título de cada item
        TextView text01 = findViewById(R.id.text01);
        // Each slot's title, GIF, detail extras and video id all use the same exercise resource,
        // so reordering one slot means changing all five places together.
        text01.setText(R.string.z02);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z52);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z44);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z23);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z38);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z78);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z93);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z88);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z63);

        // Contenedor para el GIF
        //Gif01
        final GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF from Gifs into its view without blocking onCreate.
        Glide.with(this)
                .load(Gifs.z02)
                .into(gif01);

        //Gif02
        final GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif02);

        //Gif03
        final GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z52)
                .into(gif03);

        //Gif04
        final GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z44)
                .into(gif04);

        //Gif05
        final GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z23)
                .into(gif05);

        //Gif06
        final GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif06);

        //Gif07
        final GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif07);

        //Gif08
        final GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z93)
                .into(gif08);

        //Gif09
        final GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z88)
                .into(gif09);

        //Gif10
        final GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z63)
                .into(gif10);

//Segundos o veces

        // Ejercicio 1
        TextView Segundos01 = findViewById(R.id.secs01);
        // Shown text only; the countdown does not read these values.
        Segundos01.setText("40");

        // Ejercicio 2
        TextView Segundos02 = findViewById(R.id.secs02);
        Segundos02.setText("40");

        // Ejercicio 3
        TextView Segundos03 = findViewById(R.id.secs03);
        Segundos03.setText("40");

        // Ejercicio 4
        TextView Segundos04 = findViewById(R.id.secs04);
        Segundos04.setText("40");

        // Ejercicio 5
        TextView Segundos05 = findViewById(R.id.secs05);
        Segundos05.setText("40");

        // Ejercicio 6
        TextView Segundos06 = findViewById(R.id.secs06);
        Segundos06.setText("40");


        // Ejercicio 7
        TextView Segundos07 = findViewById(R.id.secs07);
        Segundos07.setText("40");


        // Ejercicio 8
        TextView Segundos08 = findViewById(R.id.secs08);
        Segundos08.setText("40");


        // Ejercicio 9
        TextView Segundos09 = findViewById(R.id.secs09);
        Segundos09.setText("40");

        // Ejercicio 10
        TextView Segundos10 = findViewById(R.id.secs10);
        Segundos10.setText("40");


//Layouts

//encontrar layout
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // The shared layout provides fifteen exercise slots; this plan uses the first ten and
        // hides the rest further down.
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

        // Definir las variables locales
        final String titu01 = getString(R.string.z02);
        // Captured by the click listeners below, which is why they are final locals resolved once
        // here.
        final String des01 = getString(R.string.Desc_z02);
        final String g01 = Gifs.z02;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z52);
        final String des03 = getString(R.string.Desc_z52);
        final String g03 = Gifs.z52;

        final String titu04 = getString(R.string.z44);
        final String des04 = getString(R.string.Desc_z44);
        final String g04 = Gifs.z44;

        final String titu05 = getString(R.string.z23);
        final String des05 = getString(R.string.Desc_z23);
        final String g05 = Gifs.z23;

        final String titu06 = getString(R.string.z38);
        final String des06 = getString(R.string.Desc_z38);
        final String g06 = Gifs.z38;

        final String titu07 = getString(R.string.z78);
        final String des07 = getString(R.string.Desc_z78);
        final String g07 = Gifs.z78;

        final String titu08 = getString(R.string.z93);
        final String des08 = getString(R.string.Desc_z93);
        final String g08 = Gifs.z93;

        final String titu09 = getString(R.string.z88);
        final String des09 = getString(R.string.Desc_z88);
        final String g09 = Gifs.z88;

        final String titu10 = getString(R.string.z63);
        final String des10 = getString(R.string.Desc_z63);
        final String g10 = Gifs.z63;

        // Each exercise tap sets both flags so the pre-start countdown stops at its next tick and
        // cannot open M1 while the detail screen is showing; on return the user must press
        // Continue, which resumes from the saved remaining time.
        layoutEjer01.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        // DetailActCls reads these four extras by key, so the keys must match on
                        // both sides.
                        intent.putExtra("titulo", titu01);
                        intent.putExtra("desc", des01);
                        intent.putExtra("gif", g01);
                        intent.putExtra("video", "sNKyT22Drak");
                        startActivity(intent);
                    }
                });

        layoutEjer02.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu02);
                        intent.putExtra("desc", des02);
                        intent.putExtra("gif", g02);
                        intent.putExtra("video", "SzlE8B9SV6U");
                        startActivity(intent);
                    }
                });

        layoutEjer03.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu03);
                        intent.putExtra("desc", des03);
                        intent.putExtra("gif", g03);
                        intent.putExtra("video", "E0H8ps7zvb8");
                        startActivity(intent);
                    }
                });

        layoutEjer04.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu04);
                        intent.putExtra("desc", des04);
                        intent.putExtra("gif", g04);
                        intent.putExtra("video", "47MsLuknI1w");
                        startActivity(intent);
                    }
                });

        layoutEjer05.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu05);
                        intent.putExtra("desc", des05);
                        intent.putExtra("gif", g05);
                        intent.putExtra("video", "hovRGLJPQtU");
                        startActivity(intent);
                    }
                });

        layoutEjer06.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu06);
                        intent.putExtra("desc", des06);
                        intent.putExtra("gif", g06);
                        intent.putExtra("video", "8XToAM3I8YE");
                        startActivity(intent);
                    }
                });

        layoutEjer07.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu07);
                        intent.putExtra("desc", des07);
                        intent.putExtra("gif", g07);
                        intent.putExtra("video", "P4JLDGwpY1w");
                        startActivity(intent);
                    }
                });

        layoutEjer08.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu08);
                        intent.putExtra("desc", des08);
                        intent.putExtra("gif", g08);
                        intent.putExtra("video", "Q2eWSg5oHZw");
                        startActivity(intent);
                    }
                });

        layoutEjer09.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu09);
                        intent.putExtra("desc", des09);
                        intent.putExtra("gif", g09);
                        intent.putExtra("video", "rOk4p4_Rjdc");
                        startActivity(intent);
                    }
                });

        layoutEjer10.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        isPaused = true; // Pausar el temporizador
                        isCanceled = true; // cancelar tambien
                        // Al tocar el layout, se pasa a la siguiente actividad
                        Intent intent = new Intent(C8ActN2.this, DetailActCls.class);

                        intent.putExtra("titulo", titu10);
                        intent.putExtra("desc", des10);
                        intent.putExtra("gif", g10);
                        intent.putExtra("video", "W-whbDygCLM");
                        startActivity(intent);
                    }
                });

        //ocultar datos
        // Ocultar los layouts de los ejercicios 11 a 15
        layoutEjer11.setVisibility(View.GONE);
        // GONE rather than INVISIBLE, so the hidden slots take no space in the list.
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



        //inicia Admobs
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; the banner load is queued separately and does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Registers a test device id so requests from that device are served test ads; it applies
        // to requests made after this call.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        //crea layou para anuncio
        // Instantiate the ad container view
        adContainerView = findViewById(R.id.ad_view_container);
        // Si es cliente
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // ocultar ads
            adContainerView.setVisibility(View.GONE);
        } else {
            // mostrar ads
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container is laid out, so getAdSize can read a real
                        // width; it runs whether or not the container was hidden for a monthly
                        // subscriber.
                        loadBanner();
                    }
                });


        //programa de la barra
        // Obtener referencias a los elementos de la vista
        progressBar = findViewById(R.id.progressBar);
        //Voltear barra
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Replaced with an empty string on the first unpaused tick.
        textView2.setText(R.string.start);

        //Voz
        ttsManager = new TTSManager();
        // Created once per activity and reused for every voice message on this screen.
        ttsManager.init(this);

//cerrar layout
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Cancels before finishing so a pending timer callback cannot open M1, then opens the
        // routines list in its place.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true; // cancelar
                finish(); // Cerrar la actividad actual
                Intent intent = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(intent);
            }
        });

        //compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Only pauses, without cancelling, so the countdown can be resumed with Continue after the
        // share sheet closes.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; // Pausar el temporizador
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        //menu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The DialogMenu constructor builds and shows the dialog by itself, so the object is not
        // kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialog = new DialogMenu(C8ActN2.this);
            }
        });

//Editar usuario
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses before opening settings; changes to the voice or whistle switches there are read
        // at the next start or finish, since sharedPref is queried on each use.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Pausar el temporizador
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


//controles
        // control de preferencias generales
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Obtener el ImageView y configurar el OnClickListener para la imagen Continuar
        ImageView continuar = findViewById(R.id.continuar);
        // Every tap calls start(), which replaces any running timer; a tap while already running
        // restarts from the last saved time and announces the start again.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuar el temporizador
                start();
            }
        });

        // Obtener el ImageView y configurar el OnClickListener para la imagen Pausar
        ImageView pausa = findViewById(R.id.pausa);
        // The voice message is spoken at once, but the timer only stops at its next tick (within
        // about 100 ms) when it sees isPaused.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parar
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }
                isPaused = true; // Pausar el temporizador
            }
        });



        // Hands the launching intent to onNewIntent, the same entry a later delivery of an intent
        // would use.
        final Intent baseIntent = getIntent();
        onNewIntent(baseIntent);
    }

    // Método para iniciar el contador

    private void start() {
        // Reiniciar el estado de pausa y cancelación
        isPaused = false;
        // Both flags must be cleared before the new timer starts, or its first tick would cancel
        // it at once.
        isCanceled = false;

        // Continuar desde el tiempo restante guardado
        long millisInFuture = timeRemaining;


        // Cancelling the old timer first keeps two timers from ticking and both writing
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. Example: starting from 10000, a tick at 7350 ms left shows "7", sets
        // progress to 73 and stores 7350 for a later resume.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any tick that finds a flag set cancels instead of updating, so timeRemaining
                // keeps the value from the last unpaused tick.
                if (!isPaused && !isCanceled) {
                    // Actualizar el texto del TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // empty
                    textView2.setText("");

                    // Actualizar la progreso de la barra
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after a pause, a cancel or destroy, which would
                // otherwise start M1 from a screen the user has left.
                if (isPaused || isCanceled) {
                    return;
                }
                // Sonar pitido
                if (sharedPref.getBoolean("pito", true)) {
                    // Whistle and voice follow their own switches and can each be off while the
                    // other still runs.
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Pronunciar voz
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.z01);
                    ttsManager.initQueue(msg);
                }

                // Vaciar la barra de progreso
                progressBar.setProgress(0);

                // Pasar al primer ejercicio
                final Intent nextIntent = new Intent(C8ActN2.this, M1.class);
                // Opens the plan's first exercise without a transition animation.
                startActivity(nextIntent);
                overridePendingTransition(0, 0); // Sin animación de transición
                // Clears this activity and the others of the same affinity under it, so Back from
                // the exercises does not return to this countdown.
                finishAffinity(); // Finaliza esta actividad y las de su misma afinidad en la pila
            }
        }.start(); // No olvidar iniciar el temporizador

        // Voz
        if (sharedPref.getBoolean("voz", true)) {
            // Mensaje para iniciar el ejercicio
            String msg = getResources().getString(R.string.start2);
            ttsManager.initQueue(msg);
        }
    }


    /**
     * Same flow as the close button: cancel the countdown, finish, then open the routines list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true; // cancelar
        finish(); // Cerrar la actividad actual
        Intent intent = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(intent);
    }


    /**
     * Dialog offering a close button, a Pro link and a link to the developer's other apps; the Pro
     * button is hidden for monthly subscribers.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            // create dialog
            final Dialog dialog = new Dialog(context);
            // Title bar removed and the window background made transparent so only the custom
            // layout shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a tap outside dismisses it as the close icon does.
            dialog.setCancelable(true);
            // transparent background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // set layout
            dialog.setContentView(R.layout.dialog_menu);
            // set link button
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            // Dismisses only the dialog; the countdown stays paused until Continue is pressed.
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only the monthly subscription hides the Pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens the subscription screen with the application context as the intent source.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer page on the store via whatever app handles ACTION_VIEW
                    // for that URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // The dialog is shown from inside the constructor, so creating a DialogMenu is enough
            // to display it.
            dialog.show();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so each lifecycle hook checks it first.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call here, and resumed after it in onResume.
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so any timer callback still pending after
        // destroy does nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView each call; clearing the container first keeps repeated calls from
     * stacking banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size is computed from the container's laid-out width, which is why this runs from the
        // posted Runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, sized in dp from the
     * container width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container has not been measured or is GONE, as it is for monthly
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width when the container reports zero.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. Example: a 1080 px width at density 2.75 gives 392.7, truncated
        // to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs one fixed workout screen of fifteen exercises, each with a title, a looping GIF and a
 * 40-second label, followed by a ten-second countdown that hands off to M1 when it expires.
 * onCreate fills the list and wires every button, and start() builds the countdown. The flags
 * isPaused and isCanceled and the field timeRemaining are shared by the timer callbacks, the click
 * handlers and the lifecycle methods, which is how pausing, leaving and resuming cooperate. A
 * banner ad is loaded after layout unless a stored subscription flag says the user is subscribed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity holding the countdown state. Any handler that should stop the countdown sets one of the
 * two flags, and the running timer notices it on its next tick.
 */
public class Cl15Act extends AppCompatActivity {
    // Declaración de Variables del Contador
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left in the countdown, written on every tick that is not stopped.
     */
    private TextView textView;
    /**
     * Starts with the "start" prompt and is cleared on the first live tick, so it only shows
     * before the countdown runs.
     */
    private TextView textView2;
    // Declaración de Variables de Preferencias
    private SharedPreferences sharedPref;
    // Declaración de Variables de TTS
    private TTSManager ttsManager = null;
    // Declaración de Variables de Reinicio
    private boolean isPaused = false;
    /**
     * Set by exit, back, destroy and exercise-detail taps. Both onTick and onFinish treat it
     * exactly like isPaused, and only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left, starting at ten seconds. Each live tick overwrites it, so a later start()
     * resumes from the last tick rather than from the top.
     */
    private long timeRemaining = 10000;
    /**
     * At most one timer is kept here. start() cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    // Declaración de Variables de Banner
    private AdView adView;
    /**
     * Filled in onCreate and kept as a field because loadBanner and getAdSize run later, from a
     * posted Runnable.
     */
    private FrameLayout adContainerView;
    /**
     * Ad unit passed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file where per-item subscription booleans are kept, separate
     * from the default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Funciones de la Suscripción
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file can only be read by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call opens a new editor, so callers must chain their put and commit on the returned
     * object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An item id with no stored value reads as false, so an unknown or never-saved subscription
     * counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit() writes to disk before returning. Its boolean result is dropped, so a failed
        // write goes unnoticed.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }
    // Funcion OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so a rotation never recreates the activity and never drops the
        // running timer or its flags.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_15);
        // Asignar el título
        String titulo = getResources().getString(R.string.clases15);
        TextView tituloTextView = findViewById(R.id.titulo);
        tituloTextView.setText(titulo);
        // Asignar la descripción
        String desc = getResources().getString(R.string.Desc_clases15);
        TextView descTextView = findViewById(R.id.desc);
        descTextView.setText(desc);
        // Nombres de los nombres de los ejercicios
        TextView tituEjer01 = findViewById(R.id.text01); tituEjer01.setText(R.string.z03);
        TextView tituEjer02 = findViewById(R.id.text02); tituEjer02.setText(R.string.z33);
        TextView tituEjer03 = findViewById(R.id.text03); tituEjer03.setText(R.string.z38);
        TextView tituEjer04 = findViewById(R.id.text04); tituEjer04.setText(R.string.z39);
        TextView tituEjer05 = findViewById(R.id.text05); tituEjer05.setText(R.string.z43);
        TextView tituEjer06 = findViewById(R.id.text06); tituEjer06.setText(R.string.z49);
        TextView tituEjer07 = findViewById(R.id.text07); tituEjer07.setText(R.string.z52);
        TextView tituEjer08 = findViewById(R.id.text08); tituEjer08.setText(R.string.z55);
        TextView tituEjer09 = findViewById(R.id.text09); tituEjer09.setText(R.string.z64);
        TextView tituEjer10 = findViewById(R.id.text10); tituEjer10.setText(R.string.z65);
        TextView tituEjer11 = findViewById(R.id.text11); tituEjer11.setText(R.string.z74);
        TextView tituEjer12 = findViewById(R.id.text12); tituEjer12.setText(R.string.z78);
        TextView tituEjer13 = findViewById(R.id.text13); tituEjer13.setText(R.string.z83);
        TextView tituEjer14 = findViewById(R.id.text14); tituEjer14.setText(R.string.z32);
        TextView tituEjer15 = findViewById(R.id.text15); tituEjer15.setText(R.string.z38);
        // Cargar GIFs de los nombres de los ejercicios
        GifImageView gif01 = findViewById(R.id.gif01); Glide.with(this).load(Gifs.z03).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02); Glide.with(this).load(Gifs.z33).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03); Glide.with(this).load(Gifs.z38).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04); Glide.with(this).load(Gifs.z39).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05); Glide.with(this).load(Gifs.z43).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06); Glide.with(this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07); Glide.with(this).load(Gifs.z52).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08); Glide.with(this).load(Gifs.z55).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09); Glide.with(this).load(Gifs.z64).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10); Glide.with(this).load(Gifs.z65).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11); Glide.with(this).load(Gifs.z74).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12); Glide.with(this).load(Gifs.z78).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13); Glide.with(this).load(Gifs.z83).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14); Glide.with(this).load(Gifs.z32).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15); Glide.with(this).load(Gifs.z38).into(gif15);
        // Ingresando los segundos a los TextView de segundo
        TextView sec01 = (TextView) findViewById(R.id.secs01); sec01.setText("40");
        TextView sec02 = (TextView) findViewById(R.id.secs02); sec02.setText("40");
        TextView sec03 = (TextView) findViewById(R.id.secs03); sec03.setText("40");
        TextView sec04 = (TextView) findViewById(R.id.secs04); sec04.setText("40");
        TextView sec05 = (TextView) findViewById(R.id.secs05); sec05.setText("40");
        TextView sec06 = (TextView) findViewById(R.id.secs06); sec06.setText("40");
        TextView sec07 = (TextView) findViewById(R.id.secs07); sec07.setText("40");
        TextView sec08 = (TextView) findViewById(R.id.secs08); sec08.setText("40");
        TextView sec09 = (TextView) findViewById(R.id.secs09); sec09.setText("40");
        TextView sec10 = (TextView) findViewById(R.id.secs10); sec10.setText("40");
        TextView sec11 = (TextView) findViewById(R.id.secs11); sec11.setText("40");
        TextView sec12 = (TextView) findViewById(R.id.secs12); sec12.setText("40");
        TextView sec13 = (TextView) findViewById(R.id.secs13); sec13.setText("40");
        TextView sec14 = (TextView) findViewById(R.id.secs14); sec14.setText("40");
        TextView sec15 = (TextView) findViewById(R.id.secs15); sec15.setText("40");
        // Each row layout is clickable and opens the detail screen for its exercise.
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
        // Title, description and GIF for each row are resolved once here and captured as finals by
        // the click listeners below. Keep the index of each triple in step with the matching row
        // above.
        final String titu01  = getString(R.string.z03);
        final String des01 = getString(R.string.Desc_z03);
        final String g01 = Gifs.z03;
        final String titu02  = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;
        final String titu03  = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;
        final String titu04  = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;
        final String titu05  = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;
        final String titu06  = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        final String titu07  = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;
        final String titu08  = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;
        final String titu09  = getString(R.string.z64);
        final String des09 = getString(R.string.Desc_z64);
        final String g09 = Gifs.z64;
        final String titu10  = getString(R.string.z65);
        final String des10 = getString(R.string.Desc_z65);
        final String g10 = Gifs.z65;
        final String titu11  = getString(R.string.z74);
        final String des11 = getString(R.string.Desc_z74);
        final String g11 = Gifs.z74;
        final String titu12  = getString(R.string.z78);
        final String des12 = getString(R.string.Desc_z78);
        final String g12 = Gifs.z78;
        final String titu13  = getString(R.string.z83);
        final String des13 = getString(R.string.Desc_z83);
        final String g13 = Gifs.z83;
        final String titu14  = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;
        final String titu15  = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String g15 = Gifs.z38;

        // Every row listener sets both flags, so the countdown stops on its next tick and does not
        // resume on return. It then passes the title, description, GIF source and a video id to
        // DetailActCls under the keys "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu01);intent.putExtra("desc", des01);intent.putExtra("gif", g01);intent.putExtra("video", "x08sjIS7Q-Y");startActivity(intent);}});
        layoutEjer02.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu02);intent.putExtra("desc", des02);intent.putExtra("gif", g02);intent.putExtra("video", "R4repvKqAmw");startActivity(intent);}});
        layoutEjer03.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu03);intent.putExtra("desc", des03);intent.putExtra("gif", g03);intent.putExtra("video", "8XToAM3I8YE");startActivity(intent);}});
        layoutEjer04.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu04);intent.putExtra("desc", des04);intent.putExtra("gif", g04);intent.putExtra("video", "GzjEFH4ioqY");startActivity(intent);}});
        layoutEjer05.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu05);intent.putExtra("desc", des05);intent.putExtra("gif", g05);intent.putExtra("video", "4h8Kr1iYGqs");startActivity(intent);}});
        layoutEjer06.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu06);intent.putExtra("desc", des06);intent.putExtra("gif", g06);intent.putExtra("video", "P7nsub4t6AE");startActivity(intent);}});
        layoutEjer07.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu07);intent.putExtra("desc", des07);intent.putExtra("gif", g07);intent.putExtra("video", "E0H8ps7zvb8");startActivity(intent);}});
        layoutEjer08.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu08);intent.putExtra("desc", des08);intent.putExtra("gif", g08);intent.putExtra("video", "yadSyxuu0DA");startActivity(intent);}});
        layoutEjer09.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu09);intent.putExtra("desc", des09);intent.putExtra("gif", g09);intent.putExtra("video", "kJTcAzsC1Go");startActivity(intent);}});
        layoutEjer10.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu10);intent.putExtra("desc", des10);intent.putExtra("gif", g10);intent.putExtra("video", "BCW8kgr8D9c");startActivity(intent);}});
        layoutEjer11.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu11);intent.putExtra("desc", des11);intent.putExtra("gif", g11);intent.putExtra("video", "RbeZLKiAk50");startActivity(intent);}});
        layoutEjer12.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu12);intent.putExtra("desc", des12);intent.putExtra("gif", g12);intent.putExtra("video", "P4JLDGwpY1w");startActivity(intent);}});
        layoutEjer13.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu13);intent.putExtra("desc", des13);intent.putExtra("gif", g13);intent.putExtra("video", "gRpViqO-H6M");startActivity(intent);}});
        layoutEjer14.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu14);intent.putExtra("desc", des14);intent.putExtra("gif", g14);intent.putExtra("video", "PCZJbQdYpsI");startActivity(intent);}});
        // The fifteenth row passes the same video id as the third row, just as its title,
        // description and GIF repeat z38.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {isPaused=true;isCanceled=true;Intent intent = new Intent(Cl15Act.this, DetailActCls.class);intent.putExtra("titulo", titu15);intent.putExtra("desc", des15);intent.putExtra("gif", g15);intent.putExtra("video", "8XToAM3I8YE");startActivity(intent);}});

        // Banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for the ad SDK to initialize
        // before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {@Override public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Request configuration is set globally, before loadBanner builds any request, so it
        // applies to the banner loaded from this screen.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Pro
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {adContainerView.setVisibility(View.GONE);} else { adContainerView.setVisibility(View.VISIBLE); }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {@Override public void run() {loadBanner();}});
        // Funciones del Contador
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so the falling progress values from onTick
        // drain it from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);
        // Funciones de la TTS
        ttsManager = new TTSManager();
        // The TTS manager is set up once here, and start(), onFinish and the pause button all
        // queue speech through it.
        ttsManager.init(this);
        // Botón de EXIT
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Sets isCanceled before finishing, so a running timer cancels itself on its next tick and
        // onFinish returns early instead of opening M1 on top of the routines list.
        buttonClose.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {isCanceled=true;finish();startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));}});
        // Botón de Share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sets only isPaused, so the countdown halts while the share chooser is open and resumes
        // from timeRemaining when play is tapped.
        buttonShare.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {isPaused=true;Intent sendIntent = new Intent();sendIntent.setAction(Intent.ACTION_SEND);String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);sendIntent.setType("text/plain");Intent shareIntent = Intent.createChooser(sendIntent, "Share with");startActivity(shareIntent);}});
        // Botón Menu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown first. The DialogMenu constructor builds and shows the dialog
        // itself, so nothing needs to keep the new object.
        buttonMenu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {isPaused = true; new DialogMenu(Cl15Act.this);}});
        // Botón Configuración
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses before opening settings, so voice and whistle changes there are read by later
        // sharedPref lookups in start() and onFinish.
        buttonEditar.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {isPaused=true;startActivity(new Intent(getApplication(), UserSettingsActivity.class));}});
        // Default preferences hold the "voz" and "pito" switches, and both default to true when
        // unset. This is assigned after the listeners are wired but before any of them can run,
        // since they read it only on click.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Botón Play
        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Every tap runs start(), which clears both flags and builds a new timer from
        // timeRemaining. Tapping it after pause therefore resumes, and tapping it mid-run restarts
        // from the last saved tick.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {start();}});
        // Botón Pausa
        ImageView buttonPausa = findViewById(R.id.pausa);
        // Announces the pause when voice is on, then sets isPaused. The timer cancels on its next
        // tick at most 100 ms later, which leaves timeRemaining at the value of the last live
        // tick.
        buttonPausa.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {if (sharedPref.getBoolean("voz", true)) { String text = getResources().getString(R.string.sn_pause); ttsManager.initQueue(text); } isPaused = true;}});
        // Hands the launching intent to onNewIntent once creation is complete.
        onNewIntent(getIntent());
    }
    // Función de INICIO del Contador
    private void start() {
        // Reiniciar variables
        isPaused = false;isCanceled = false;
        // Crear el temporizador de cuenta atrás con el tiempo restante
        long timeMillis = timeRemaining;
        // Cancels any earlier timer first, so two timers never tick at once and never both write
        // timeRemaining.
        if (countDownTimer != null) { countDownTimer.cancel(); }
        // Ticks are requested every 100 ms over timeMillis. For example, a pause saved at 6300 ms
        // gives a new 6300 ms run.
        countDownTimer = new CountDownTimer(timeMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // A tick that finds either flag set cancels its own timer rather than updating, so
                // pausing needs no direct reference to the timer.
                if (!isPaused && !isCanceled) {
                    // Actualizar la cuenta atrás restante
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    // Integer division truncates. At 7350 ms left the label shows 7, and it shows
                    // 0 for the final second.
                    textView.setText(String.valueOf(secondsLeft));textView2.setText("");
                    // Actualizar la barra de progreso
                    int progress = (int) (millisUntilFinished / 100);
                    // Progress is tenths of a second left: 10000 ms gives 100, 7350 ms gives 73.
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {cancel();}
            }
            // Runs when the countdown expires without being stopped. It plays the optional whistle
            // and speech, empties the bar and moves on to M1.
            public void onFinish() {
                // Covers a flag that was set after the last tick. Leaving, pausing or destroying
                // at the very end never launches M1.
                if (isPaused || isCanceled) { return; }
                // Configuraciones de las preferencias compartidas
                if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext());}
                // The spoken text is the z03 title, which is also the first row of this routine.
                if (sharedPref.getBoolean("voz", true)) { String text = getResources().getString(R.string.z03); ttsManager.initQueue(text); }
                // Funcionamiento del Contador (TIMER)
                progressBar.setProgress(0);
                // Siguiente Activity
                Intent intent = new Intent(Cl15Act.this, M1.class);
                // M1 is started before this activity closes, so there is no gap with no screen
                // showing.
                startActivity(intent);
                // Zero resource ids suppress the transition animation between this screen and M1.
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from M1 does not come back to this countdown.
                finishAffinity();
            }
        }.start();
        // The start announcement is queued after the timer begins, so speech and countdown run
        // together.
        if (sharedPref.getBoolean("voz", true)) { String text = getResources().getString(R.string.start2); ttsManager.initQueue(text); }
    }
    // Función Volver
    @Override
    public void onBackPressed() {isCanceled=true;finish();startActivity(new Intent(this, RutinasSinEquipActivity.class));}
    // Función para el Anuncio
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call and, in onResume, resumed after it, keeping
        // the ad inside the active part of the lifecycle.
        super.onPause();
    }
    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resuming the ad does not restart the countdown. Only the play button does that.
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The AdView is released here, since each banner load creates a new one.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer still running after destruction cancel on its next tick and skip
        // onFinish, so M1 is never started from a dead activity.
        isCanceled = true;
        // The superclass call comes last, after the ad is destroyed and the flag is set.
        super.onDestroy();
    }
    // Banner
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // A new AdView is built on each call. removeAllViews below clears any earlier view, so the
        // container holds at most one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps repeated loads from stacking banners in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is read here, from the posted call after layout, so the container width is
        // normally known.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd starts the request in the background, and the shown code attaches no listener for
        // success or failure.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply both the density and the full-screen fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Zero means the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container width is zero.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels become dp by dividing by density. A 1080 px container at density 2.75 gives 392,
        // after truncation from 392.7.
        int adWidth = (int) (adWidthPixels / density);
        // The adaptive size is computed from this width for the current orientation, so its height
        // is chosen by the SDK and not by this code.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Inner, not static, class, so it can use the activity's preference helpers and call
     * startActivity directly.
     */
    public class DialogMenu {
        /**
         * All the work is in the constructor: it builds, wires and shows the dialog in one call,
         * and no reference to the dialog is kept.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed before setContentView, the order this window feature must
            // be requested in.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape
            // without the default frame around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            // Botón Cerrar
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar); buttonCerrar.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {dialog.dismiss();}});
            // Both buttons come from dialog_menu, and their lookups assume that layout defines
            // these ids.
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            // Hides the Pro button only when the monthly flag reads true. The biyearly and yearly
            // branches have empty bodies, so they leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {buttonPro.setVisibility(View.GONE);} else  if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {} else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {}
            // Opens the subscription screen from the application context while the dialog stays
            // open.
            buttonPro.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {startActivity(new Intent(getApplicationContext(), SubsActivity.class));}});
            // Opens the store page with an ACTION_VIEW intent, which the system resolves to
            // whatever app handles that web address.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")); startActivity(intent);}});
            // Shows the dialog. It is cancelable, and its close button dismisses it, which leaves
            // the countdown paused until play is tapped.
            dialog.show();
        }
    }
}

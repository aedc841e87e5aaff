package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase4Nivel1Entreno3 extends AppCompatActivity {

    /**** Subscribe Values TEST***/
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. This file holds only the subscription flags; sound options live in
     * the default preferences instead.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key)
    {
        // A key that was never saved reads as false, meaning "not subscribed".
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) // Guardar el estado de la suscripción
    {
        // commit() writes synchronously and its success result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    /**** FIN Subscribe Values TEST***/

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. Initially 10 seconds, which is 100 progress steps.
     */
    private long timeRemaining = 10000; // Guarda el tiempo que quedaba para el usuario

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    // Banner prod Pro->
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences sharedPref; // Para activar o desactivar los sonidos

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // para que quede vertical
        setContentView(R.layout.activity_clase_tabata); // La vista en la que se inicia cada actividad

        // Define el contenido por definir en la ficha
        ImageView portada = findViewById(R.id.image);
        portada.setImageResource(R.drawable.clases_b_04);
        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);

        // Titulos de los Ejercicios
        final TextView textEj1 = findViewById(R.id.text01); // Titulo del ejercicio 1
        textEj1.setText(R.string.trx_11);
        final TextView textEj2 = findViewById(R.id.text02); // Titulo del ejercicio 2
        textEj2.setText(R.string.trx_15);
        final TextView textEj3 = findViewById(R.id.text03); // Titulo del ejercicio 3
        textEj3.setText(R.string.trx_02);
        final TextView textEj4 = findViewById(R.id.text04); // Titulo del ejercicio 4
        textEj4.setText(R.string.trx_01);
        final TextView textEj5 = findViewById(R.id.text05); // Titulo del ejercicio 5
        textEj5.setText(R.string.trx_03);
        final TextView textEj6 = findViewById(R.id.text06); // Titulo del ejercicio 6
        textEj6.setText(R.string.trx_04);
        final TextView textEj7 = findViewById(R.id.text07); // Titulo del ejercicio 7
        textEj7.setText(R.string.trx_05);
        final TextView textEj8 = findViewById(R.id.text08); // Titulo del ejercicio 8
        textEj8.setText(R.string.trx_06);

        // Define el Gif URL
        final GifImageView gifImageView01 = findViewById(R.id.gif01); // Ejercicio 1
        String url01 = Gifs.trx_11;
        Glide.with(this).load(url01).into(gifImageView01);
        final GifImageView gifImageView02 = findViewById(R.id.gif02); // Ejercicio 2
        String url02 = Gifs.trx_15;
        Glide.with(this).load(url02).into(gifImageView02);
        final GifImageView gifImageView03 = findViewById(R.id.gif03); // Ejercicio 3
        String url03 = Gifs.trx_02;
        Glide.with(this).load(url03).into(gifImageView03);
        final GifImageView gifImageView04 = findViewById(R.id.gif04); // Ejercicio 4
        String url04 = Gifs.trx_01;
        Glide.with(this).load(url04).into(gifImageView04);
        final GifImageView gifImageView05 = findViewById(R.id.gif05); // Ejercicio 5
        String url05 = Gifs.trx_03;
        Glide.with(this).load(url05).into(gifImageView05);
        final GifImageView gifImageView06 = findViewById(R.id.gif06); // Ejercicio 6
        String url06 = Gifs.trx_04;
        Glide.with(this).load(url06).into(gifImageView06);
        final GifImageView gifImageView07 = findViewById(R.id.gif07); // Ejercicio 7
        String url07 = Gifs.trx_05;
        Glide.with(this).load(url07).into(gifImageView07);
        final GifImageView gifImageView08 = findViewById(R.id.gif08); // Ejercicio 8
        String url08 = Gifs.trx_06;
        Glide.with(this).load(url08).into(gifImageView08);

        // Secs de cada Ejercicio
        final TextView secs01 = findViewById(R.id.secs01); // Secs de cada ejercicio
        secs01.setText("20");
        final TextView secs02 = findViewById(R.id.secs02); // Secs de cada ejercicio
        secs02.setText("20");
        final TextView secs03 = findViewById(R.id.secs03); // Secs de cada ejercicio
        secs03.setText("20");
        final TextView secs04 = findViewById(R.id.secs04); // Secs de cada ejercicio
        secs04.setText("20");
        final TextView secs05 = findViewById(R.id.secs05); // Secs de cada ejercicio
        secs05.setText("20");
        final TextView secs06 = findViewById(R.id.secs06); // Secs de cada ejercicio
        secs06.setText("20");
        final TextView secs07 = findViewById(R.id.secs07); // Secs de cada ejercicio
        secs07.setText("20");
        final TextView secs08 = findViewById(R.id.secs08); // Secs de cada ejercicio
        secs08.setText("20");

        // Botones ir a los ejercicios
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Define el titulo del Entreno, descripción, Imagen y video de cada Ejercicio
        final String titu01 = getString(R.string.trx_11); //1
        // The description extra uses the same string resource as the title.
        final String desc01 = getString(R.string.trx_11); // Descripción
        final String gif01 = Gifs.trx_11; // URL

        final String titu02 = getString(R.string.trx_15); //2
        final String desc02 = getString(R.string.trx_15); // Descripción
        final String gif02 = Gifs.trx_15; // URL

        final String titu03 = getString(R.string.trx_02); //3
        final String desc03 = getString(R.string.trx_02); // Descripción
        final String gif03 = Gifs.trx_02; // URL

        final String titu04 = getString(R.string.trx_01); //4
        final String desc04 = getString(R.string.trx_01); // Descripción
        final String gif04 = Gifs.trx_01; // URL

        final String titu05 = getString(R.string.trx_03); //5
        final String desc05 = getString(R.string.trx_03); // Descripción
        final String gif05 = Gifs.trx_03; // URL

        final String titu06 = getString(R.string.trx_04); //6
        final String desc06 = getString(R.string.trx_04); // Descripción
        final String gif06 = Gifs.trx_04; // URL

        final String titu07 = getString(R.string.trx_05); //7
        final String desc07 = getString(R.string.trx_05); // Descripción
        final String gif07 = Gifs.trx_05; // URL

        final String titu08 = getString(R.string.trx_06); //8
        final String desc08 = getString(R.string.trx_06); // Descripción
        final String gif08 = Gifs.trx_06; // URL

        // Onclick Botones ir a los ejercicios
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                // Setting both flags makes any running countdown cancel itself on its next tick
                // before the detail screen opens. Continuar restarts it from the saved remaining
                // time.
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc" , desc01);
                intent.putExtra("gif", gif01);
                // The receiving activity looks extras up by these exact key strings, so a renamed
                // key arrives as missing. The video value is an id, not a full address.
                intent.putExtra("video", "Fk57kheTfgQ"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc" , desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "1vX7DHlMyOo"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc" , desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "S8EtXsz4uhk"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc" , desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "zo6UENcKIsg"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc" , desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "71elshiqis0"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc" , desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "YydaGr2-88o"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc" , desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "Le_HtGd7_SU"); // URL youtube
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // overview when clicked
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc" , desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "k7OD8v9VTC8"); // URL youtube
                startActivity(intent);
            }
        });

        // Initialize the Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // ID de dispositivos de prueba
        List<String> testDeviceIds =
                Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The test device list is applied globally and affects every later ad request in the app
        // process.
        MobileAds.setRequestConfiguration(configuration);

        // Banner Prod
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here, and a missing key reads as false, so
        // ads show unless that flag was saved as true.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { // Subcripciones compradas
            adContainerView.setVisibility(View.GONE); // No mostrar anuncios
        }else{
            adContainerView.setVisibility(View.VISIBLE); // Mostrar anuncios
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner(); // Carga Banner
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it visually drain from the opposite side as
        // progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start); // Iniciar

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Cancel first so a timer that is still ticking stops instead of reaching onFinish
                // and opening the workout after this screen has closed.
                isCanceled = true; // Para Cancelar el cronometro y que no se ejecute
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase4ActivityNivel_1.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops while the share chooser is open. It
                // resumes from the saved time when Continuar is pressed.
                isPaused = true; // para pausar el cronometro antes de ir al otro ejercicio
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts"); // Dirección en Play Store
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { // overview when clicked
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase4Nivel1Entreno3.this); // Para ver el Menu
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar); // Escoger Sonidos
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // para pausar el cronometro
                startActivity(new Intent(Clase4Nivel1Entreno3.this.getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anular el pausado
                start(); // iniciar cronometro de nuevo
            }
        });
        final ImageView buttonPausa = findViewById(R.id.pausa); // Pausar
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el cronometro
                if (sharedPref.getBoolean("voz", true)) { // si es true
                    String texto =  getResources().getString(R.string.sn_pause); // Pausa
                    // The pause announcement is only queued here. The timer itself stops on its
                    // next tick once isPaused is set below.
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });
        // Hands the launching intent to onNewIntent as if it had just been delivered.
        onNewIntent(getIntent());
    }

    private void start(){
        // Clearing both flags lets the timer run again after a pause or after leaving for a detail
        // screen. Each call creates a new timer, and running timers only stop themselves on a tick
        // that sees a flag set.
        isPaused = false; // Para iniciar el cronometro se usa un boolean
        isCanceled = false;
        long valueTime = timeRemaining; // El valor fijo de timeRemaining
        // Counts down from the last saved remaining time with a 100 ms tick. A fresh screen starts
        // at 10000 ms, and after a pause it resumes from the last tick's value rather than from 10
        // seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(valueTime, 100){ // Continua desde el tiempo restante
            public void onTick(long milisRestantes){
                // Pausing never stops the timer directly: the flags are read on the next tick, so
                // a running timer cancels itself at most about 100 ms after a flag is set.
                if (isPaused || isCanceled) {
                    cancel();
                }else{
                    // cualquier cosa que quieras que ocurra cada segundo, en este caso mostrar el tiempo restante
                    textView.setText(String.valueOf( milisRestantes / 1000 )); // Muestra el valor restante cada segundo hasta 0
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100 and 4300 ms gives 43, so
                    // the bar drains to 0 as the countdown ends.
                    int progress = (int) (milisRestantes/100); // Para que baje el valor de 100 a 0 y descargue la barra
                    progressBar.setProgress(progress); // Progreso del tiempo
                    // Saving the remaining time on every tick is what lets start() resume. A pause
                    // loses at most one tick's worth, about 100 ms.
                    timeRemaining = milisRestantes; // Cada onTick le paso el valor de los milisegundos restantes hasta llegar al final

                }
            }
            public void onFinish(){
                if (isPaused || isCanceled) {
                    return;
                }
                // cualquier cosa que quieras que ocurra al finalizar la cuenta regresiva
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext()); // playWhistle();
                }
                if (sharedPref.getBoolean("voz", true)) { // si es true
                    // The spoken name is exercise 1's title, matching the first exercise in the
                    // list and the first gif.
                    String texto =  getResources().getString(R.string.trx_11); // Mensaje del ejer 1
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase4Nivel1Entreno3.this, MainActivity1.class);
                startActivity(intent);
                // Zero enter and exit animations make the switch to the workout screen instant.
                overridePendingTransition(0, 0); // Para que no se vea animaciones entre vistas al ir de una a otra
                // finishAffinity() clears this task's activities, so Back from the workout does
                // not return to this countdown screen.
                finishAffinity();
            }
        }.start();
        // The "get ready" phrase is queued after the timer starts, so the countdown runs while it
        // is spoken.
        if (sharedPref.getBoolean("voz", true)) { // si es true
            String texto =  getResources().getString(R.string.start2); //Preparados...
            ttsManager.initQueue(texto);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close button: stop the countdown, close this screen and open the level
        // list explicitly.
        isCanceled = true; // Para Cancelar el cronometro y que no se ejecute
        finish();
        Intent intent = new Intent(this, Clase4ActivityNivel_1.class);
        startActivity(intent);
    }

    // **** PARA SUSCRICIONES PRO//
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed only after super.onResume().
        // Both calls are guarded because the banner is created later, in a posted callback.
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
        // Destroy the AdView.
        if (adView != null) {
            // Destroy the banner before the activity is torn down. adView stays null if the posted
            // load never ran.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps at most one banner in it if loadBanner() is called
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();

        // We are using an adaptive banner.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A container hidden for subscribers is GONE and measures 0 wide, so the fallback below
        // applies.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels when the container has no measured
            // width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp, because the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
    // **** Fin PARA SUSCRICIONES PRO //

    // **** MENU //
    public class DialogMenu {
        /**
         * Builds and shows the menu dialog in the constructor; the caller keeps no reference to
         * it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside the dialog or pressing Back also dismisses it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu); // Mi menu

            final ImageView btn_close = dialog.findViewById(R.id.buttonCerrar);
            final Button btn_prouno = dialog.findViewById(R.id.buttonPro);
            final Button btn_yotherlovesapps = dialog.findViewById(R.id.buttonOtherApps);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Subscribe Test
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { //Opcional
                btn_prouno.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) { //Opcional
                // comprados Pro dos años, no hay actualizaciones
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) { //Opcional
                // comprados pro un año, no hay actualizaciones
            }

            btn_prouno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Clase4Nivel1Entreno3.this.getApplicationContext(), SubsActivity.class));
                }
            });

            btn_yotherlovesapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // otras apps
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Página del desarrollador
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }
    // **** FIN MENU //

}

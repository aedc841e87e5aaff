/*
 * Shows a fixed list of eight suspension exercises with animated previews, runs a ten-second
 * lead-in countdown, then hands over to the workout screen. onCreate fills the views, wires every
 * button and sets up the banner; the continue button calls start(), which builds a fresh timer
 * from timeRemaining. The flags isPaused and isCanceled are set by many handlers but read only
 * inside the timer callbacks, so pausing, opening an exercise or leaving stops the countdown on
 * its next tick rather than at once. When the countdown ends unpaused, it plays the enabled cues,
 * opens MainActivity1 and finishes this activity and those beneath it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno3 extends AppCompatActivity {

    /**
     * Default preferences, read for the "voz" switch (speech cues) and the "pito" switch
     * (whistle); both count as on when never saved.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; initQueue is then called for the start, pause and end
     * cues.
     */
    private TTSManager ttsManager = null;
    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Set by the pause, share, menu, settings and exercise handlers; start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by the exercise rows, close, back and onDestroy; start() clears it, so any later start()
     * resumes the countdown.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000 (10 s) and overwritten on every tick, so
     * after a pause at 7350 ms the next start() runs from 7350 rather than from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Private file holding subscription flags, kept apart from the default preferences used for
     * the sound settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a user with no stored purchase is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subcribeItemKey) {
        return getPreferenceObject().getBoolean(subcribeItemKey, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String subcribeItemKey, boolean value) {
        getPreferenceEditObject().putBoolean(subcribeItemKey, value).commit();
    }

    /**
     * Hosts the banner; shown or hidden in onCreate from the monthly flag.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * first.
     */
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Evita cambiar orientación, asegura consistencia visual del layout
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Carga el diseño desde el archivo XML
        setContentView(R.layout.activity_clase_tabata);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);

// *** IMPLEMENTACIÓN DE TEXTVIEWS (Informativos) ***
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia5);

        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_18);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);
        // *** IMPLEMENTACIÓN DE GIFS ***
        GifImageView gif01 = ((GifImageView) findViewById(R.id.gif01));
        // Glide loads each animation from its Gifs source string asynchronously and ties the
        // request to this activity's lifecycle.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = ((GifImageView) findViewById(R.id.gif02));
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = ((GifImageView) findViewById(R.id.gif03));
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = ((GifImageView) findViewById(R.id.gif04));
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = ((GifImageView) findViewById(R.id.gif05));
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = ((GifImageView) findViewById(R.id.gif06));
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = ((GifImageView) findViewById(R.id.gif07));
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = ((GifImageView) findViewById(R.id.gif08));
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        ((TextView) findViewById(R.id.secs01)).setText("20");
        ((TextView) findViewById(R.id.secs02)).setText("20");
        ((TextView) findViewById(R.id.secs03)).setText("20");
        ((TextView) findViewById(R.id.secs04)).setText("20");
        ((TextView) findViewById(R.id.secs05)).setText("20");
        ((TextView) findViewById(R.id.secs06)).setText("20");
        ((TextView) findViewById(R.id.secs07)).setText("20");
        ((TextView) findViewById(R.id.secs08)).setText("20");

        // Each row layout opens the detail screen of its exercise.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Title, description and animation source for each row, captured by the click handlers
        // below; the description is fetched from the same string resource as the title.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;
        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;
        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;
        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;
        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;
        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

// *** IMPLEMENTACIÓN DE BUTTONS (Intent) Al pulsar el ejercicio, ve a DetailActCls ***

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            // Pausing and cancelling first makes the running countdown stop on its next tick, so
            // it cannot finish and open the workout while the detail screen is in front; continue
            // later resumes from timeRemaining. The data goes under the keys titulo, desc, gif and
            // video.
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        // Same as the first row with the second exercise's data and video id; rows three to eight
        // repeat the pattern.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });


        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Muestra en el log la versión del SDK de anuncios móviles
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //                      Inicializar el SDK de anuncios móviles
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Configura los dispositivos de prueba para las solicitudes de anuncios
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applies to ad requests built after this call, including the one in loadBanner.
        MobileAds.setRequestConfiguration(configuration);

        // *** Obtén el contenedor de FrameLayout en el que deseas colocar el banner ***
        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag from the private file decides whether the banner area takes space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(FrameLayout.GONE);
        }else{
            adContainerView.setVisibility(FrameLayout.VISIBLE);
        }

//  *** Espera hasta que se haya determinado el tamaño del diseño externo ***
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers the call until after the layout pass, so the container
                        // usually has a measured width when getAdSize reads it.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it shrink from the opposite side as the progress value
        // falls during the countdown.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);


        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops a running countdown so it cannot open the workout after the
                // level list is shown.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pause flag is set; for the timer this has the same effect as
                // cancelling, a stop on the next tick.
                isPaused = true;

                // 1. Crea el objeto Intent
                Intent intent = new Intent(Intent.ACTION_SEND);

                // 2. Define el tipo MIME del contenido
                intent.setType("text/plain");

                // 3. Define el contenido que desea compartir (enlace de la tienda)
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                // 4. Muestre el selector de la app (para dar más opciones de compartir)
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the instance is not kept.
                new DialogMenu(Clase5Nivel1Entreno3.this);

            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned during onCreate, before any click can reach start() or the pause handler, both
        // of which read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {start();}
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the pause cue only when the voice setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text1001 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text1001);
                }
                // The countdown sees this on its next tick, cancels itself and leaves
                // timeRemaining at the last ticked value for resuming.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so only the
        // inherited handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Creates a new timer on every call and cancels any previous one first, so two timers do not
     * both update the views. For example, pressing continue twice cancels the first timer, and
     * only the second counts down from the same timeRemaining.
     */
    private void start() {
        // Restablece el estado y comienza desde el tiempo restante
        isPaused = false;
        isCanceled = false;
        // Snapshot of the resume point taken before the new timer starts writing timeRemaining.
        long tiempo=timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tiempo, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancellation is checked here, so a pause or exit stops this timer on its
                // next tick, up to 100 ms after the flag is set. timeRemaining keeps the last
                // ticked value, so the next start() resumes from it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds by integer division: 7350 ms shows 7, and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress in tenths of a second: 10000 ms gives 100, 7350 ms gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guard so a paused or closed screen neither plays cues nor navigates if this
                // callback still arrives.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // The end cue speaks the name of the first exercise in the list (trx_11).
                    String text001 = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text001);
                }

                progressBar.setProgress(0);

                // Opens the workout without a transition animation, then finishAffinity finishes
                // this activity and those beneath it with the same affinity, so back from the
                // workout does not return here.
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start cue is queued right after the timer starts, on the first start and on every
        // resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text001 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text001);
        }

    }

    /**
     * Inner class, so its handlers can use the activity's startActivity and preference helpers.
     */
    public class DialogMenu {

        DialogMenu(Context context ){
            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only the dialog_menu layout is
            // visible; cancelable lets back or an outside tap dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);

            // PRO

            Button buttonPro =  dialog.findViewById(R.id.buttonPro);

            // Solo la suscripción mensual oculta el botón "PRO"; las demás se consultan sin efecto
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
                buttonPro.setVisibility(View.GONE); // Oculta el botón "PRO"
            }
            else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            Button buttonOtherApps =  dialog.findViewById(R.id.buttonOtherApps);

            // MANEJADOR DE CIERRE = -----------------------------------------------------------------------------------------
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused set; the countdown stays stopped until continue
                    // is pressed.
                    dialog.dismiss();


                }
            });

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Envío a la siguiente actividad
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    // Opens the subscription screen while the dialog stays open behind it.
                    startActivity(intent);}

            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the store web address lets the system choose a store app or a
                    // browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String nombrepaqueteplaystore = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
                    intent.setData(Uri.parse(nombrepaqueteplaystore));
                    startActivity(intent);

                }
            });

            dialog.show();



        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the countdown, finish, then open the level list.
        isCanceled = true;
        finish();

        startActivity(new Intent(Clase5Nivel1Entreno3.this, Clase5ActivityNivel_1.class));
    }



//   *** Lanzar ciclo de vida de Banner ***
@Override
public void onPause() {
    // Pauses the banner's activity along with the screen; null if the posted loadBanner has not
    // run yet.
    if (adView != null) {
        adView.pause();
    }
    super.onPause();
}

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume, mirroring the pause order.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner; the isCanceled flag then makes a countdown that is still
            // running stop before it can open the workout from a destroyed screen.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
//    *** Fin de Banner ***

//  *** Crear una función para cargar el anuncio de banner ***
//  *** 1. Creación y configuración de la vista de anuncio ***
private void loadBanner() {
    // Crear una nueva AdView con un AdSize y un ID de unidad de anuncio. Configurar AdView.

    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    // Clearing the container first keeps a single banner if loadBanner runs again.
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    // The size is set after attaching the view and before loadAd, since a banner needs its size
    // before it requests an ad.
    AdSize adSize = getAdSize();
    adView.setAdSize(adSize);


    AdRequest adRequest = new AdRequest.Builder().build();

    adView.loadAd(adRequest);
}

    //    *** 2. Obtener el tamaño del anuncio ***
// *** El método de tamaño de anuncio utilizado en el paso anterior
// *** se define con la siguiente función ***
private AdSize getAdSize() {
    // The display metrics supply both the density for converting pixels to dp and the screen width
    // fallback.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    // Usa el ancho del contenedor; si aún no está medido, el de la pantalla
    int totalWidth = adContainerView.getWidth();

    // A width of 0 means the container has not been measured yet, so the full screen width is used
    // instead.
    if (totalWidth == 0) {
        totalWidth = outMetrics.widthPixels;
    }

    int adWidthPixels = totalWidth;
    // The adaptive size call takes the width in dp: 1080 px at density 2.75 gives 392.7, truncated
    // to 392.
    int adWidth = (int) (adWidthPixels / density);

    // The SDK picks the banner height for that width in the current orientation, which this screen
    // locks to portrait.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}

}

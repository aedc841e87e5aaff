/*
 * Shows one workout day as ten exercise rows, each with a name, an animated GIF and a "35" seconds
 * label. It runs a 10-second start countdown, then opens MainActivity1 and closes the task's
 * activities. onCreate fills the views, wires the row, toolbar and timer buttons, and sets up the
 * banner ad and TTS; start() builds a fresh timer from timeRemaining each time it runs. Every
 * click handler and both timer callbacks share the isPaused and isCanceled flags: handlers only
 * set them, and the timer checks them on its next tick or at finish and stops. Subscription state
 * comes from the "MyPrfTRX" preference file, while the voice and whistle switches come from the
 * default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The handlers never stop the countdown directly; they raise a flag, and the running timer cancels
 * itself when it next ticks.
 */
public class Clase6Nivel1Entreno7 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription booleans; it is a separate
     * store from the default preferences kept in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) switches, both
     * treated as on when absent. It is assigned late in onCreate, after the buttons that read it
     * are wired, but clicks can only arrive after onCreate returns, so it is set by then.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView, textView2;

    /**
     * Created and initialised in onCreate; the pause button, start() and onFinish all queue speech
     * through this one instance.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and exercise-row buttons, and cleared only by
     * start(). While true, the timer cancels on its next tick and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Works like isPaused, but is also set by close, back and onDestroy, so a timer still running
     * after the screen goes away stops instead of launching the next screen.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept: start() cancels the previous one before replacing it, so only the
     * newest timer updates the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000. Each tick stores the latest value, so a
     * paused countdown resumes where it stopped; for example, if it is paused at 6300 ms, the next
     * start() counts 6300 ms.
     */
    private long timeRemaining = 10000;

    //!********** ADS ********** */
    private static final String TAG = "MyActivity";
    /**
     * Your ad unit id. Replace with your actual ad unit id.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until loadBanner runs after layout, which is why the lifecycle methods check it before
     * use.
     */
    private AdView adView;
    /**
     * Container for the banner; it is hidden for monthly subscribers and shown otherwise.
     */
    private FrameLayout adContainerView;
    //!********** ADS ********** */

    //! ---------------- Crear SharedPreferences -------------- */
    private SharedPreferences getPreferenceObject() {
        // Uses the application context, so the same preference file is returned whichever activity
        // asks.
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor on each call; changes are written only when the caller commits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    //! *********************************** */

    //!  ---------- SUSCRIPCIONES -----------  */
    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false when the key was never stored, so a user with no saved record is treated
        // as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and blocks until the file is saved.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    //!  --------------------------------------  */


    protected void onCreate(Bundle savedInstanceState) {
        // Sets things up in this order: content, exercise rows, ads, timer views, TTS, toolbar
        // buttons, then timer controls. The countdown does not start until the continue button is
        // pressed.
        super.onCreate(savedInstanceState);
        //* ************* ORIENTACION VERTICAL ****************
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //* ****************************************************************** *//
        setContentView(R.layout.activity_clase);

        //! IMAGE ******************************
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        //! TITULO *****************************
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);
        //! DESCRIPCION ************************
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_17);
        //! EJERCICIOS
        //! VALORES *** TEXTOS ***        
        TextView text01 = findViewById(R.id.text01);
        // Row n shows exercise n. The same ten string keys, in the same order, are reused below
        // for the GIFs and for the values sent to the detail screen, so reordering one list means
        // reordering all of them.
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
        //! VALORES *** IMAGES *** 
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF from Gifs into its row asynchronously, so the rows can appear
        // before their animations are ready.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gif10);
        //! VALORES *** TIEMPO *** 
        TextView secs01 = findViewById(R.id.secs01);
        // These labels are for display only; the countdown in start() reads timeRemaining, not
        // these values.
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        //!***************************************/
        //! LAYOUT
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

        // The shared layout has fifteen exercise rows; the last five are looked up only so they
        // can be hidden further down.
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        //!--- LISTENERS VALORES
        //*** TITULOS */
        // Anonymous listener classes can only capture final (or effectively final) locals, so
        // every value that a click handler uses is held in a final variable.
        final String titu01 = getString(R.string.trx_11);
        final String titu02 = getString(R.string.trx_15);
        final String titu03 = getString(R.string.trx_07);
        final String titu04 = getString(R.string.trx_03);
        final String titu05 = getString(R.string.trx_18);
        final String titu06 = getString(R.string.trx_13);
        final String titu07 = getString(R.string.trx_12);
        final String titu08 = getString(R.string.trx_21);
        final String titu09 = getString(R.string.trx_14);
        final String titu10 = getString(R.string.trx_22);

        //*** DESCRIPCIONES */
        final String descrip01 = getString(R.string.trx_11);
        final String descrip02 = getString(R.string.trx_15);
        final String descrip03 = getString(R.string.trx_07);
        final String descrip04 = getString(R.string.trx_03);
        final String descrip05 = getString(R.string.trx_18);
        final String descrip06 = getString(R.string.trx_13);
        final String descrip07 = getString(R.string.trx_12);
        final String descrip08 = getString(R.string.trx_21);
        final String descrip09 = getString(R.string.trx_14);
        final String descrip10 = getString(R.string.trx_22);

        //*** GIFS */
        final String g01 = Gifs.trx_11;
        final String g02 = Gifs.trx_15;
        final String g03 = Gifs.trx_07;
        final String g04 = Gifs.trx_03;
        final String g05 = Gifs.trx_18;
        final String g06 = Gifs.trx_13;
        final String g07 = Gifs.trx_12;
        final String g08 = Gifs.trx_21;
        final String g09 = Gifs.trx_14;
        final String g10 = Gifs.trx_22;

        //******************** */

        //*** LISTENER 01
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            // Each row handler stops the countdown through both flags and opens DetailActCls with
            // the row's title, description, GIF source and a video id. When the user returns, the
            // countdown stays stopped until continue is pressed, because only start() clears the
            // flags.
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", descrip01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });
        //*** LISTENER 02
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", descrip02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });
        //*** LISTENER 03 */
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", descrip03);
                i.putExtra("gif", g03);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });
        //*** LISTENER 04 */
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", descrip04);
                i.putExtra("gif", g04);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });
        //*** LISTENER 05 */
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", descrip05);
                i.putExtra("gif", g05);
                i.putExtra("video", "wh105gSfmVI");
                startActivity(i);
            }
        });
        //*** LISTENER 06 */
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", descrip06);
                i.putExtra("gif", g06);
                i.putExtra("video", "q9oUsnOHtME");
                startActivity(i);
            }
        });
        //*** LISTENER 07 */
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", descrip07);
                i.putExtra("gif", g07);
                i.putExtra("video", "0ClPx1LCoBg");
                startActivity(i);
            }
        });
        //*** LISTENER 08 */
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", descrip08);
                i.putExtra("gif", g08);
                i.putExtra("video", "WNcOTAtM6n4");
                startActivity(i);
            }
        });
        //*** LISTENER 09 */
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", descrip09);
                i.putExtra("gif", g09);
                i.putExtra("video", "fb1c0VB7pAc");
                startActivity(i);
            }
        });
        //*** LISTENER 10 */
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausar la cuenta atrás
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                /* PASAR VALORES DE LAYOUT a ACTITVITY */
                Intent i = new Intent(Clase6Nivel1Entreno7.this,
                        DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", descrip10);
                i.putExtra("gif", g10);
                i.putExtra("video", "llKOsz8iqDg");
                startActivity(i);
            }
        });


        //**************************** */
        //! EJERCICIOS DESACTIVADOS
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);
        //**************************** */

        /****************** ADS ******************* */
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation finishes asynchronously; the listener ignores the result, and the banner
        // request further down does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //* ************ INICIO DEFINICIONES ANUNCIOS **************** */
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Gather a reference to the container holding the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);

        //
        //SUBSCRIPCION
        //
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {   // Subscribed

            //OCULTAR ANUNCIOS
            adContainerView.setVisibility(View.GONE);

        } else { // Not subscribed

            //MOSTRAR ANUNCIOS
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // The banner is still built for subscribers; their container is GONE, so its width
                // reads 0 and getAdSize falls back to the screen width.
                loadBanner();
            }
        });
        /****************** FIN ADS ******************* */


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so as the progress value falls from 100 toward 0
        // the bar empties from the opposite end of its default direction.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);


        //TTS ******************************************************
        ttsManager = new TTSManager();
        // Initialised once here and reused for every spoken message on this screen.
        ttsManager.init(this);

        //CERRAR *****************************************************
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isCanceled is set here; that flag alone is enough to stop the timer on its
                // next tick.
                isCanceled = true; // Establecer la bandera cancelada a verdadera

                // Finishing and then starting the level screen replaces this screen with the level
                // list, instead of returning to whatever sat below it in the back stack.
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_1.class);
                startActivity(intent);
            }
        });
        //! COMPARTIR ***************************************************
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing also stops the countdown, and it does not resume when the chooser
                // closes.
                isPaused = true;

                // A plain-text send intent carrying the app's store link; the chooser lets the
                // user pick the target app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });
        //! MENU *******************************************************
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InflateParams")
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so nothing else is done with
                // the instance.
                Clase6Nivel1Entreno7.DialogMenu dialogMenu = new Clase6Nivel1Entreno7.DialogMenu(Clase6Nivel1Entreno7.this);
            }
        });
        //AJUSTES**********************************************
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // sharedPref values are read at each use rather than cached, so a change to "voz"
                // or "pito" takes effect the next time it is checked.
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        //CONTINUAR ******************************************
        ImageView buttonCont = findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restarts from timeRemaining, so this button acts as both start and resume.
                start();
            }
        });
        //PAUSA ******************************************
        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause is announced only when speech is enabled; the flag is set either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }

                // The timer stops on its next tick, at most about 100 ms later, and timeRemaining
                // keeps the last ticked value.
                isPaused = true; // Establecer la bandera en verdadero
            }
        });

        // Routes the launching intent through onNewIntent, the same method that receives intents
        // delivered to an existing instance.
        onNewIntent(getIntent());

    }


    /**
     * Clears both flags, replaces any running timer with one that counts timeRemaining in 100 ms
     * steps, then speaks the start message if voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false; // Restablecer la bandera cancelada
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms tick interval matches the divisor used for progress, so progress drops about
        // one unit per tick.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) { // Detener si está en pausa o cancelado
                    // Cancelling here leaves timeRemaining at the previous tick's value, so the
                    // stored time is at most one interval stale.
                    cancel();
                } else {
                    // Integer division truncates the seconds: 9950 ms shows "9", and the last
                    // second shows "0" for its whole length.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Progress is in tenths of a second: 10000 ms gives 100, and 6300 ms gives 63.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // A timer that reaches zero after a pause or close must not start the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first row's exercise name as the countdown ends.
                    String msg = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(msg);
                }

                progressBar.setProgress(0);

                // Opens the workout screen with no transition animation; finishAffinity then
                // closes this activity and the ones below it in the task that share its affinity,
                // so back does not return here.
                Intent intent = new Intent(Clase6Nivel1Entreno7.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }


        };
        // The timer starts before the start message is queued, so the countdown does not wait for
        // the speech.
        countDownTimer.start();

        // Comprueba si se debe utilizar el sonido del sistema (TTS)
        if (sharedPref.getBoolean("voz", true)) {
            String msg = getResources().getString(R.string.start2);
            ttsManager.initQueue(msg);
        }

    }

    //AL PULSAR "REGRESAR" VOLVER AL NIVEL
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; as with the close button, the flag stops the timer
        // and the level screen is started explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));


    }


    //* ************* INICIO METODOS ANUNCIOS **************** */

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            // Ordered so the ad pauses before the activity does and resumes after it.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // After the ad view is released, isCanceled makes a still-running timer stop on its
            // next tick instead of opening MainActivity1 once the activity is gone.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates the banner and loads an ad into it.
     **/
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews clears the container first, so
        // only one banner is ever attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // A default request with no extra targeting; the test device list set in onCreate still
        // applies through the global configuration.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size based on orientation.
     *
     * @return AdSize adaptive ad size.
     */
    private AdSize getAdSize() {
        // The display metrics supply the density and the full screen width, which are used to
        // convert pixels to dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // Width is 0 before layout or while the container is GONE, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive banners take their width in dp: 1080 px at density 2.625 gives 411 dp,
        // truncated by the cast.
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size picks the banner height for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //* ************* FIN METODOS ANUNCIOS **************** */

    //! ************************************************* INICIO DIALGO MENU
    public class DialogMenu {
        /**
         * Builds and shows the menu dialog inside its constructor. As an inner class it uses the
         * enclosing activity's preference helpers and startActivity.
         */
        @SuppressLint({"Range", "SetTextI18n"})
        @SuppressWarnings({"unchecked", "unused"})
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView, which is why this call
            // comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and taps outside the dialog dismiss it.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            //CERRAR ***************************
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //COMPRAS ***************************
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {   // Subscribed
                // Only a monthly subscription hides the Pro button; in every other case the button
                // stays visible and clickable.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            } else { // Not subscribed

            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            //OTRAS APPS ***************************
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer page in whichever app handles the view intent, such as a
                    // browser or the Play Store app.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // Closing the dialog does not resume the countdown; isPaused stays set until continue
            // is pressed.
            dialog.show();
        }
    }
    //! ************************************************* FIN DIALGO MENU

}

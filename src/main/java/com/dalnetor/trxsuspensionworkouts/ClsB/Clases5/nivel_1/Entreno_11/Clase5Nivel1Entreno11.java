/*
 * Shows one suspension-training session: fifteen exercise rows, each with a title, an animated
 * image loaded by Glide and a "35" label, where tapping a row opens a detail screen. A 10-second
 * countdown starts from the continue button and can be paused. When it runs out it plays a whistle
 * and speech, depending on preferences, then opens the first workout screen and closes this task's
 * activities. The click handlers, the countdown and the lifecycle callbacks share three fields,
 * isPaused, isCanceled and timeRemaining. Setting either flag stops the countdown on its next
 * tick, and start() clears both flags and resumes from the stored time. A banner ad is built after
 * layout, and its container is hidden when the monthly-subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno11 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription booleans. It is separate
     * from the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created and initialised in onCreate. It is used to queue the spoken start, pause and
     * exercise-name phrases when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    //AdView
    private AdView adView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    // Timer
    private boolean isPaused = false;
    /**
     * These flags are set by many handlers (detail rows, menu, edit, share, pause, close, back,
     * onDestroy). They are read only inside the countdown callbacks, so setting one has no effect
     * until the next tick or the finish callback.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10 000. Each tick overwrites it, so a paused
     * countdown resumes from the last tick's value. Nothing in this class resets it to 10 s.
     */
    private long timeRemaining = 10 * 1000;
    /**
     * Rotated 180 degrees in onCreate. On each tick it receives millisUntilFinished / 100, so 10
     * 000 ms maps to 100 and 5 500 ms to 55.
     */
    private ProgressBar progressBar;
    private TextView textView, textView2;

    //Obtener el valor del preferences para las suscripciones
    private  SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used, so the same file is
        // read whatever activity instance asks.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private  SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so a missing subscription entry counts as not
     * subscribed.
     */
    public  boolean getSubscribeItemValueFromPref(final String SubscribeItem) {
        return getPreferenceObject().getBoolean(SubscribeItem, false);
    }
    /**
     * commit() writes synchronously and returns only after the value is stored, unlike apply().
     */
    public  void saveSubscribeItemValueToPref(String SubscribeItem, boolean value) {
        getPreferenceEditObject().putBoolean(SubscribeItem, value).commit();
    }


    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) switches, both
     * defaulting to true. Each use calls getBoolean again, so changes made in the settings screen
     * take effect without restarting this activity.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so no rotation recreates the activity and resets the countdown state
        // mid-session.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);

        TextView desc = (TextView)findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_13);


        //Text title
        ((TextView)findViewById(R.id.text01)).setText(R.string.trx_17);
        ((TextView)findViewById(R.id.text02)).setText(R.string.trx_09);
        ((TextView)findViewById(R.id.text03)).setText(R.string.trx_03);
        ((TextView)findViewById(R.id.text04)).setText(R.string.trx_18);
        ((TextView)findViewById(R.id.text05)).setText(R.string.trx_13);
        ((TextView)findViewById(R.id.text06)).setText(R.string.trx_12);
        ((TextView)findViewById(R.id.text07)).setText(R.string.trx_19);
        ((TextView)findViewById(R.id.text08)).setText(R.string.trx_10);
        ((TextView)findViewById(R.id.text09)).setText(R.string.trx_08);
        ((TextView)findViewById(R.id.text10)).setText(R.string.trx_23);
        ((TextView)findViewById(R.id.text11)).setText(R.string.trx_21);
        ((TextView)findViewById(R.id.text12)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text13)).setText(R.string.trx_24);
        ((TextView)findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text15)).setText(R.string.trx_03);


        //Imagenes
        GifImageView img1 = (GifImageView)findViewById(R.id.gif01);
        // Each row's image is loaded from a Gifs constant. The same constant is passed again as
        // the "gif" extra when the row is tapped, so the detail screen shows the same animation.
        Glide.with(this).load(Gifs.trx_17).into(img1);
        GifImageView img2 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(img2);
        GifImageView img3 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(img3);
        GifImageView img4 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(img4);
        GifImageView img5 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(img5);
        GifImageView img6 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(img6);
        GifImageView img7 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(img7);
        GifImageView img8 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(img8);
        GifImageView img9 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_08).into(img9);
        GifImageView img10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_23).into(img10);
        GifImageView img11 = (GifImageView)findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_21).into(img11);
        GifImageView img12 = (GifImageView)findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_02).into(img12);
        GifImageView img13 = (GifImageView)findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_24).into(img13);
        GifImageView img14 = (GifImageView)findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(img14);
        GifImageView img15 = (GifImageView)findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_03).into(img15);

        //Series
        ((TextView)findViewById(R.id.secs01)).setText("35");
        ((TextView)findViewById(R.id.secs02)).setText("35");
        ((TextView)findViewById(R.id.secs03)).setText("35");
        ((TextView)findViewById(R.id.secs04)).setText("35");
        ((TextView)findViewById(R.id.secs05)).setText("35");
        ((TextView)findViewById(R.id.secs06)).setText("35");
        ((TextView)findViewById(R.id.secs07)).setText("35");
        ((TextView)findViewById(R.id.secs08)).setText("35");
        ((TextView)findViewById(R.id.secs09)).setText("35");
        ((TextView)findViewById(R.id.secs10)).setText("35");
        ((TextView)findViewById(R.id.secs11)).setText("35");
        ((TextView)findViewById(R.id.secs12)).setText("35");
        ((TextView)findViewById(R.id.secs13)).setText("35");
        ((TextView)findViewById(R.id.secs14)).setText("35");
        ((TextView)findViewById(R.id.secs15)).setText("35");

        // Rows 1 to 15 match the text01–text15, gif01–gif15 and secs01–secs15 views filled above.
        // Each row gets its own click listener below.
        LinearLayout layoutEjer01 = (LinearLayout)findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout)findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout)findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout)findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout)findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout)findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout)findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout)findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout)findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout)findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout)findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout)findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout)findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout)findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout)findViewById(R.id.layoutEjer15);

        //Habilitar click en cada layout para mostrar details del ejercicio****************************
        //Nombre del ejercicio
        final String titu01 = getString(R.string.trx_17);
        final String titu02 = getString(R.string.trx_09);
        final String titu03 = getString(R.string.trx_03);
        final String titu04 = getString(R.string.trx_18);
        final String titu05 = getString(R.string.trx_13);
        final String titu06 = getString(R.string.trx_12);
        final String titu07 = getString(R.string.trx_19);
        final String titu08 = getString(R.string.trx_10);
        final String titu09 = getString(R.string.trx_08);
        final String titu10 = getString(R.string.trx_23);
        final String titu11 = getString(R.string.trx_21);
        final String titu12 = getString(R.string.trx_02);
        final String titu13 = getString(R.string.trx_24);
        final String titu14 = getString(R.string.trx_07);
        final String titu15 = getString(R.string.trx_03);

        //Descripcion del ejercicio
        final String des01 = getString(R.string.trx_17);
        final String des02 = getString(R.string.trx_09);
        final String des03 = getString(R.string.trx_03);
        final String des04 = getString(R.string.trx_18);
        final String des05 = getString(R.string.trx_13);
        final String des06 = getString(R.string.trx_12);
        final String des07 = getString(R.string.trx_19);
        final String des08 = getString(R.string.trx_10);
        final String des09 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_23);
        final String des11 = getString(R.string.trx_21);
        final String des12 = getString(R.string.trx_02);
        final String des13 = getString(R.string.trx_24);
        final String des14 = getString(R.string.trx_07);
        final String des15 = getString(R.string.trx_03);

        //GIFS
        final String g01 = Gifs.trx_17;
        final String g02 = Gifs.trx_09;
        final String g03 = Gifs.trx_03;
        final String g04 = Gifs.trx_18;
        final String g05 = Gifs.trx_13;
        final String g06 = Gifs.trx_12;
        final String g07 = Gifs.trx_19;
        final String g08 = Gifs.trx_10;
        final String g09 = Gifs.trx_08;
        final String g10 = Gifs.trx_23;
        final String g11 = Gifs.trx_21;
        final String g12 = Gifs.trx_02;
        final String g13 = Gifs.trx_24;
        final String g14 = Gifs.trx_07;
        final String g15 = Gifs.trx_03;

        //Link YouTube
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving for the detail screen, so a running countdown
                // stops on its next tick. Coming back does not restart it; the user must press
                // continue, which clears the flags and resumes from timeRemaining.
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                // The detail screen receives four extras: "titulo", "desc", "gif" and "video". The
                // video extra is a literal identifier per row.
                intent.putExtra("video","bbwHnc35guY");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                // Rows 3 and 15 show the same exercise and pass the same title, image and video
                // identifier.
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","IOi_UpRf5a4");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","jgL64QfouPQ");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","PpHk_idgmws");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled= true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this , DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });


        //Cargar AdMod
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so the banner request below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Must be applied before any ad request is built in loadBanner, which runs later through
        // the posted runnable.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Hide the ad container for monthly subscribers.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked here. loadBanner is still posted and builds the
            // banner in either case, and getAdSize then falls back to the screen width because a
            // GONE container measures 0.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loadBanner until after the first layout pass, so getAdSize can read a real
        // container width. Until it runs, adView stays null, which is why the lifecycle methods
        // null-check it.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // The rotation is applied once here. Progress values set later are not adjusted for it.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // textView2 holds this prompt until the first tick clears it. textView shows whole seconds
        // from then on.
        textView2.setText(R.string.start);

        // Initialised with this activity as context. Speech is queued only after this point, via
        // start(), the pause button and onFinish.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Cerrar o salir del entrenamiento
        ImageView clo = (ImageView)findViewById(R.id.buttonClose);
        clo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled is set before finishing, so a countdown still ticking stops instead
                // of reaching onFinish and opening the workout screen after this activity has
                // closed.
                isCanceled = true;
                finish();
                Intent i = new Intent(getApplicationContext() , Clase5ActivityNivel_1.class);
                startActivity(i);
            }
        });

        //Botón del menu
        ImageView menu = (ImageView)findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Only isPaused is set, so dismissing the menu leaves the countdown stopped until
                // continue is pressed. The DialogMenu constructor shows the dialog itself, and no
                // reference to it is kept.
                new DialogMenu(Clase5Nivel1Entreno11.this);
            }
        });

        //Botón Editar
        ImageView edit = (ImageView)findViewById(R.id.buttonEditar);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here means that voice or whistle settings changed in the settings screen
                // apply once the user presses continue, because sharedPref is read fresh at each
                // use.
                isPaused = true;
                // Opens the settings screen.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Botón Share
        ImageView share = (ImageView)findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share chooser leaves the activity, so the countdown is paused first to keep
                // it from finishing in the background.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
                }
        });

        // It must be assigned before the continue and pause listeners can fire, because both read
        // it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ((ImageView)findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ((ImageView)findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause phrase is spoken when pause is pressed, even if no countdown is
                // running. The timer itself stops on its next tick once isPaused is true.
                if (sharedPref.getBoolean("voz", true)){
                    String tts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(tts);
                }
                // Pausing does not cancel countDownTimer directly. The tick callback sees the flag
                // and cancels itself, keeping timeRemaining at the last tick's value.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent at the end of setup.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any previous countdown and starts a new one from the stored
     * time. Speech for the start phrase is queued after the timer is started.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The local copy fixes the starting length before the new timer exists. The field itself
        // is updated by onTick through the qualified this reference.
        long timeRemaining = this.timeRemaining;

        // Cancelling the old instance keeps repeated continue presses from running two countdowns
        // at once that would both update the views and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval is 100 ms, matching the progress scale: one progress unit per 100 ms,
        // so a full 10 s run spans 100 to 0.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing is cooperative: the flags are checked here, so a running countdown
                // stops on its next tick, up to 100 ms after the flag is set. The field keeps the
                // value of the last tick, so the next start() resumes from there instead of
                // restarting at 10 s.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Integer division of the long gives steps of 100 ms. For example, 7 340 ms
                    // becomes progress 73, and the text shows 7 because 7 340 / 1000 is 7.
                    int progress = (int)(millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // The qualified name is needed because the local timeRemaining in start()
                    // would otherwise shadow the field.
                    Clase5Nivel1Entreno11.this.timeRemaining = millisUntilFinished;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // This guard stops a paused or cancelled run from playing sounds or opening the
                // next screen, even if the finish callback still arrives.
                if (isPaused || isCanceled) {
                    return;
                }
                // Each sound is gated by its own preference, so the whistle and the spoken
                // exercise name can be switched on and off separately.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String tts = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(tts);
                }

                progressBar.setProgress(0);
                // The progress bar is zeroed and then the next screen opens with no transition
                // animation.
                Intent i = new Intent(Clase5Nivel1Entreno11.this , MainActivity1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and any below it in the same task with the
                // same affinity, so going back from the workout screen does not return here.
                finishAffinity();
            }
        }.start();
        // This speech is queued right after the timer starts, so the start phrase plays as the
        // countdown begins on every call, including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)){
            String tts = getResources().getString(R.string.start2);
            ttsManager.initQueue(tts);
        }
    }

    @Override
    public void onBackPressed() {
        // This mirrors the close button: it cancels the countdown, finishes, and opens the level
        // screen.
        isCanceled = true;
        finish();
        Intent i = new Intent(this , Clase5ActivityNivel_1.class);
        startActivity(i);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so the check covers a pause that
        // happens before the first layout.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // The ad is resumed after super.onResume, reversing the order used in onPause.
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
        // Setting the flag during destruction stops a countdown that is still running, on its next
        // tick, and blocks its finish callback from starting the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Start loading the Banner ad. */
    private void loadBanner() {
        final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means that a second call replaces the earlier banner
        // instead of stacking two ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, using the container width measured once
        // layout has finished.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container is not laid out or is GONE, so the full display width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes dp, so pixels are divided by density. For example, 1080 px
        // at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so it can call the activity's preference helpers and
     * startActivity. Constructing it builds and shows the dialog in one step.
     */
    public class DialogMenu {
        @SuppressLint("CutPasteId")
        DialogMenu (Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses the dialog. Neither path clears
            // isPaused, so the countdown stays stopped.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView close = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button btnPro    = (Button) dialog.findViewById(R.id.buttonPro);
            Button btnOtherApps    = (Button) dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //Ocultar o mostrar botones segun el estado de las subscripciones
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Only the monthly flag hides the upgrade button. The biyearly and yearly checks
                // leave it visible.
                btnPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The application context is used for the Intent, but startActivity is called
                    // on the activity, so no new-task flag is needed.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // The dialog is shown last, after its content and listeners are set.
            dialog.show();
        }
    }
}

/*
 * Shows one ten-exercise suspension workout and runs the ten-second countdown that leads into it.
 * onCreate fills the shared layout with the exercise names, animations and times, and wires the
 * buttons for details, closing, sharing, the menu, settings, resuming and pausing. The countdown
 * in start() and the click handlers share two flags, isPaused and isCanceled, plus timeRemaining,
 * which holds the last ticked value so a paused countdown resumes where it stopped. When the
 * countdown ends without being paused or cancelled, it whistles and speaks the first exercise's
 * name, depending on the user's settings. It then opens M1 and closes this task's activities. A
 * banner ad is loaded once the ad container has been laid out, and the ad view follows the
 * activity's pause, resume and destroy calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Workout screen; every view reference and listener is set up in onCreate, and the countdown lives
 * only while the activity is in front.
 */
public class Clase5Nivel2Entreno13 extends AppCompatActivity {


    /**
     * Building a DialogMenu shows the menu dialog right away, so callers only construct it and
     * keep no reference.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background and missing title let the dialog_menu layout draw
            // its own frame; the views below come from that layout, so it must be set before the
            // lookups.
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A stored monthly subscription flag hides the upgrade button; the other subscription
            // ids are read from the same store without changing any view.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Starts the subscription screen from the application context, with this activity
            // still on the stack.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(i);
                }
            });

            // Opens the developer's store page through an ACTION_VIEW intent, so whichever app
            // handles the URI takes over.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // The dialog is cancelable, so it can also be closed with Back or by tapping outside,
            // besides the close icon.
            dialog.show();

        }
    }




    /**
     * Ad unit identifier given to every AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";


    private FrameLayout adContainerView;

    private AdView adView;

    /**
     * Name of the private preferences file that holds subscription flags; voice and whistle
     * settings come from the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created in onCreate and used both for the pause announcement and for what the countdown
     * speaks.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Default shared preferences, read for the "voz" (voice) and "pito" (whistle) switches; a
     * missing key counts as true.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by the pause, share, menu, settings and detail actions; the next countdown tick sees it
     * and cancels the timer, keeping timeRemaining.
     */
    private boolean isPaused = false;
    /**
     * Marks that the countdown must not move on to the workout; set on close, back, destroy and
     * when opening details, and cleared again only by start().
     */
    private boolean isCanceled = false;
    /**
     * At most one timer is live, because start() cancels the previous one before creating the
     * next.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in countdown; onTick overwrites it, so after a pause start()
     * resumes from the last tick, for example 6300 ms rather than 10000.
     */
    private long timeRemaining = 10000; //10 secs (10000)

    /**
     * Mode 0 is MODE_PRIVATE, so only this app reads the subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been saved, so users without a stored purchase are
     * treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit() writes synchronously and its result is ignored, so a failed write goes unnoticed
     * here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    /**
     * Every view lookup, listener and ad setup happens here; the countdown does not start until
     * the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //=== bloquear - orientación de la pantalla (portrait)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase is a generic workout layout with fifteen exercise slots; this screen
        // fills ten of them.
        setContentView(R.layout.activity_clase);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        TextView tituloNivel = (TextView) findViewById(R.id.titulo);
        tituloNivel.setText(R.string.dia18);

        TextView descNivel = (TextView) findViewById(R.id.desc);
        descNivel.setText(R.string.Desc_planes_11);

        // Each slot takes the exercise name string with the same suffix as the Gifs field and
        // Desc_ string used for that slot below, which keeps rows, animations and detail data
        // lined up.
        TextView text01 = (TextView) findViewById(R.id.text01); text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02); text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03); text03.setText(R.string.z23);
        TextView text04 = (TextView) findViewById(R.id.text04); text04.setText(R.string.z59);
        TextView text05 = (TextView) findViewById(R.id.text05); text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06); text06.setText(R.string.z28);
        TextView text07 = (TextView) findViewById(R.id.text07); text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08); text08.setText(R.string.z37);
        TextView text09 = (TextView) findViewById(R.id.text09); text09.setText(R.string.z89);
        TextView text10 = (TextView) findViewById(R.id.text10); text10.setText(R.string.z55);


        // Glide loads each animated exercise image asynchronously from the matching Gifs constant
        // and ties the request to this activity's lifecycle.
        GifImageView gifimageview01 = (GifImageView)findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.z11)
                .into(gifimageview01);

        GifImageView gifimageview02 = (GifImageView)findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.z15)
                .into(gifimageview02);

        GifImageView gifimageview03 = (GifImageView)findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.z23)
                .into(gifimageview03);

        GifImageView gifimageview04 = (GifImageView)findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.z59)
                .into(gifimageview04);

        GifImageView gifimageview05 = (GifImageView)findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.z38)
                .into(gifimageview05);

        GifImageView gifimageview06 = (GifImageView)findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.z28)
                .into(gifimageview06);

        GifImageView gifimageview07 = (GifImageView)findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.z102)
                .into(gifimageview07);

        GifImageView gifimageview08 = (GifImageView)findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.z37)
                .into(gifimageview08);

        GifImageView gifimageview09 = (GifImageView)findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.z89)
                .into(gifimageview09);

        GifImageView gifimageview10 = (GifImageView)findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.z55)
                .into(gifimageview10);

        //=== tiempo de los ejercicios
        TextView time01 = (TextView) findViewById(R.id.secs01); time01.setText("40");
        // The per-exercise seconds are display text only; the countdown on this screen uses
        // timeRemaining, not these values.
        TextView time02 = (TextView) findViewById(R.id.secs02); time02.setText("40");
        TextView time03 = (TextView) findViewById(R.id.secs03); time03.setText("40");
        TextView time04 = (TextView) findViewById(R.id.secs04); time04.setText("40");
        TextView time05 = (TextView) findViewById(R.id.secs05); time05.setText("40");
        TextView time06 = (TextView) findViewById(R.id.secs06); time06.setText("40");
        TextView time07 = (TextView) findViewById(R.id.secs07); time07.setText("40");
        TextView time08 = (TextView) findViewById(R.id.secs08); time08.setText("40");
        TextView time09 = (TextView) findViewById(R.id.secs09); time09.setText("40");
        TextView time10 = (TextView) findViewById(R.id.secs10); time10.setText("40");
        //=== tiempo de los ejercicios



        LinearLayout l01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        // Rows 11 to 15 are fetched only so they can be hidden further down.
        LinearLayout l02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout l03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout l04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout l05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout l06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout l07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout l08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout l09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout l10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout l11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout l12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout l13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout l14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout l15 = (LinearLayout) findViewById(R.id.layoutEjer15);



        //=== enviar INFO al activity DETAIL
        final String titu01 = getString(R.string.z11);
        // Strings are resolved once and kept final so the click listeners below can capture them.
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z23);
        final String des03 = getString(R.string.Desc_z23);
        final String g03 = Gifs.z23;

        final String titu04 = getString(R.string.z59);
        final String des04 = getString(R.string.Desc_z59);
        final String g04 = Gifs.z59;


        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z28);
        final String des06 = getString(R.string.Desc_z28);
        final String g06 = Gifs.z28;


        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z89);
        final String des09 = getString(R.string.Desc_z89);
        final String g09 = Gifs.z89;

        final String titu10 = getString(R.string.z55);
        final String des10 = getString(R.string.Desc_z55);
        final String g10 = Gifs.z55;


        // INFO
        l01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                // Opening details sets both flags, so a running countdown stops on its next tick
                // and will not launch the workout while the user reads; the continue button has to
                // be pressed again.
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                // DetailActCls receives title, description, animation and a video id under the
                // keys titulo, desc, gif and video; later rows use the same keys.
                i.putExtra("titulo", titu01); i.putExtra("desc", des01); i.putExtra("gif", g01); i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        // INFO
        l02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu02); i.putExtra("desc", des02); i.putExtra("gif", g02); i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        // INFO
        l03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu03); i.putExtra("desc", des03); i.putExtra("gif", g03); i.putExtra("video", "hovRGLJPQtU");
                startActivity(i);
            }
        });

        // INFO
        l04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu04); i.putExtra("desc", des04); i.putExtra("gif", g04); i.putExtra("video", "diViHOkOZyg");
                startActivity(i);
            }
        });

        // INFO
        l05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu05); i.putExtra("desc", des05); i.putExtra("gif", g05); i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        // INFO
        l06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu06); i.putExtra("desc", des06); i.putExtra("gif", g06); i.putExtra("video", "RpBphrBnkzM");
                startActivity(i);
            }
        });

        // INFO
        l07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu07); i.putExtra("desc", des07); i.putExtra("gif", g07); i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });

        // INFO
        l08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu08); i.putExtra("desc", des08); i.putExtra("gif", g08); i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        // INFO
        l09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu09); i.putExtra("desc", des09); i.putExtra("gif", g09); i.putExtra("video", "io7QFa_4zgk");
                startActivity(i);
            }
        });

        // INFO
        l10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno13.this, DetailActCls.class);
                i.putExtra("titulo", titu10); i.putExtra("desc", des10); i.putExtra("gif", g10); i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });


        // This workout has ten exercises, so the five spare rows in the shared layout are removed
        // from the display.
        l11.setVisibility(View.GONE);
        l12.setVisibility(View.GONE);
        l13.setVisibility(View.GONE);
        l14.setVisibility(View.GONE);
        l15.setVisibility(View.GONE);



        // The initialization callback is empty, so nothing here waits for the SDK to finish before
        // requesting an ad.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers test device ids so that requests from those devices are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        //=== no compre producto - mostrar anuncios
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { //== monthly
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container defers loadBanner until after the current layout pass, when the
        // container usually has a width; getAdSize falls back to the screen width if it is still
        // 0.
        adContainerView.post(new Runnable() { @Override public void run() { loadBanner(); } });




        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The rotation flips the bar so that it visually runs the other way as the progress value
        // drops from tick to tick.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2 = (TextView) findViewById(R.id.timer2); textView2.setText(R.string.start);
        // init TTS
        ttsManager = new TTSManager(); ttsManager.init(this);


        //=== se cierra la activity y vuelve al principal
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Cancels the countdown and returns to the level screen C5ActN2 by starting it fresh
        // rather than relying on the back stack.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });



        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Sharing pauses the countdown but does not cancel it, so continuing resumes from
        // timeRemaining.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;

                //=== compartir app
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");

                startActivity(shareIntent);
            }
        });


        // INFO --> principal - menu
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // The menu pauses the countdown first, so a running timer stops on its next tick while the
        // dialog is open.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno13.this);
            }
        });


        // INFO --> UserSettingsActivity --> editar mis datos
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Editing settings pauses the countdown; any change to the voice or whistle switches is
        // read again the next time those keys are checked.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        //=== obtenga los valores de las preferencias para ambos botones
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //=== botón seguir
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // The continue button is the only way to start or resume the countdown.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                start();
            }
        });


        //=== BOTON PAUSAR INICIO --> cuando se comienza el entrenamiento
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Speaks the pause phrase when voice is on, then sets the flag; the timer itself is
        // cancelled by the next onTick, within about 100 ms.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true) == true) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });


        // Passes the launching intent to onNewIntent as the final step of setup.
        onNewIntent(getIntent());
    }





    /**
     * Clearing both flags first lets the new timer's ticks proceed; a paused or cancelled
     * countdown resumes from timeRemaining, which is 10000 ms only on the first run.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;


        //=== contador de cuenta regresiva
        if (countDownTimer != null) {
            // Without this cancel, a second tap on continue would leave two timers ticking and
            // both could reach onFinish and open M1.
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, starting from the remaining time saved by earlier ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works by cancelling from inside the tick, so a pause only takes effect
                // on the next tick and timeRemaining keeps the last value shown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 4500 ms shows as "4" and 900 ms as "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // One progress unit per 100 ms, so 10000 ms is 100 and 4500 ms is 45.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved so that a later start() resumes from this point instead of the full
                    // ten seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Checked again because the flags can change between the last tick and the finish.
                if (isPaused || isCanceled) {
                    return;
                }
                //=== valida tipo de PITO
                if (sharedPref.getBoolean("pito", true) == true) {
                    // Whistle and voice are separate settings, each on unless saved as false.
                    SoundPool.playWhistle(getApplicationContext());
                }
                //=== valida tipo de VOZ
                if (sharedPref.getBoolean("voz", true) == true) {
                    // Announces the name of exercise one, the first exercise shown on this screen,
                    // as the workout begins.
                    String toSpeak = getResources().getString(R.string.z11);
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);

                // M1 takes over the workout; overridePendingTransition(0, 0) removes the switch
                // animation.
                Intent intent = new Intent(Clase5Nivel2Entreno13.this, M1.class);

                startActivity(intent);
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and those below it with the same affinity,
                // so Back from M1 does not come back to this countdown.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start phrase is queued after the timer starts, and only when voice is enabled.
        if (sharedPref.getBoolean("voz", true) == true){
            String toSpeak2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak2);
        }
    }




    // tan pronto como se presiona el botón Atrás, Cerrar la actividad
    @Override
    public void onBackPressed() {
        // Same exit path as the close button: stop the countdown, finish, and open C5ActN2
        // explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }




    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the checks in each
        // lifecycle method.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // The ad resumes after the activity's own resume; onPause does the reverse and pauses the
        // ad before calling super.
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
            adView.destroy();
        }
        // Setting the cancel flag makes any tick or finish that is still pending do nothing once
        // the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each time it is called and empties the container first, so only one
     * banner is attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The view must be in the container before getAdSize reads the container width below.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth() returns 0 before the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();
        // Si aún no tiene un ancho de contenedor. Usa el ancho de la pantalla.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width, which may be wider than the container.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // getCurrentOrientationAnchoredAdaptiveBannerAdSize devuelve el tamaño de anuncio basado en el ancho y la orientación actual del contenedor.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




}

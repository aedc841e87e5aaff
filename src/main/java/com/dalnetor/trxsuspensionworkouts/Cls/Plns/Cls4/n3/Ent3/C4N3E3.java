/*
 * Runs one timed interval of a suspension-training day: it fills a fixed layout with eight
 * exercises, shows a countdown that can be paused and resumed, and moves on to M1 when the
 * countdown ends. onCreate wires every view and button, while start() builds a fresh
 * CountDownTimer from timeRemaining each time the continue button is pressed. The isPaused and
 * isCanceled flags are the state shared between the buttons, the lifecycle callbacks and the
 * timer: any button that leaves the screen sets them, and the timer stops at its next tick. Spoken
 * cues, the whistle and the banner ad are switched by values in two SharedPreferences stores: the
 * default store for "voz" and "pito", and PREF_FILE for the subscription flags.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single-screen activity; the timer, the ad view and the dialog menu all live in the instance, so
 * none of them outlives it.
 */
public class C4N3E3 extends AppCompatActivity {

    /**
     * Log tag used only for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Name of the private preferences file holding the subscription booleans, read by
     * getSubscribeItemValueFromPref and written by saveSubscribeItemValueToPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * textView shows the remaining whole seconds; textView2 holds the start prompt until the first
     * tick clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;

    /**
     * Container for the adaptive banner; its laid-out width decides the ad size in getAdSize.
     */
    private FrameLayout adContainerView2;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //ORIENTACION DE LA PANTALLA VERTICAL - NO GIRATORIA
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every findViewById below depends on this layout containing the listed ids, or the casts
        // and setText calls fail with a NullPointerException.
        setContentView(R.layout.activity_clase_tabata);

        //MODIFICAMOS LA INFORMACION DE LA ACTIVIDAD
        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        TextView titu = (TextView) findViewById(R.id.titulo);
        titu.setText(R.string.dia3);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);


        //MODIFICAMOS LAS DATOS DEL LAYOUT
        TextView texto01 = (TextView) findViewById(R.id.text01);
        texto01.setText(R.string.z11);

        TextView texto02 = (TextView) findViewById(R.id.text02);
        texto02.setText(R.string.z15);

        TextView texto03 = (TextView) findViewById(R.id.text03);
        texto03.setText(R.string.z78);
        TextView texto04 = (TextView) findViewById(R.id.text04);
        texto04.setText(R.string.z01);

        TextView texto05 = (TextView) findViewById(R.id.text05);
        texto05.setText(R.string.z38);

        TextView texto06 = (TextView) findViewById(R.id.text06);
        texto06.setText(R.string.z73);

        TextView texto07 = (TextView) findViewById(R.id.text07);
        texto07.setText(R.string.z102);

        TextView texto08 = (TextView) findViewById(R.id.text08);
        texto08.setText(R.string.z37);


        //RELLENAMOS LOS GIF
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);


        //MODIFICAMOS LOS SEGUNDOS DE CADA UNO DE ELLOS
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // These labels are fixed text and are not tied to timeRemaining or to the countdown.
        secs01.setText("20");

        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("20");


        /* *************** ABRIR DETALLE DE CADA ACTIVIDAD *************** */

        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);

        // Captured as final locals so the anonymous click listeners below can read them after
        // onCreate returns.
        final String titu01 = getString(R.string.z11);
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


        //OPCIÓN01
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel itself at its next tick.
                // onFinish then returns early, so leaving for the detail screen never triggers the
                // jump to M1.
                isPaused = true;
                isCanceled = true;

                // The detail screen receives the exercise through the extras "titulo", "desc",
                // "gif" and "video". On return, pressing continue resumes from the saved
                // timeRemaining, because start() clears both flags.
                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        //OPCIÓN02
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        //OPCIÓN03
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        //OPCIÓN04
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        //OPCIÓN05
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        //OPCIÓN06
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        //OPCIÓN07
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        //OPCIÓN08
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N3E3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner load that is posted later.
        MobileAds.initialize( this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Configuración de pruebas
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The request configuration applies to every ad request made after this call, including
        // the one in loadBanner.
        MobileAds.setRequestConfiguration(configuration);


        //ADMOB ADPTIVE
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView2 = findViewById(R.id.ad_view_container);
        // A missing key reads as false, so a user with no stored monthly subscription sees the
        // container. The banner is still created by the post below either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView2.setVisibility(View.GONE);
        }else {
            adContainerView2.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so adContainerView2.getWidth() is usually
        // non-zero by then. getAdSize covers the case where it is still zero.
        adContainerView2.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //BARRA DE PROGRESO CIRCULAR
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees reverses the direction in which its fill grows or
        // shrinks.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        //TEXTO A VOZ
        ttsManager = new TTSManager();
        // ttsManager must be initialised here before any button can call initQueue, since start(),
        // the pause button and onFinish all use it.
        ttsManager.init(this);


        /********************** CERRAR ACTIVIDAD **********************/
        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before finish() so a timer that is still running cancels itself
                // at its next tick instead of opening M1 after this screen has closed.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN3.class);
                startActivity(intent);
            }
        });


        /********************** COMPARTIR UL ENLACE DE LA APP **********************/
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pause flag is set, so returning from the share chooser leaves the
                // countdown stopped until continue is pressed.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });


        /********************** MENU **********************/
        ImageView menu = (ImageView) findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the local
                // variable is never used afterwards.
                DialogMenu dialogMenu = new DialogMenu(C4N3E3.this);
            }
        });


        /********************** CONFIGURACIÓN **********************/
        ImageView editar = (ImageView) findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen can change "voz" and "pito". Both are read again every time
                // they are needed, so new values apply without restarting this activity.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // Assigned before any click can happen, so start(), onFinish and the pause listener always
        // find it set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        /********************** BOTÓN CONTINUAR **********************/
        ImageView contin = (ImageView) findViewById(R.id.continuar);
        contin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });


        /********************** BOTÓN PAUSA **********************/
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "voz" defaults to true, so spoken cues play until the user turns them off.
                if (sharedPref.getBoolean("voz", true)) {
                    //TEXTO A VOZ
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });


        /****************************** CAPTURAMOS SLEEP TIEMPO ******************************/
        onNewIntent(getIntent());


    } //ACABA ON CREATE


    /**
     * Resumes or starts the countdown from timeRemaining, which is 10000 on first use and the last
     * ticked value after a pause. Any previous timer is cancelled first, so repeated presses of
     * continue never leave two timers updating the same views.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long timeLeft = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(timeLeft, 100) {
            // Each tick checks the flags before touching the views, so a pause or cancel stops the
            // display within one step of 100.
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    //ponemos el tiempo en textView
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Example: millisUntilFinished = 7350 shows "7" and sets progress 73; the full
                    // 10000 gives progress 100. timeRemaining is then saved so the next start()
                    // resumes from 7350.
                    textView2.setText("");

                    //Calculate the percentage
                    int progress = ((int) (millisUntilFinished / 100));
                    //Set the progress circle
                    progressBar.setProgress(progress);
                    //Save Current milliseconds
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after a pause, a cancel or onDestroy, which would
                // otherwise start M1 from a screen the user already left.
                if (isPaused || isCanceled) {
                    return;
                }
                //FIN DEL INTERVALO
                if (sharedPref.getBoolean("pito", true)) {
                    //SONIDO DEL PITO DE FIN DE INTERVALO
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    //TEXTO A VOZ
                    final String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                // The bar is reset to empty because the last tick may have left a small value
                // behind.
                progressBar.setProgress(0);

                //SIGUIENTE EJERCICIO
                Intent intent = new Intent(C4N3E3.this, M1.class);
                // overridePendingTransition(0,0) removes the animation between the two screens.
                // finishAffinity then closes this activity and those below it in the same task
                // with the same affinity, so back from M1 does not return here.
                startActivity(intent);
                C4N3E3.this.overridePendingTransition(0,0);
                C4N3E3.this.finishAffinity();
            }
        };
        // The spoken start cue below is queued after the timer starts, so the count is not delayed
        // by speech.
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            //TEXTO A VOZ
            final String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    /****************************** BOTÓN REGRESAR ******************************/
    @Override
    public void onBackPressed() {
        // Same sequence as the close button: cancel the timer at its next tick, close, then open
        // C4ActN3 explicitly instead of relying on the back stack.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C4ActN3.class);
        startActivity(intent);
    }


    /****************************** VOZ - TEXTO A VOZ ******************************/
    private TTSManager ttsManager = null;


    /****************************** BARRA DE TIEMPO - CUENTA ATRÁS ******************************/
    // Declaring and initializing total time and interval time
    private boolean isPaused = false;
    /**
     * Both flags are read inside onTick, so they take effect at most one tick after they
     * change.
     */
    private boolean isCanceled = false;

    // Time remaining when the pause button is pressed, this value is used when reset to count from remaining time
    private long timeRemaining = 10000; //10 segundos --> 60000 mll = 1 minuto

    /**
     * Holds the current timer so start() can cancel it before creating a new one. It is null until
     * the first start().
     */
    private CountDownTimer countDownTimer;
    
    /**
     * Default preferences holding the "voz" and "pito" switches. These are separate from
     * PREF_FILE.
     */
    private SharedPreferences sharedPref;

    /**
     * Inner class so its listeners can call the activity's startActivity and subscription lookup.
     * Constructing it is enough to display the menu.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            // Requesting no title has to happen before setContentView, or the window feature
            // request throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the rounded shape of dialog_menu show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            //CERRAR EL DIALOG
            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            // Both buttons, like cerrar, are looked up in the dialog's own view tree, not the
            // activity's.
            Button pro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // Only the monthly flag hides the pro button. The other two branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                pro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }


            // Opens the subscription screen from the application context, on top of the dialog.
            // The dialog is not dismissed first.
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });


            // Opens the store link through ACTION_VIEW, so the system picks the app that handles
            // the URL.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ENLACE A NUESTRAS APPS DE GOOGLE PLAY
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });



            // Display the dialog
            dialog.show();

        }
    }


    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * A new editor each call. Changes are written only when the caller commits or applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any id never saved, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subsId) {
        return getPreferenceObject().getBoolean(subsId, false);
    }
    /**
     * commit() writes synchronously on the calling thread and returns whether the write succeeded.
     * That result is dropped here.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(id, value);
        editor.commit();
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks for
        // null before use.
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
        // Destroying the ad view releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        // Setting this before super.onDestroy stops a still-running timer at its next tick, and
        // makes onFinish skip opening M1.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new AdView each call, replacing any earlier one in the container. The unit id has
     * to be set before the first loadAd.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);


        //ADMOB ADPTIVE
        adContainerView2.removeAllViews();
        // The view is added before its size is set so it is attached to the container. getAdSize
        // reads the container, not adView.
        adContainerView2.addView(adView);
        // The adaptive size depends on the current orientation, which this activity fixes to
        // portrait.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous. Until it completes, the container shows an empty AdView.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // The display metrics supply density and full-screen width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width in pixels, which is 0 if layout has not run yet.
        float adWidthPixels = adContainerView2.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Example: if the container is 0 wide and the screen is 1080 px, 1080 px is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, as the adaptive size call expects. 1080 px
        // at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

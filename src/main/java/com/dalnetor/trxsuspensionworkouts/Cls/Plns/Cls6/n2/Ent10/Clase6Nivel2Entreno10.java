/*
 * Runs one workout screen with eight exercises and a ten-second countdown before the first
 * exercise starts. onCreate fills each exercise row with its name, GIF and a fixed "20" label, and
 * wires the row to DetailActCls. It also wires the toolbar buttons, sets up a banner ad that is
 * hidden for monthly subscribers, and sets up speech. Pressing continuar calls start(), which
 * builds a CountDownTimer whose callbacks update the timer text and progress bar. When the
 * countdown finishes, the timer whistles, speaks, and opens M1 in place of this task. Many click
 * handlers share the isPaused and isCanceled flags, and the timer callbacks read them. Setting
 * either flag stops the countdown on its next tick, and timeRemaining keeps the point to resume
 * from.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Keeps the countdown state in fields so that the click handlers, the timer callbacks and the
 * lifecycle methods all act on the same values.
 */
public class Clase6Nivel2Entreno10 extends AppCompatActivity {

    //BILLING
    public static final String PREF_FILE = "MyPrfTRX";

    //ADD
    private static final String TAG = "MyActivity";

    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why every lifecycle
     * method checks it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * The ad unit that loadBanner assigns to each new AdView before it requests an ad.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //GENERACION DE TIEMPO
    private TTSManager ttsManager = null;
    /**
     * Counts down as the timer ticks, at one unit per 100 ms interval, so a full ten seconds
     * starts it at 100.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, and textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause, share, menu, edit and row handlers, and cleared only in start(), so any of
     * those handlers stops the countdown until continuar is pressed again.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, row tap, destroy) so that a tick or finish
     * arriving afterwards does nothing.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer should run at a time, so start() cancels any previous instance before it
     * replaces this reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * The countdown length in milliseconds, ten seconds at first; each live tick overwrites it, so
     * a restart resumes from the last shown value rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences hold the user settings "voz" (speech) and "pito" (whistle); each is read
     * at the moment of use, so changes made in UserSettingsActivity apply without restarting.
     */
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {

        // Mode 0 is MODE_PRIVATE; subscription flags live in this named file, apart from the
        // default preferences used for settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //GETER Y SETER DE PREFERENCES
    public boolean getSubscribeItemValueFromPref(String itemName) {

        // An unknown or never-saved item reads as false, so a user with no stored flag is treated
        // as not subscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean itemValue) {

        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(itemName, itemValue);
        // commit writes synchronously and returns a success flag, which is ignored here.
        edit.commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait avoids recreation on rotation, which would otherwise drop the in-memory
        // timer and flags.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //IMAGE
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        //TITULOS
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia12);

        //DESCRIPCIÓN
        TextView descripcion = findViewById(R.id.desc);
        descripcion.setText(R.string.Desc_planes_19);

        // The eight rows use exercise keys in the order z11, z15, z78, z01, z38, z73, z102, z37,
        // and the GIFs and detail extras below follow the same order; the label and GIF for a row
        // must share its key.
        TextView c01 = findViewById(R.id.text01);
        c01.setText(R.string.z11);

        TextView c02 = findViewById(R.id.text02);
        c02.setText(R.string.z15);

        TextView c03 = findViewById(R.id.text03);
        c03.setText(R.string.z78);

        TextView c04 = findViewById(R.id.text04);
        c04.setText(R.string.z01);

        TextView c05 = findViewById(R.id.text05);
        c05.setText(R.string.z38);

        TextView c06 = findViewById(R.id.text06);
        c06.setText(R.string.z73);

        TextView c07 = findViewById(R.id.text07);
        c07.setText(R.string.z102);

        TextView c08 = findViewById(R.id.text08);
        c08.setText(R.string.z37);

        // IMAGEN
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads the GIF reference from Gifs into each GifImageView asynchronously, tied to
        // this activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        // TIEMPOS
        TextView secs01 = findViewById(R.id.secs01);
        // These per-exercise durations are display text only; nothing in this file times the
        // exercises.
        secs01.setText("20");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        //LAYOUT
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        //----TITULO 01----//
        String titu01 = getString(R.string.z11);
        // Resolved once here and captured by the row listeners below, which need effectively final
        // locals.
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;

        //----TITULO 02----//
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;

        //----TITULO 03----//
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;

        //----TITULO 04----//
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;

        //----TITULO 05----//
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;

        //----TITULO 06----//
        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;

        //----TITULO 07----//
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;

        //----TITULO 08----//
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        //CLICK EN LAYOUT
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel itself on its next tick, so
                // the countdown freezes while the detail screen is open and resumes only via
                // continuar.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);//titulo
                intent.putExtra("desc", des01);//desc
                intent.putExtra("gif", g01);//gif
                // Each row passes its own fixed video identifier; DetailActCls receives it with
                // the title, description and GIF under these four keys.
                intent.putExtra("video", "FgA3zq0ygXE");//video
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);//titulo
                intent.putExtra("desc", des02);//desc
                intent.putExtra("gif", g02);//gif
                intent.putExtra("video", "SzlE8B9SV6U");//video
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);//titulo
                intent.putExtra("desc", des03);//desc
                intent.putExtra("gif", g03);//gif
                intent.putExtra("video", "P4JLDGwpY1w");//video
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);//titulo
                intent.putExtra("desc", des04);//desc
                intent.putExtra("gif", g04);//gif
                intent.putExtra("video", "qcRAk5ydfu0");//video
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);//titulo
                intent.putExtra("desc", des05);//desc
                intent.putExtra("gif", g05);//gif
                intent.putExtra("video", "8XToAM3I8YE");//video
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);//titulo
                intent.putExtra("desc", des06);//desc
                intent.putExtra("gif", g06);//gif
                intent.putExtra("video", "CfPpScpPQVc");//video
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);//titulo
                intent.putExtra("desc", des07);//desc
                intent.putExtra("gif", g07);//gif
                intent.putExtra("video", "qWGC6RQJqGk");//video
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);//titulo
                intent.putExtra("desc", des08);//desc
                intent.putExtra("gif", g08);//gif
                intent.putExtra("video", "rOmAC7jScvU");//video
                startActivity(intent);
            }
        });

        //ADD-----------------------------------------------------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization before the banner
        // is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //TEST DEVICE
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Requests from the listed test device IDs are served test ads by the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //PREFERENCIA
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            // Only the monthly flag is checked here, and the banner is still loaded either way;
            // only the container's visibility differs.
            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container's first layout pass, so getAdSize can read its
                        // real width instead of zero.
                        loadBanner();
                    }
                });

        //CONSTRUCTOR TEMPORIZACION
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar shrink from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Prepares speech before any handler can queue text through initQueue.
        ttsManager.init(this);

        //BOTONES
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the timer cancelled before leaving, so a pending tick or finish cannot
                // open M1 after this screen has closed.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pauses before showing the share chooser so that the countdown does not finish
                // while the user is away.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // instance is the whole action.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno10.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //CONTINUAR
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Also serves as resume: start() builds a fresh timer from the saved
                // timeRemaining.
                start();
            }
        });

        //PAUSA
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speaks the pause phrase only when "voz" is on, with a default of true for users
                // who never changed it.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only sets the flag; the timer notices it on its next tick and cancels itself,
                // leaving timeRemaining at the last shown value.
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    private void start() {

        isPaused = false;
        isCanceled = false;
        // Tick period in milliseconds; it is also the divisor that converts remaining time into
        // progress units.
        final long interval = 100;
        // Without this cancel, pressing continuar twice would leave two timers updating the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts from timeRemaining, so after a pause at 6350 ms the new timer runs for 6.35
        // seconds, not 10.
        countDownTimer = new CountDownTimer(timeRemaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    timeRemaining = millisUntilFinished;
                    // Integer division truncates, e.g. 6350 ms shows "6" and any value under 1000
                    // ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 6350 / 100 gives progress 63, and the full 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / interval);
                    progressBar.setProgress(progress);
                } else {
                    // Pause and cancel only take effect on the next tick, up to 100 ms later. The
                    // timer stops itself here.
                    cancel();
                }
            }

            @Override
            public void onFinish() {

                // Guards against finishing after a pause or exit, so only an uninterrupted
                // countdown moves on.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" has been turned off; it defaults to true.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same z11 name shown in row one, before M1
                    // opens.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, M1.class);
                startActivity(intent);
                // Passing 0 and 0 disables the transition animation into M1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so Back from
                // M1 does not return to this countdown.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start phrase is queued after the timer starts, so speaking it does not delay the
        // countdown.
        if(sharedPref.getBoolean("voz", true)) {
            String text2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text2);
        }
    }

    @Override
    public void onBackPressed() {

        // Back behaves like the close button: it cancels the timer, finishes this screen and opens
        // C6ActN2.
        isCanceled = true;
        finish();

        Intent intent = new Intent(this, C6ActN2.class);
        startActivity(intent);
    }

    //CLASE DIALOG MENU
    public class DialogMenu {

        DialogMenu(Context context) {

            // Built from the passed Context and shown immediately, with a transparent background
            // so the dialog_menu layout supplies the visible shape.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing Back also dismisses it, besides
            // buttonCerrar.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            //BOTON CERRAR
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            //BOTON PRO
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // The Pro button is hidden only for the monthly flag; for the other two
                // subscription flags it stays visible.
                buttonPro.setVisibility(View.GONE);

            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {


            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens SubsActivity; the timer stays paused because the menu handler already
                    // set isPaused.
                    startActivity(new Intent(getApplicationContext(), com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity.class));

                }
            });

            //BOTON OTHER APPS
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store listing through whichever app handles
                    // ACTION_VIEW for that URI.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner while the activity is in the background; adView is null if the
            // posted loadBanner has not run yet.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner only once it exists; super.onResume runs first here, the reverse
            // of onPause.
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling here stops later timer callbacks from touching views or opening M1 after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews clears any earlier one from the
        // container before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width so that the ad request still gets a usable size.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an anchored adaptive banner height for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

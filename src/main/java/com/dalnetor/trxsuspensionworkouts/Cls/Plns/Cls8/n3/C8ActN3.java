/*
 * Shows one workout plan's ten exercises with their GIFs, a 10-second countdown before the workout
 * begins, an adaptive banner ad and a few menu actions. onCreate fills the shared layout, sends
 * exercise-row clicks to a detail screen, and wires the continue and pause buttons to start() and
 * the isPaused flag. start() builds a fresh CountDownTimer from timeRemaining; each live tick
 * updates the labels and progress bar and stores the time left, so pausing (which makes the next
 * tick cancel) and then calling start() again resumes where it stopped. When the countdown ends
 * uninterrupted, it plays a whistle and a spoken cue as the preferences allow and hands over to
 * M1. Subscription flags read from a private preferences file decide whether the banner and the
 * Pro button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The fields below are shared by onCreate's listeners, start(), the dialog and the lifecycle
 * callbacks, so any of them can stop a countdown just by setting a flag.
 */
public class C8ActN3 extends AppCompatActivity {

    /**
     * Log tag, used only for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    // BANNER
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs after layout, which is why onPause, onResume and onDestroy
     * check for null before touching it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created and initialised in onCreate before any button can be tapped; start(), onFinish and
     * the pause button queue spoken cues on it.
     */
    private TTSManager ttsManager = null;

    // Lo usamos para cancelar el ChronoMeter o lo pausamos
    private boolean isPaused = false;
    /**
     * Both flags make the next tick cancel the timer and make onFinish return without navigating,
     * and start() clears both. isCanceled is set when leaving the screen (close, back, onDestroy,
     * exercise rows); isPaused is set by pause, share, menu, settings and the exercise rows.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous countdown before making a new one; without that, two
     * timers would tick into the same labels and bar.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10000 at first. Each live tick overwrites it, so a pause
     * at 6400 ms followed by start() runs a new 6400 ms timer. Nothing resets it after the
     * countdown finishes.
     */
    private long timeRemaining = 10000;

    //Timer/Cronometro
    private TextView textView2, textView;
    private ProgressBar progressBar;

    //VOZ
    private SharedPreferences sharedPref;

    /**
     * Preferences file that stores one boolean per subscription product id; the mode 0 passed
     * below is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Obtenemos el objeto SharedPreferences en modo priv (es decir, solo la aplicacion puede acceder)
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // Obtenemos el editor de sharedPref para poder ellos hacer cambios
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        // A new editor on each call; the caller must commit or apply it for the change to be
        // stored.
        return pref.edit();
    }
    // SUSCRIPCIONES
    public boolean getSubscribeItemValueFromPref(String productId) {
        // Any product id that was never saved reads as false, so a missing flag counts as not
        // subscribed.
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit writes synchronously before returning; its boolean success result is ignored
        // here.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase has rows for fifteen exercises; this plan fills ten and hides rows 11 to
        // 15 further down.
        setContentView(R.layout.activity_clase);

        // RECURSOS
        ImageView imageView = (findViewById(R.id.image));
        // Header image, title and description identify this plan; the layout is otherwise generic.
        imageView.setImageResource(R.drawable.clases_08);
        TextView tvTitulo = (TextView) findViewById(R.id.titulo);
        tvTitulo.setText(R.string.planes_08);
        TextView tvDesc = (TextView) findViewById(R.id.desc);
        tvDesc.setText(R.string.Desc_planes_08);

        // TEXTVIEW
        ((TextView) findViewById(R.id.text01)).setText(R.string.z02);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z52);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z44);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z23);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z93);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z88);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z63);

        // GIF
        final GifImageView gifImageView01 = (GifImageView)  findViewById(R.id.gif01);
        // Row n pairs the z-string set on text n with the Gifs constant loaded here, and every
        // row's seconds label is set to "50". The same Gifs constant is later sent to the detail
        // screen as the "gif" extra, so both screens show the same animation.
        Glide.with(this).load(Gifs.z02).into(gifImageView01);
        final GifImageView gifImageView02 = (GifImageView)  findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);
        final GifImageView gifImageView03 = (GifImageView)  findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z52).into(gifImageView03);
        final GifImageView gifImageView04 = (GifImageView)  findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z44).into(gifImageView04);
        final GifImageView gifImageView05 = (GifImageView)  findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z23).into(gifImageView05);
        final GifImageView gifImageView06 = (GifImageView)  findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z38).into(gifImageView06);
        final GifImageView gifImageView07 = (GifImageView)  findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z78).into(gifImageView07);
        final GifImageView gifImageView08 = (GifImageView)  findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z93).into(gifImageView08);
        final GifImageView gifImageView09 = (GifImageView)  findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z88).into(gifImageView09);
        final GifImageView gifImageView10 = (GifImageView)  findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z63).into(gifImageView10);


        // SECS
        ((TextView) findViewById(R.id.secs01)).setText("50");
        ((TextView) findViewById(R.id.secs02)).setText("50");
        ((TextView) findViewById(R.id.secs03)).setText("50");
        ((TextView) findViewById(R.id.secs04)).setText("50");
        ((TextView) findViewById(R.id.secs05)).setText("50");
        ((TextView) findViewById(R.id.secs06)).setText("50");
        ((TextView) findViewById(R.id.secs07)).setText("50");
        ((TextView) findViewById(R.id.secs08)).setText("50");
        ((TextView) findViewById(R.id.secs09)).setText("50");
        ((TextView) findViewById(R.id.secs10)).setText("50");

        // LINEARLAYOUT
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
        // Rows 11 to 15 are fetched only so they can be set to GONE after the click listeners.
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // INTENT TITULO/DESC/GIF...
        final String titu01 = getString(R.string.z02);
        // Title, description and GIF for each row are kept in final locals so the anonymous click
        // listeners below can read them.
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

        // INTENT ACTIVITY
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags means a running countdown cancels on its next tick and
                // onFinish will not jump to M1 while the detail screen is open. Back on this
                // screen, the continue button calls start(), which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The "video" extra is an identifier string handed unchanged to DetailActCls; each
                // row passes its own.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "47MsLuknI1w");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C8ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        // LIMPIAMOS
        layoutEjer11.setVisibility(View.GONE);layoutEjer12.setVisibility(View.GONE);layoutEjer13.setVisibility(View.GONE);layoutEjer14.setVisibility(View.GONE);layoutEjer15.setVisibility(View.GONE);


        //--------------------------------------------------------------------------------------------------------------------------------------------
        // ADPTATIVE BANNER
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so the banner load posted below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // BANNER
        adContainerView = findViewById(R.id.ad_view_container);
        // Si ya tiene SUS nuestra ocultamos
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {adContainerView.setVisibility(View.GONE);}else{adContainerView.setVisibility(View.VISIBLE);}
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the container so it runs after the layout pass, when
                                // getAdSize can read the container's real width.
                                loadBanner();
                            }
                        });

        //--------------------------------------------------------------------------------------------------------------------------------------------
        // CRONOMETRO
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees so the bar runs from the opposite end as the progress value falls
        // during the countdown.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second label shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised here so speech is ready before any cue is queued by start(), onFinish or the
        // pause button.
        ttsManager.init(this);



        //--------------------------------------------------------------------------------------------------------------------------------------------
        //CERRRAR ACTIVITY
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled stops a running countdown at its next tick and keeps onFinish
                // from opening M1; the activity then finishes and opens RutinasSinEquipActivity,
                // the same as onBackPressed.
                isCanceled =true; //Cancelamos el Cronometro
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ////////////////ICONOS TOP/////////////////////
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Compartir
                isPaused = true;
                // Share only pauses (isCanceled stays false); the message is sent as plain text
                // through a system chooser so the user picks the app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //DIALOGMENU
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The countdown is paused first; DialogMenu builds and shows the dialog in its
                // constructor, so the new object is not kept.
                new DialogMenu(C8ActN3.this);
            }
        });

        //CONFIGURAR USUARIO
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Settings only pauses; continue resumes the countdown afterwards from
                // timeRemaining.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        ////////////////BUTTONS/////////////////////
        // OBTENEMOS LA VOZ PARA LANZAR UNA VOZ SI SONIDO O NO
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //CONTINUAR
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        // start() serves both to begin the first countdown and to resume after a pause or after
        // coming back from another screen.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        //PAUSA
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken when "voz" is true or absent. The timer is not cancelled
                // here; setting isPaused makes its next tick cancel it.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });


        onNewIntent(getIntent());
    } //ONCREATE //


    /**
     * Clears both flags, cancels any existing timer, starts a new one for timeRemaining with 100
     * ms ticks, then queues the start cue if "voz" is on. The cue is queued on every call, resumes
     * included.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale below: millisUntilFinished / 100 turns
        // 10000 ms into 100 and 6400 ms into 64.
        countDownTimer = new CountDownTimer(timeRemaining,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and 6400 ms shows "6".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Stored only on live ticks, so after a pause timeRemaining holds the value
                    // that was last shown.
                    timeRemaining = millisUntilFinished;
                } else {
                    // This is how pausing and cancelling actually stop the timer: the flag is
                    // checked on each tick rather than cancel() being called from the buttons.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against the countdown reaching zero after the user paused or left, so the
                // next screen is not opened unexpectedly.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when "pito" is true or absent in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z01);
                    ttsManager.initQueue(text);
                }
                // Cleared because the last tick leaves the bar at a small non-zero value.
                progressBar.setProgress(0);

                Intent intent = new Intent(C8ActN3.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and the ones below it in the task that
                // share its affinity, so pressing back from M1 does not return here.
                // overridePendingTransition(0, 0) above turns off the transition animation.
                finishAffinity();
            }
        }.start();
        // The start cue is read from R.string.start2 and spoken only when "voz" is true or absent.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    } //START//


    /**
     * Inner, not static, so its listeners can call the activity's startActivity and
     * getSubscribeItemValueFromPref.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            //Creamos el objeto Dialog
            Dialog dialog = new Dialog(context);
            // requestWindowFeature has to come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //QUITAR TITULO
            // The back key dismisses the dialog; buttonCerrar dismisses it too.
            dialog.setCancelable(true);

            // A transparent window background leaves only the dialog_menu layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//QUITAR EL FONDO DEL DIALOGO
            dialog.setContentView(R.layout.dialog_menu); // que layout cargara

            //DIALOGO ENLACES//
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button monthly_purchase_button = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
                /////// SUSCRIPCIONES //////////
            boolean subscribe_monthlyItem = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            // Only the monthly flag hides the Pro button; the biyearly and yearly lookups that
            // follow change no view.
            if (subscribe_monthlyItem) {
                monthly_purchase_button.setVisibility(View.GONE);
            } else {
                boolean subscribe_biyearlyItem = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (subscribe_biyearlyItem){
                } else {
                    boolean subscribe_yearlyItem = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    if (subscribe_yearlyItem) {
                    }
                }
            }
                //BOTON PRO
            monthly_purchase_button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Opens SubsActivity on top while the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

                //BOTON MAS APPS
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a store page with ACTION_VIEW in whichever app handles that address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // Shown last, after every listener is attached.
            dialog.show();
        }
    } //DIALOGMANU//

    @Override
    public void onBackPressed() {
        // Same as the close button: cancels the countdown, finishes and opens
        // RutinasSinEquipActivity instead of the default back behaviour.
        isCanceled =true; //Cancelamos el Cronometro
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    //Con esto hacemos que al no estar visible la app, no gaste recursos al estar adView.pause()
    @Override
    public void onPause() {
        if (adView != null) {
            // Stops ad refreshes and work while the screen is hidden; the null check covers a
            // pause before the posted loadBanner has run.
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Restarts ad refreshes after super.onResume; still skipped if no banner has been
            // created yet.
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer that ticks again after destruction sees isCanceled, cancels itself and does not
        // open M1.
        isCanceled = true;
        super.onDestroy();
    }


    // BANNER METODOS //
    private void loadBanner() {
        // A new AdView on each call; removeAllViews drops any earlier one so the container holds a
        // single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size is set before loadAd, which the adaptive banner API needs.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size from the container width converted to dp. Example: 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Get the scale factor of the density in relation to the 160 DPI standard.
        float density = outMetrics.density;

        // Determine the ad size for the ad container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Width is 0 if the container hasn't been laid out yet; the full screen width in
            // pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing pixels by density gives dp, and the int cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


} //ACTIVITY

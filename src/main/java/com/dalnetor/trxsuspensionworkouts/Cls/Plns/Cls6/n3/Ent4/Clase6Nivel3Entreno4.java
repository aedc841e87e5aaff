/*
 * Runs one workout-session screen: it lists eight exercises, each with a title, an animated image
 * and a fixed "20" label, and tapping a row opens a detail screen. A countdown starts from the
 * continue button, with optional whistle and speech, and when it finishes it opens M1 and closes
 * this screen. The listeners set up in onCreate and the countdown callbacks share three fields:
 * isPaused, isCanceled and timeRemaining. Tapping a row, pausing, sharing, opening the menu or
 * editing settings raises a flag, and the next tick cancels the timer. start() clears the flags
 * and rebuilds the timer from the saved remaining time. A banner ad is loaded into a container
 * that stays hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity whose timer state lives in instance fields, so every anonymous listener created in
 * onCreate and the countdown callbacks read and write the same values.
 */
public class Clase6Nivel3Entreno4 extends AppCompatActivity {

    /**
     * Stays null until onCreate builds and initialises it, so speech is only requested after
     * onCreate has run.
     */
    private TTSManager ttsManager = null;
    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Raised by the pause, share, menu, settings and exercise-row listeners and cleared only in
     * start(), so the countdown stays stopped until the continue button is pressed again.
     */
    private boolean isPaused = false;
    /**
     * Raised by close, back, row taps and onDestroy; onFinish checks it as well as isPaused, so
     * leaving this screen does not later open the next one.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous timer before it builds a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left on the countdown, starting at 10000 and overwritten on every tick.
     * Example: pausing when a tick reported 6300 leaves 6300 here, and pressing continue builds a
     * timer for 6300 ms instead of restarting at 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, read for the "voz" (speech) and "pito" (whistle) keys; both count as
     * enabled when the key is absent because every read passes true as the default.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of the separate private preferences file that holds subscription flags, kept apart from
     * the default preferences used for sound settings.
     */
    public static final String PREF_FILE ="MyPrfTRX";

    // método para obtener el objeto almacenado en sharedpreference
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // método que establece el acceso a nuestro sharedPreferences
    // necesario para guadar y editar los datos guardados en nuestro sharedPreferences
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        // Each call opens a fresh editor; nothing is written until that editor is committed or
        // applied.
        return pref.edit();
    }
    /* obtenemos el valor de la subscripcion guardado el la pref*/
    public boolean getSubscribeItemValueFromPref(String tipoSub) {
        SharedPreferences preferences = getPreferenceObject();
        // Returns false for a key that was never written, so an unknown subscription is treated as
        // not subscribed and ads stay visible.
        return preferences.getBoolean(tipoSub, false);
    }
    /* escribimos al la pref con el valor de la subscripcion guardado*/
    public void saveSubscribeItemValueToPref(String tipoSub, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously and returns a success flag, which is discarded here.
        editor.putBoolean(tipoSub, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Tag used for the SDK version log line below.
     */
    private static final String TAG = "MyActivity";

    // The adContainerView is a ViewGroup defined in the XML layout.
    private FrameLayout adContainerView;

    /**
     * Remains null until the posted runnable calls loadBanner, which is why each lifecycle
     * override checks for null before touching it.
     */
    private AdView adView;

    /**************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* deshabilitamos la rotacion de la pantalla del usuario */
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the findViewById calls below, which look up views inside this layout.
        setContentView(R.layout.activity_clase);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);

        // The eight rows share an index across text01..08, gif01..08, secs01..08 and
        // layoutEjer01..08; the string and Gifs entries assigned per index fix the order of
        // exercises shown.
        final TextView ejer01, ejer02, ejer03, ejer04, ejer05, ejer06, ejer07, ejer08;
        ejer01 = findViewById(R.id.text01);
        ejer01.setText(R.string.z63);
        ejer02 = findViewById(R.id.text02);
        ejer02.setText(R.string.z33);
        ejer03 = findViewById(R.id.text03);
        ejer03.setText(R.string.z38);
        ejer04 = findViewById(R.id.text04);
        ejer04.setText(R.string.z39);
        ejer05 = findViewById(R.id.text05);
        ejer05.setText(R.string.z43);
        ejer06 = findViewById(R.id.text06);
        ejer06.setText(R.string.z49);
        ejer07 = findViewById(R.id.text07);
        ejer07.setText(R.string.z52);
        ejer08 = findViewById(R.id.text08);
        ejer08.setText(R.string.z55);

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        // Every row shows the same "20" text; these labels are not linked to the countdown, which
        // runs for timeRemaining milliseconds.
        TextView s1 = findViewById(R.id.secs01);
        s1.setText("20");
        TextView s2 = findViewById(R.id.secs02);
        s2.setText("20");
        TextView s3 = findViewById(R.id.secs03);
        s3.setText("20");
        TextView s4 = findViewById(R.id.secs04);
        s4.setText("20");
        TextView s5 = findViewById(R.id.secs05);
        s5.setText("20");
        TextView s6 = findViewById(R.id.secs06);
        s6.setText("20");
        TextView s7 = findViewById(R.id.secs07);
        s7.setText("20");
        TextView s8 = findViewById(R.id.secs08);
        s8.setText("20");

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        // *****************************************************************
        final String titu01, titu02, titu03, titu04, titu05, titu06, titu07, titu08;
        titu01 = getString(R.string.z63);
        final String des01, des02, des03, des04, des05, des06, des07, des08;
        des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;
        // *****************************************************************
        titu02 = getString(R.string.z33);
        des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;
        // *****************************************************************
        titu03 = getString(R.string.z38);
        des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;
        // *****************************************************************
        titu04 = getString(R.string.z39);
        des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;
        // *****************************************************************
        titu05 = getString(R.string.z43);
        des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;
        // *****************************************************************
        titu06 = getString(R.string.z49);
        des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        // *****************************************************************
        titu07 = getString(R.string.z52);
        des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;
        // *****************************************************************
        titu08 = getString(R.string.z55);
        des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;
        // *****************************************************************

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu01);
                miIntent.putExtra("desc", des01);
                miIntent.putExtra("gif", g01);
                // Each row sends its own fixed identifier under the "video" key, together with the
                // title, description and image value captured above.
                miIntent.putExtra("video", "W-whbDygCLM");
                startActivity(miIntent);
            }
        });
        // The remaining rows repeat the first row's listener with their own index's title,
        // description, image and video identifier.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu02);
                miIntent.putExtra("desc", des02);
                miIntent.putExtra("gif", g02);
                miIntent.putExtra("video", "R4repvKqAmw");
                startActivity(miIntent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu03);
                miIntent.putExtra("desc", des03);
                miIntent.putExtra("gif", g03);
                miIntent.putExtra("video", "8XToAM3I8YE");
                startActivity(miIntent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu04);
                miIntent.putExtra("desc", des04);
                miIntent.putExtra("gif", g04);
                miIntent.putExtra("video", "GzjEFH4ioqY");
                startActivity(miIntent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu05);
                miIntent.putExtra("desc", des05);
                miIntent.putExtra("gif", g05);
                miIntent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(miIntent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu06);
                miIntent.putExtra("desc", des06);
                miIntent.putExtra("gif", g06);
                miIntent.putExtra("video", "P7nsub4t6AE");
                startActivity(miIntent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu07);
                miIntent.putExtra("desc", des07);
                miIntent.putExtra("gif", g07);
                miIntent.putExtra("video", "E0H8ps7zvb8");
                startActivity(miIntent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent miIntent = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                miIntent.putExtra("titulo", titu08);
                miIntent.putExtra("desc", des08);
                miIntent.putExtra("gif", g08);
                miIntent.putExtra("video", "yadSyxuu0DA");
                startActivity(miIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialisation; the banner load
        // is scheduled separately through the posted runnable further down.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests sent from the listed device identifier are marked as test requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the ads for monthly subscribers, show them otherwise.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // With the 180° rotation the bar drains in the opposite direction. onTick sets progress to
        // millisUntilFinished / 100, so 10000 ms gives 100 and the value falls toward 0.
        progressBar.setRotation(180);   // skew the progress bar the other way
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView)findViewById(R.id.timer2);
        // The start prompt stays in textView2 until the first tick clears it.
        textView2.setText(R.string.start);

        // Voz
        ttsManager = new TTSManager();
        // The manager is initialised with this activity before any call to initQueue, which queues
        // text to be spoken.
        ttsManager.init(this);

        // Menu
        ImageView btnClose = findViewById(R.id.buttonClose);
        // Raises isCanceled before finishing so a pending onFinish does nothing, then opens
        // C6ActN3 explicitly instead of relying on the back stack.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent miIntent = new Intent(getApplicationContext(), C6ActN3.class);
                startActivity(miIntent);
            }
        });
        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing before the chooser opens means the countdown stays stopped after sharing
                // until continue is pressed.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView btnMenu = findViewById(R.id.buttonMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The dialog builds and shows itself inside its constructor, so creating the
                // object is all this listener needs to do.
                DialogMenu dlgMenu = new DialogMenu(Clase6Nivel3Entreno4.this);
            }
        });
        ImageView btnEditar = findViewById(R.id.buttonEditar);
        btnEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Pito
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnContinuar = findViewById(R.id.continuar);
        // Continue and resume are the same action: start() rebuilds the timer from whatever
        // timeRemaining currently holds.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });
        ImageView btnPausa = findViewById(R.id.pausa);
        btnPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause phrase is only spoken when speech is enabled; the pause flag is raised
                // either way.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with one lasting timeRemaining that ticks
     * every 100 ms, and starts it. It then announces the start phrase when speech is enabled, so
     * the phrase is spoken on every resume as well as on the first start.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long millisInFuture = timeRemaining;
        long countDownInterval = 100;
        // Cancelling first keeps repeated continue presses from leaving an earlier timer running
        // alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // Pausing and cancelling both work through this check on each tick; timeRemaining
                // keeps the value from the last tick that passed it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division rounds down: 9950 ms shows "9", so the label reads 0 during
                    // the final second.
                    String text = String.valueOf(millisUntilFinished / 1000);
                    textView.setText(text);
                    textView2.setText("");
                    // The bar runs in 100 ms units, e.g. 6300 ms left gives progress 63.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // Returns early when paused or canceled so the next screen is not opened after the
            // user has stopped or left. Otherwise it plays the whistle and speaks the first
            // exercise's title if those settings are on, empties the bar, and opens M1.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel3Entreno4.this, M1.class);
                startActivity(intent);
                /* Quita animación entre actividades */
                overridePendingTransition(0, 0);
                /* Cierra por completo la app */
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Setting isCanceled before finishing keeps a running countdown from opening the next
        // screen.
        isCanceled = true;
        finish();
        Intent miIntent = new Intent(this, C6ActN3.class);
        startActivity(miIntent);
    }


    // ***************************************************************
    /** Calls the superclass onPause* method and the adView pause method */
    @Override
    public void onPause() {
        // The ad view is paused before the superclass call and resumed after it in onResume, so it
        // is inactive while the activity is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Calls the superclass onResume method and the adView resume method */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Calls the superclass onDestroy* method and the adView destroy method */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen canceled so any timer still running stops at its next tick and its
        // onFinish returns without opening a screen.
        isCanceled = true;
        super.onDestroy();
    }
    // ***************************************************************

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves exactly one ad view in it even if this method runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (or height) and use it (in dp) for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // density is pixels per dp, used below to convert the pixel width into the dp width the
        // adaptive size expects.
        float scale = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;

        // Example: 1080 px at density 2.75 gives about 392.7 dp, which the cast below truncates to
        // 392.
        float adWidth = (adWidthPixels / scale);

        // Returns an anchored adaptive banner size for that width in the current orientation; the
        // SDK chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
    }

    /**
     * A non-static inner class, so it can call the activity's startActivity, getApplicationContext
     * and subscription lookup directly.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);

            /*set content view*/
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key also dismisses the dialog, in addition to the close
            // icon.
            dialog.setCancelable(true);
            // A transparent window background lets only the dialog_menu layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // get references to the Views in the dialog layout
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // if button is clicked, close the custom dialog
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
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

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_VIEW with this Play Store URI opens it in whichever app handles it,
                    // such as the store app or a browser.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown last, after every listener and visibility change is in place.
            dialog.show();
        }
    }
}

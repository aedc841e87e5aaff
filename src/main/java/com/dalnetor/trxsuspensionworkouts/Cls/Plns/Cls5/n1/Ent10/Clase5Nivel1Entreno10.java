/*
 * Shows one workout day: a header image, title and description, eight exercise rows (label,
 * animated GIF and a fixed "20" seconds), and a 10-second countdown that leads into the session.
 * start() builds a timer whose ticks update the number and the progress bar and store the time
 * left in timeRemaining. Pausing, leaving or closing only sets isPaused or isCanceled, and the
 * next tick cancels the timer, so pressing continue resumes from the stored time. If the countdown
 * runs out untouched, it plays a whistle and speaks according to the default preferences, then
 * opens M1 and finishes the task's activities. Subscription flags kept in a private preferences
 * file hide the banner container and the Pro button in the menu dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single-screen activity; all state below lives only as long as this instance and is not saved
 * across recreation.
 */
public class Clase5Nivel1Entreno10 extends AppCompatActivity {

    /**
     * Default shared preferences holding the user settings "voz" (spoken cues) and "pito"
     * (whistle), both read with a default of true; assigned in onCreate before the continue and
     * pause buttons are wired, so start() never sees it null.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; every spoken cue in this screen is queued through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Both flags are read by the running timer on every tick, and either one being true makes it
     * cancel itself; only start() clears them, so every path that stops the countdown just sets
     * one of them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Always the newest timer made by start(); an older timer that is still ticking compares
     * itself against this field and cancels itself when they differ.
     */
    private CountDownTimer countDownTimer;
    /**
     * Overwritten on every tick with the time left, so a pause at 6300 ms followed by continue
     * builds a new timer of 6300 ms instead of starting over from 10000.
     */
    private long timeRemaining = 10000; // Vrijeme u milisekundama

    /**
     * Private file for subscription flags, separate from the default preferences used for the
     * voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call opens a fresh editor; callers must commit or apply it themselves.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    //for get value from preference using key
    public boolean getSubscribeItemValueFromPref(String key) {
        // Keys are subscription product ids from SubsActivity; a key never saved reads as false,
        // so a new install is treated as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }
    //for save value in preference using key and value
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean success result is
        // ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /** The view shown if the ad is loaded. */
    private AdView adView;

    /** The container to display the ad view. */
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Fills the static layout, wires every button and row, sets up ads and text-to-speech, but
     * does not start the countdown; that waits for the continue button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ImageView image;
        GifImageView gif01, gif02, gif03, gif04, gif05, gif06, gif07, gif08;
        TextView titulo, desc;
        TextView text01, text02, text03, text04, text05, text06, text07, text08;
        TextView secs01, secs02, secs03, secs04, secs05, secs06, secs07, secs08;

        super.onCreate(savedInstanceState);

        // Bloquear la orientación de la interfaz de usuario
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        image = findViewById(R.id.image);
        // Same layout is shared by other workout days; each activity injects its own image, title,
        // description and exercise list.
        image.setImageResource(R.drawable.clases_05);

        titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);

        desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_19);

        text01 = findViewById(R.id.text01);
        // The eight rows in order use z11, z15, z78, z01, z38, z73, z102 and z37; the same key is
        // used again for the GIF and for the detail screen below, so changing an exercise means
        // changing all three places.
        text01.setText(R.string.z11);
        text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);

        gif01 = findViewById(R.id.gif01);
        // Gifs fields are strings that Glide loads into each GifImageView, tied to this activity's
        // lifecycle through Glide.with(this).
        Glide.with(this).load(Gifs.z11).into(gif01);

        gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        
        gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        secs01 = findViewById(R.id.secs01);
        // Plain display text only; the countdown here always runs for timeRemaining, not for these
        // values.
        secs01.setText("20");
        secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Captured by the anonymous listeners below, which is possible because these locals are
        // never reassigned and are therefore effectively final.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Setting both flags makes the running countdown cancel at its next tick, so it
                // cannot finish and jump to M1 while the detail screen is open; timeRemaining
                // keeps the point reached.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video value is a fixed identifier passed on unchanged; DetailActCls is
                // expected to read the four extras "titulo", "desc", "gif" and "video".
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation completes asynchronously; the empty callback means nothing here waits for
        // it before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Test device IDs for banner testing.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies to every ad request made after this call, including the one built in loadBanner.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly subscription flag alone decides whether the ad area takes space in the
        // layout.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else
        {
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its drawing direction, so the shrinking progress
        // value empties it from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start label until the first tick clears this view and the seconds appear in
        // textView.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Must run before any initQueue call; the first spoken cue comes only after a button
        // press.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Cancelling first stops the timer's next tick and keeps onFinish from starting M1
                // after this screen has been left for C5ActN1.
                isCanceled = true;
                // Cerrar la actividad actual y regresar a la actividad principal
                finish();
                // Abrir la actividad principal
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; the countdown stops at its next tick and needs the continue button
                // to resume after sharing.
                isPaused = true;
                String shareBodyText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor itself builds and shows the dialog, so no further call on cdd is
                // needed.
                DialogMenu cdd = new DialogMenu(Clase5Nivel1Entreno10.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing keeps the countdown from finishing while the settings screen is in
                // front.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned after the listeners above, which is enough because they only read it on a later
        // click.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new timer from the saved time left; an earlier one still
                // running notices it is no longer countDownTimer and cancels itself.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cue is spoken before the flag is set; the timer itself stops at its next
                // tick, up to 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, then creates and starts a timer for the remaining time with a 100 ms tick
     * interval.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Verificar si el temporizador está pausado
                if (isPaused || isCanceled || this != countDownTimer) {
                    cancel(); // Cancelar el temporizador si está pausado
                } else {
                    // Integer division truncates, so 7350 ms shows "7" and anything under 1000 ms
                    // shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Actualizar el progreso del ProgressBar
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Actualizar el tiempo restante en cada tick
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Same guard as onTick, so a timer that reaches its end after a pause, cancel or
                // replacement does nothing.
                if (isPaused || isCanceled || this != countDownTimer) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Initialize the text
                    String texto = getResources().getString(R.string.z11);
                    ttsManager.initQueue(texto);
                }

                // Actualizar el ProgressBar al final del temporizador
                progressBar.setProgress(0);

                // Opens the first exercise screen with no transition animation.
                Intent intent = new Intent(Clase5Nivel1Entreno10.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back from M1 does not return to this countdown.
                finishAffinity();

            }
        };
        // The timer is started before the spoken start cue is queued, so the cue overlaps the
        // first ticks.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            // Initialize the text
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
    }

    /**
     * Same exit as the close button: cancel the timer, finish, and reopen C5ActN1.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    /**
     * Inner class so its listeners can call startActivity and the preference helpers of the
     * enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press or an outside tap dismisses the dialog as well as the close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the shape drawn by the dialog_menu layout show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // These ids must exist in dialog_menu, or the setOnClickListener calls below throw a
            // NullPointerException.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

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
                    // Uses the application context; the dialog stays open behind the subscription
                    // screen.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page with an ACTION_VIEW intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, after every listener is attached.
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is still null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner and sets isCanceled so a timer that ends after destruction cannot
        // start M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate once the container has been laid out and its width is known.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one AdView in it even if this method ran again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to dp and asks the SDK for an anchored adaptive banner of that
     * width; the SDK picks the height.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The division below turns pixels into dp. For example, a 1080 px container at density
        // 2.625 gives an ad width of 411 dp.
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The returned size follows the current orientation, which onCreate locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Shows one workout day as a list of fifteen exercises, each row with a title, an animated image
 * loaded by Glide and a fixed "40" label, and opens a detail screen when a row is tapped. A
 * lead-in countdown, started by the continue button, updates a number and a progress bar, then
 * whistles, speaks the first exercise name and hands over to MainActivity1, clearing this task's
 * activities. The flags isPaused and isCanceled and the field timeRemaining are shared by the
 * timer and every button: any action that leaves or interrupts the screen sets a flag, the running
 * timer sees it on its next tick and cancels itself, and start() clears both flags and resumes
 * from the time left. A boolean in a private preferences file hides the ad banner container and
 * the pro button in the menu dialog, and the banner is built only after the container has been
 * laid out so its width can size the ad.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout day; most state lives in the fields below and is read by the anonymous
 * listeners and the countdown created inside onCreate and start().
 */
public class Clase5Nivel1Entreno5 extends AppCompatActivity {

    /**
     * Opens the private preferences file PREF_FILE; mode 0 is Context.MODE_PRIVATE, so only this
     * app can read it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,
                0);
    }

    /**
     * Returns a fresh editor on the same PREF_FILE file; each call starts a new batch of edits, so
     * callers must chain their put and commit on the returned object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences.Editor editor = getApplicationContext().
                getSharedPreferences(PREF_FILE, 0).edit();

        return editor;
    }

    /**
     * Reads a subscription flag by key from PREF_FILE; a key that was never written yields false,
     * so a user with no stored purchase is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * Writes a subscription flag with commit(), which saves to disk synchronously on the calling
     * thread before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Name of the preferences file that holds the subscription flags, separate from the default
     * preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX"; //my prefernce

    /**
     * Progress bar of the lead-in countdown, rotated in onCreate and set to millisUntilFinished /
     * 100 on each tick.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left in the countdown.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first tick clears it.
     */
    private TextView textView2;
    /**
     * Set by pause, share, menu, edit and row taps; the timer checks it on each tick and cancels
     * itself, keeping timeRemaining for the next start().
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is closed, left for a detail screen or destroyed; like isPaused it stops
     * the timer and makes onFinish return without launching the workout.
     */
    private boolean isCanceled = false;
    /**
     * Current countdown object; start() cancels any previous one before creating the next, so at
     * most one started by start() is still ticking.
     */
    private CountDownTimer countDownTimer;
    private long timeRemaining = 10000; // countdown before the workout, in milliseconds

    /**
     * Default app preferences, holding the "voz" and "pito" switches, which are read each time
     * they are needed, so changes made in the settings screen apply on the next check.
     */
    private SharedPreferences sharedPref;

    /**
     * Text-to-speech helper; initialised in onCreate before any button can queue speech.
     */
    private TTSManager ttsManager = null;

    // AdMob
    private static final String TAG = "MyActivity";
    /**
     * Ad unit the banner in loadBanner() requests ads for.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Banner created by loadBanner(); null until the posted runnable runs, which is why the
     * lifecycle methods check it.
     */
    private AdView adView;
    /**
     * Container that receives the banner; its width sizes the ad and it is hidden for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;

    /**
     * Builds the whole screen: exercise rows and their tap targets, ads, the countdown widgets,
     * the text-to-speech helper and the top buttons; the countdown itself does not start until the
     * continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the layout and the banner width do not change with
        // rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView descripcion = findViewById(R.id.desc);
        descripcion.setText(R.string.Desc_clases_b_01);

        //Textos
        TextView text01 = findViewById(R.id.text01);
        // Row text, image, label and tap target below share the same index, so row 01 shows
        // trx_11, row 02 trx_15, and so on; any reorder must be made in all of these lists and in
        // the strings passed to the detail screen.
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        //Gif
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each image from the matching Gifs field into the row's GifImageView and ties
        // the request to this activity's lifecycle.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        // Segundos
        TextView secs01 = findViewById(R.id.secs01);
        // Each row's label is the fixed text "40"; the countdown on this screen does not read
        // these labels.
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");



        //onclics para otra activity
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout  layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout  layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout  layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout  layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout  layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout  layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout  layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout  layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout  layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout  layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout  layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout  layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout  layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout  layoutEjer15 = findViewById(R.id.layoutEjer15);

        //STRINGS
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
        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;
        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;
        String titu11 = getString(R.string.trx_09);
        String des11 = getString(R.string.trx_09);
        String g11 = Gifs.trx_09;
        String titu12 = getString(R.string.trx_10);
        String des12 = getString(R.string.trx_10);
        String g12 = Gifs.trx_10;
        String titu13 = getString(R.string.trx_12);
        String des13 = getString(R.string.trx_12);
        String g13 = Gifs.trx_12;
        String titu14 = getString(R.string.trx_13);
        String des14 = getString(R.string.trx_13);
        String g14 = Gifs.trx_13;
        String titu15 = getString(R.string.trx_14);
        String des15 = getString(R.string.trx_14);
        String g15 = Gifs.trx_14;

        //intent
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // AdMob version
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Test devices
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        // AdView
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; when it is true the banner area is
        // gone from the layout, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner() until after the layout pass, so getAdSize()
        // can read the container's real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Progress
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees mirrors it, so a falling progress value drains toward the
        // opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Placeholder prompt shown until the first tick of the countdown replaces it with an empty
        // string.
        textView2.setText(R.string.start);

        // The speech helper is set up before any button listener can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Cerrar
        ImageView cancel = findViewById(R.id.buttonClose);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag before finish() makes a running countdown cancel itself instead
                // of launching the workout after the user has left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }
        });

        //Compartir
        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing stops the countdown at its next tick while the share chooser is open;
                // the user resumes with the continue button.
                isPaused = true;

                // Plain-text ACTION_SEND through a chooser, so the user picks the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        //Menu
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor, so creating it is enough to open
                // the menu.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno5.this);
            }
        });

        //Editar
        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown pauses while the settings screen is open; changed "voz" or "pito"
                // switches take effect when the timer or pause button next reads them.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Leer SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Continuar
        ImageView play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // start() serves both first start and resume: it clears the flags and counts down
                // from whatever timeRemaining holds.
                start();
            }
        });

        //Pausar
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The pause prompt is spoken only when "voz" is on; a missing key counts as on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled here directly; it sees the flag on its next tick,
                // cancels itself and keeps the last remaining time.
                isPaused = true;
            }
        });

        // Get the intent that triggered this activity
        Intent intent = getIntent();

        // Handle the launching intent
        onNewIntent(intent);
    }
    /**
     * Clears both flags, replaces any earlier countdown with a new one of timeRemaining
     * milliseconds, and queues the spoken start prompt when voice is enabled.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        // The timer counts down from timeRemaining in 100 ms steps, so a fresh screen waits 10 s
        // and a resumed one waits only what was left when it stopped. Every call builds a new
        // timer object.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only a running, unpaused timer updates the views; for example 7,450 ms left
                // shows "7" by integer division and sets progress to 74.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));

                    // Saving the remaining time on each tick lets the next start() resume; paused
                    // at 4,300 ms, the next timer is built with 4,300 ms.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside onTick stops further ticks once a flag is set, so a
                    // paused or left screen does not keep a live timer.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A flag may be set after the last tick; returning here stops a finished countdown
                // from launching the workout while paused or after the screen has closed.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when "pito" is on; like "voz", a missing key counts as
                // on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Clase5Nivel1Entreno5.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces trx_11, which is also the first exercise row on this screen.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens MainActivity1 with no transition animation, then finishAffinity() finishes
                // this activity and the ones below it in the task, so back does not return to the
                // countdown.
                Intent i = new Intent(Clase5Nivel1Entreno5.this, MainActivity1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        };
        countDownTimer.start();

        // The start prompt is queued right after the timer starts, so speech and countdown run
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    @Override
    public void onBackPressed() {
        // Back press cancels the countdown, closes this screen and opens Clase5ActivityNivel_1 as
        // a new activity rather than returning to whatever was below.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground; the null check covers the
        // time before loadBanner() has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume(), matching the pause above.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Destroys the banner; the flag below also stops a countdown that would otherwise
            // still fire onFinish after the activity is gone.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new banner, puts it as the only child of the container, sizes it from the
     * container width and requests an ad; it runs once, from the runnable posted in onCreate.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children leaves just one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the size of the banner to request from the ad server */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // MENU
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed and the window background made transparent so only the
            // dialog_menu layout is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with the back key, not only the close
            // button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button getpro = (Button) dialog.findViewById(R.id.buttonPro);
            Button otherapps = (Button) dialog.findViewById(R.id.buttonOtherApps);


            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            // The pro button is hidden only when the monthly flag is true; the biyearly and yearly
            // checks below leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                getpro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            getpro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen on top of this one; the dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            otherapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_VIEW with a web address lets the system pick a store app or browser
                    // to open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown last, after every listener is attached, so no button can be tapped before it
            // is wired.
            dialog.show();
        }
    }
}

/*
 * Shows one workout day as fifteen exercise rows, each with a name, an animated preview and a
 * fixed 35-second label, and runs a short countdown that then opens the first workout screen.
 * onCreate fills the rows, links each row to a detail screen, and sets up the banner, speech and
 * the header buttons. start() drives the countdown with a CountDownTimer whose callbacks read the
 * shared isPaused and isCanceled flags and write timeRemaining. Actions that leave or interrupt
 * the screen raise a flag, and the running timer then stops itself on its next tick. Subscription
 * flags kept in a private preference file decide whether the banner and the upgrade button are
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno6 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences, which hold the sound settings "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialised in onCreate; it is only asked to speak when the "voz" setting is on.
     */
    private TTSManager ttsManager = null;

    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why the lifecycle
     * methods below check it before use.
     */
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Set by the pause, share, menu, settings and exercise-row taps, and cleared only by start().
     * While it is set, the timer cancels on its next tick and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set on leaving for a detail screen, on close, on back and in onDestroy, and cleared only by
     * start(). onFinish checks it so the workout screen is not launched after the user has left.
     */
    private boolean isCanceled = false;
    /**
     * The current timer, kept so start() can cancel the previous one before creating another.
     */
    private CountDownTimer countDownTimer;

    /**
     * Countdown length in milliseconds, 10 seconds at first. Each live tick overwrites it, so a
     * later start() resumes from where the bar stopped; for example, a pause at 6300 ms makes the
     * next timer run for 6300 ms.
     */
    private long timeRemaining = 10000;

    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;

    private ProgressBar progressBar;
    private TextView textView, textView2;

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        // Header image and texts for this day; the title and description come from string
        // resources.
        int bgImage = R.drawable.clases_b_05;
        image.setImageResource(bgImage);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12);

        // The rows are filled by position, and one row's textNN, gifNN, tituNN/descNN/gifNN
        // strings all use the same exercise resource; for example, row 3 uses trx_17 everywhere.
        // Some exercises appear twice, as rows 1 and 9 both use trx_01, so a change to one row
        // must be made across all its matching lines.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_01);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_02);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_17);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_20);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_11);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_15);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_02);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_01);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_03);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_22);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_04);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_20);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_05);

        // Glide loads each preview animation, named by a Gifs constant, into its view; the order
        // matches the text rows above.
        GifImageView gifImage01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gifImage01);

        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gifImage02);

        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gifImage03);

        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gifImage04);

        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gifImage05);

        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gifImage06);

        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gifImage07);

        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gifImage08);

        GifImageView gifImage09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gifImage09);

        GifImageView gifImage10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gifImage10);

        GifImageView gifImage11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gifImage11);

        GifImageView gifImage12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gifImage12);

        GifImageView gifImage13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gifImage13);

        GifImageView gifImage14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gifImage14);

        GifImageView gifImage15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gifImage15);

        // The per-exercise duration is shown as literal text; no timer value in this class is
        // derived from it.
        TextView secs01 = findViewById(R.id.secs01);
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

        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

        // Each row layout is the click target that opens the detail screen for its exercise.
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
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // These strings are resolved once and captured by the row listeners below. Java requires
        // captured locals to be effectively final, so they are not reassigned. Title and
        // description use the same resource in every row.
        String titu01 = this.getString(R.string.trx_01);
        String desc01 = this.getString(R.string.trx_01);
        String gif01 = Gifs.trx_01;

        String titu02 = this.getString(R.string.trx_02);
        String desc02 = this.getString(R.string.trx_02);
        String gif02 = Gifs.trx_02;

        String titu03 = this.getString(R.string.trx_17);
        String desc03 = this.getString(R.string.trx_17);
        String gif03 = Gifs.trx_17;

        String titu04 = this.getString(R.string.trx_07);
        String desc04 = this.getString(R.string.trx_07);
        String gif04 = Gifs.trx_07;

        String titu05 = this.getString(R.string.trx_20);
        String desc05 = this.getString(R.string.trx_20);
        String gif05 = Gifs.trx_20;

        String titu06 = this.getString(R.string.trx_11);
        String desc06 = this.getString(R.string.trx_11);
        String gif06 = Gifs.trx_11;

        String titu07 = this.getString(R.string.trx_15);
        String desc07 = this.getString(R.string.trx_15);
        String gif07 = Gifs.trx_15;

        String titu08 = this.getString(R.string.trx_02);
        String desc08 = this.getString(R.string.trx_02);
        String gif08 = Gifs.trx_02;

        String titu09 = this.getString(R.string.trx_01);
        String desc09 = this.getString(R.string.trx_01);
        String gif09 = Gifs.trx_01;

        String titu10 = this.getString(R.string.trx_03);
        String desc10 = this.getString(R.string.trx_03);
        String gif10 = Gifs.trx_03;

        String titu11 = this.getString(R.string.trx_22);
        String desc11 = this.getString(R.string.trx_22);
        String gif11 = Gifs.trx_22;

        String titu12 = this.getString(R.string.trx_04);
        String desc12 = this.getString(R.string.trx_04);
        String gif12 = Gifs.trx_04;

        String titu13 = this.getString(R.string.trx_20);
        String desc13 = this.getString(R.string.trx_20);
        String gif13 = Gifs.trx_20;

        String titu14 = this.getString(R.string.trx_07);
        String desc14 = this.getString(R.string.trx_07);
        String gif14 = Gifs.trx_07;

        String titu15 = this.getString(R.string.trx_05);
        String desc15 = this.getString(R.string.trx_05);
        String gif15 = Gifs.trx_05;

        // Both flags are raised so a running countdown cancels on its next tick and its onFinish
        // will not open the workout screen. After returning, the countdown stays stopped until
        // start is tapped, and it resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                // Each row passes a fixed video id string; rows that repeat an exercise repeat its
                // id, as rows 2 and 8 do.
                intent.putExtra("video", "zo6UENcKIsg");

                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "S8EtXsz4uhk");

                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "bbwHnc35guY");

                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "s-ImSgX1Fl4");

                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "66fminpAxmw");

                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "Fk57kheTfgQ");

                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "1vX7DHlMyOo");

                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "S8EtXsz4uhk");

                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "zo6UENcKIsg");

                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "71elshiqis0");

                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", desc11);
                intent.putExtra("gif", gif11);
                intent.putExtra("video", "llKOsz8iqDg");

                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", desc12);
                intent.putExtra("gif", gif12);
                intent.putExtra("video", "YydaGr2-88o");

                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", desc13);
                intent.putExtra("gif", gif13);
                intent.putExtra("video", "66fminpAxmw");

                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", desc14);
                intent.putExtra("gif", gif14);
                intent.putExtra("video", "s-ImSgX1Fl4");

                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);

                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", desc15);
                intent.putExtra("gif", gif15);
                intent.putExtra("video", "Le_HtGd7_SU");

                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner load posted below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

// En esta línea se agregan las identificaciones de los dispositivos de prueba.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies to ad requests made after this call, including the one built in loadBanner.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
// Si es suscriptor ocultar los anuncios.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the container has gone through layout, so
        // getAdSize can read its real width. A GONE container still reports 0, and getAdSize then
        // falls back to the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it from the opposite end, so it empties towards
        // the other side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick clears this label.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The speech helper is initialised with this activity as its context before any button can
        // queue text.
        ttsManager.init(this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops any running countdown on its next tick, so it cannot launch the workout
                // after this screen has closed.
                isCanceled = true;

                finish();
                // finish() and startActivity() both take effect after this handler returns, so the
                // level list replaces this screen either way round.
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }

        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses and does not cancel, so the countdown stays frozen at timeRemaining
                // until start is tapped again.
                isPaused = true;

                // Sends a fixed plain-text store link through the system chooser.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView btnMenu = findViewById(R.id.buttonMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not kept.
                Clase5Nivel1Entreno6.DialogMenu customDialog = new Clase5Nivel1Entreno6.DialogMenu((Clase5Nivel1Entreno6.this));
            }
        });

        ImageView btnDatos = findViewById(R.id.buttonEditar);
        btnDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opening the settings pauses the countdown; values changed there are read from
                // sharedPref the next time a cue is decided.
                startActivity(new Intent(Clase5Nivel1Entreno6.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences holding the "voz" (speech) and "pito" (whistle) switches, both
        // treated as on when missing. Clicks are dispatched only after onCreate returns, so the
        // listeners above that read this field never see it unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same handler both starts and resumes the countdown.
                start();

            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spoken pause cue depends on "voz"; the pause flag is raised either way, and
                // the timer reacts on its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = Clase5Nivel1Entreno6.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;

            }
        });

        // Passes the launch intent to onNewIntent, which this class does not override, so its
        // handling is left to the superclass.
        onNewIntent(getIntent());

    }

    // ------------------- CONTROLES DE SUSCRIPCION ... ---------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a user counts as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(KEY_NAME, false);
    }

    /**
     * Stores a subscription flag in the same file that getSubscribeItemValueFromPref reads.
     */
    public void saveSubscribeItemValueToPref(String KEY_NAME, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY_NAME, value);
        // commit writes synchronously before returning, so a read right after this call sees the
        // new value.
        editor.commit();
    }
    // ------------------- CONTROLES DE SUSCRIPCION ... ---------------------


    private void start() {

        // Clearing both flags lets the new timer tick; any exit taken earlier is forgotten once
        // start is tapped.
        isPaused = false;
        isCanceled = false;

        // Cancelling first keeps a second tap from leaving two timers running, which would both
        // write timeRemaining and both reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The new timer runs for whatever time is left, with ticks every 100 ms; the first run
        // lasts the full 10000 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // The flags are read here, so a pause or cancel takes effect on the next
                // tick, up to 100 ms later. That tick does not update timeRemaining, so it keeps
                // the last value shown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {

                    // Integer division truncates, so any value from 7999 down to 7000 ms shows
                    // "7", and the last second shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");

                    // Tenths of a second left; for example, 7450 ms gives 74, and the full 10000
                    // ms gives 100.
                    int progressValue = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progressValue);
                    // Saved only on live ticks, so a paused or cancelled timer leaves the value
                    // that was last shown.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A flag raised after the last tick still blocks the whistle, the speech and the
                // launch of the workout screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless "pito" is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise, the same resource used by row 1.
                    String text = Clase5Nivel1Entreno6.this.getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(text);
                }

                // Empties the bar, since the last tick before the end leaves it at a small
                // non-zero value.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase5Nivel1Entreno6.this, MainActivity1.class);
                Clase5Nivel1Entreno6.this.startActivity(intent);
                // Removes the transition animation between this screen and the workout screen.
                overridePendingTransition(0, 0);
                // Finishes this activity together with the activities below it in the task that
                // share its affinity, so back from the workout screen does not return to this
                // countdown.
                finishAffinity();

            }
        }.start();

        // The start cue is spoken on every call, including each resume after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = Clase5Nivel1Entreno6.this.getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {

        // Same exit as the close button: the timer is stopped through the flag, and the level list
        // is opened in place of this screen.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    // Pausa el anuncio cuando sale de la aplicación y reanuda el anuncio cuando vuelve a la App.
    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only after the activity has resumed; nothing happens before
        // loadBanner has created it.
        if (adView != null) {
            adView.resume();
        }
    }

    // Destruye el anuncio y libera sus recursos asociados.
    @Override
    public void onDestroy() {
        // Destroying the ad view releases the banner's resources.
        if (adView != null) {
            adView.destroy();
        }
        // A timer that is still running checks this flag, cancels itself on its next tick and
        // skips onFinish, so it does not touch views or launch activities after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id is set on each new AdView before any request is made.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second banner on top
        // of the first.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad size was set just above; the SDK requires a size before loadAd is called on an
        // AdView.
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width reads 0 when the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    // ----------------------- MENU DE INFORMACIÓN ------------------
    public class DialogMenu {

        /**
         * Builds, fills and shows the menu dialog in one step. It uses the outer activity for the
         * preference reads and the activity launches.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background leaves only the dialog layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView btnClose = dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = dialog.findViewById(R.id.buttonPro);
            Button btnApps = dialog.findViewById(R.id.buttonOtherApps);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Si el usuario ya esta suscrito desactivar el boton
            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            } else {
                // With the monthly flag set, the upgrade button is hidden and cannot be tapped.
                btnPro.setVisibility(View.GONE);
            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen; the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            btnApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a fixed developer store page through any app that handles the view
                    // intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // setCancelable(true) above lets a back press or an outside tap dismiss the dialog as
            // well as the close button.
            dialog.show();
        }
    }
}

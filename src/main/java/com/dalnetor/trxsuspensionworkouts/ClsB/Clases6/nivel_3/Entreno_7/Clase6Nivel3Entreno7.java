/*
 * Shows one suspension-training workout of ten exercises and runs a ten-second lead-in countdown.
 * Each exercise row opens a detail screen. When the countdown completes it opens MainActivity1 and
 * closes the task's activities. onCreate fills the shared layout, wires every button and loads a
 * banner once the ad container is laid out, while start() drives the countdown. The isPaused and
 * isCanceled flags are shared by all handlers: setting either makes the running timer cancel
 * itself on its next tick, and start() clears both. Voice and whistle follow the default
 * preferences, while the subscription flag that hides ads and the Pro button lives in a separate
 * preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno7 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds subscription flags; it is distinct from the
     * default preferences read into sharedPref for the voice and whistle settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Log tag, used here only to print the ads SDK version.
     */
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds the banner; its measured width sets the banner size, and it is hidden when the monthly
     * subscription flag is set.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the post in onCreate, which is why each lifecycle
     * method checks it before forwarding pause, resume or destroy.
     */
    private AdView adView;

    /**
     * Speech helper created in onCreate; initQueue is called with the start, pause and
     * first-exercise prompts whenever the voz preference allows.
     */
    private TTSManager ttsManager = null;

    /**
     * Rotated 180 degrees in onCreate; onTick sets its progress to the tenths of a second left.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left, while textView2 shows the start prompt until the first tick clears
     * it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause, share, menu, edit and exercise-row taps; the timer checks it on every tick
     * and cancels, leaving timeRemaining at the last tick's value so start() can resume from
     * there.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, exercise detail, destroy); like isPaused it stops
     * the timer, and it also stops onFinish from navigating.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer runs at a time, because start() cancels the previous one before creating a
     * new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default preferences holding the voz and pito switches; both read as true when never written.
     */
    private SharedPreferences sharedPref;
    /**
     * Milliseconds left in the countdown, starting at 10000 (ten seconds) and updated on each
     * tick, so pressing continue after a pause at 6400 resumes from 6.4 seconds rather than
     * restarting.
     */
    private long timeRemaining = 10000;


    /**
     * Mode 0 is Context.MODE_PRIVATE; the subscription flags are read from this file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call; changes take effect only once the caller commits or
     * applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so ads and the Pro button show by default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread; its boolean success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo todos las partes del layout】
        //╚╠═══════════════════════════════════════════════════════
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_17);

        // The ten rows are filled in one fixed order; the text, GIF, seconds label, click handler
        // and string variables for row N all refer to the same exercise.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_07);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_03);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_18);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_13);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_12);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_21);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_14);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_22);

        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);

        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gif09);

        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gif10);

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo todos los números de segundos o repeticiones】
        //╚╠═══════════════════════════════════════════════════════

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Every row's label is fixed at 40; these are display text only and are not read by the
        // countdown, which uses timeRemaining.
        secs01.setText("40");

        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");

        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo todos los layouts de ejercicios 】
        //╚╠═══════════════════════════════════════════════════════
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);

        // The layout has fifteen rows; rows 11 to 15 are fetched only to be hidden further down,
        // since this workout fills ten.
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);
        //╔║─══════════════════════════════════════════════════════
        //║║【 creo variables de titulo, descrip、gif y video 】
        //╚╠═══════════════════════════════════════════════════════

        final String titu01 = getString(R.string.trx_11);
        // The description extra reuses the title string, so the detail screen receives the
        // exercise name in both fields.
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_07);
        final String des03 = getString(R.string.trx_07);
        final String g03 = Gifs.trx_07;

        final String titu04 = getString(R.string.trx_03);
        final String des04 = getString(R.string.trx_03);
        final String g04 = Gifs.trx_03;

        final String titu05 = getString(R.string.trx_18);
        final String des05 = getString(R.string.trx_18);
        final String g05 = Gifs.trx_18;

        final String titu06 = getString(R.string.trx_13);
        final String des06 = getString(R.string.trx_13);
        final String g06 = Gifs.trx_13;

        final String titu07 = getString(R.string.trx_12);
        final String des07 = getString(R.string.trx_12);
        final String g07 = Gifs.trx_12;

        final String titu08 = getString(R.string.trx_21);
        final String des08 = getString(R.string.trx_21);
        final String g08 = Gifs.trx_21;

        final String titu09 = getString(R.string.trx_14);
        final String des09 = getString(R.string.trx_14);
        final String g09 = Gifs.trx_14;

        final String titu10 = getString(R.string.trx_22);
        final String des10 = getString(R.string.trx_22);
        final String g10 = Gifs.trx_22;

        //╔║─══════════════════════════════════════════════════════
        //║║【 inicializo todos los botones】
        //╚╠═══════════════════════════════════════════════════════

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running countdown cancel on its next tick and keeps
                // onFinish from launching while the detail screen is open; on return nothing
                // resumes until continue is pressed.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                // The video extra is an id string handed to DetailActCls unchanged.
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        // Rows 2 to 10 repeat the row 1 handler, each with its own title, GIF and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","fb1c0VB7pAc");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","llKOsz8iqDg");
                startActivity(intent);
            }
        });

        //╔║─══════════════════════════════════════════════════════
        //║║【 oculto los ejercicios sin usar】
        //╚╠═══════════════════════════════════════════════════════
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);
        //╔║─══════════════════════════════════════════════════════
        //║║【 AdMob】
        //╚╠═══════════════════════════════════════════════════════
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously; the empty listener means nothing waits for it before
        // the banner request.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Requests coming from the listed device ids are treated as test requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the loadBanner post below is queued whichever way
        // the container's visibility is set.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo datos en ProgressBar y textos del timer】
        //╚╠═══════════════════════════════════════════════════════
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it fills and drains from the opposite side
        // to the default.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 =(TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo TTS y botón cerrar】
        //╚╠═══════════════════════════════════════════════════════
        ttsManager = new TTSManager();
        // init receives this activity as its context.
        ttsManager.init(this);

        ImageView buttonClose =(ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks cancellation before finishing, so a timer tick arriving after this point
                // cancels and onFinish does nothing.
                isCanceled = true;


                finish();
                // Opens the level list explicitly instead of relying on the back stack.
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_3.class);
                startActivity(intent);
            }
        });

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo botón share】
        //╚╠═══════════════════════════════════════════════════════
        ImageView buttonShare =(ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Only pauses the countdown; it stays stopped after the chooser returns until
                // continue is pressed. The store link is sent as plain text through a chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });
        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo botón menu】
        //╚╠═══════════════════════════════════════════════════════
        ImageView buttonMenu =(ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog immediately, so the instance is not
                // kept.
                new DialogMenu(Clase6Nivel3Entreno7.this);
            }
        });

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo botón editar】
        //╚╠═══════════════════════════════════════════════════════
        ImageView buttonEditar =(ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses first so the countdown cannot finish while settings are being edited.
                isPaused = true;
                Intent in = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(in);
            }
        });

        //╔║─══════════════════════════════════════════════════════
        //║║【 cargo cont y pause】
        //╚╠═══════════════════════════════════════════════════════
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // sharedPref must be set before start can run, since the timer callbacks and the pause
        // handler read voz and pito from it.
        final ImageView continuar =(ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the first start and every resume go through start(), which picks up
                // timeRemaining.
                start();
            }
        });

        ImageView pausa =(ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause prompt is queued only when the voz setting is on, which it is by
                // default.
                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
                // The timer sees this flag on its next 100 ms tick and cancels itself.
                isPaused = true;

            }
        });

        // Passes the launch intent to onNewIntent; this class does not override it, so the
        // inherited handling applies.
        onNewIntent(getIntent());
    }
    //╔║─══════════════════════════════════════════════════════
    //║║【iniciar cuenta atrás】
    //╚╠═══════════════════════════════════════════════════════
    private void start() {
        // Clears both flags first, because every exit or pause handler sets one and the new
        // timer's first tick would otherwise cancel it at once.
        isPaused = false;
        isCanceled = false;
        // Copies the field into a local that the new timer starts from, while onTick keeps
        // updating the field itself.
        long timeRemaining = this.timeRemaining;
        if (countDownTimer != null) {
            // Cancelling the old timer keeps two timers from updating the views when continue is
            // pressed twice.
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, counting down from the remaining time.
        countDownTimer = new CountDownTimer(timeRemaining,100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The handlers never cancel the timer directly; polling the flags here makes a
                // pause or exit take effect within one tick.
                if (isPaused||isCanceled) {
                    cancel();
                } else {
                    // Integer division floors, so 6400 ms shows 6 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 at the start and 6400
                    // gives 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // The qualified name targets the field, not the local of the same name in
                    // start().
                    Clase6Nivel3Entreno7.this.timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guard so a paused or cancelled countdown never plays sounds or opens the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice each follow their own setting, and both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise of this workout, the same one shown in row 1.
                    String string = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(string);
                }

                // Empties the bar before the next screen opens.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno7.this, MainActivity1.class);
                startActivity(intent);
                // Zero for both resources disables the transition animation; finishAffinity then
                // closes this activity and those below it in the task with the same affinity, so
                // going back from the workout does not return here.
                overridePendingTransition(0, 0);
                // close all activity
                finishAffinity();

            }
        }.start();
        // The start prompt is queued right after the timer starts, on every call including
        // resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String string = getResources().getString(R.string.start2);
            ttsManager.initQueue(string);
        }
    }
    //╔║─══════════════════════════════════════════════════════
    //║║【 anulo cuenta atrás al pulsar boton atrás】
    //╚╠═══════════════════════════════════════════════════════
    @Override
    public void onBackPressed(){
        // Same exit path as the close button: flag the timer, finish, then reopen the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner only once loadBanner has created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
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
        // Setting isCanceled also stops a still-running timer from finishing and launching after
        // this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs from the container's post so its width is known. It places a fresh AdView in the
     * container, sizes it with getAdSize and requests an ad.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps a single banner in the container if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for the adaptive banner; for example 1080 px
     * at density 2.625 gives 411 dp, the cast dropping the fraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 before layout, which the fallback below covers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * An inner, non-static class, so it can read the subscription preferences and start activities
     * through the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final android.app.Dialog dialog = new android.app.Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key also dismisses it.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout supply its own visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

            // The Pro button is hidden when the monthly subscription flag is set.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is built with the application context, and startActivity is the
                    // enclosing activity's.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer page through whichever app handles ACTION_VIEW for this
                    // URI.
                    intent.setData( Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown last, after every listener is attached.
            dialog.show();
        }
    }
}

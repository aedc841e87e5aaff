/*
 * Runs the start screen for one workout plan: it fills a shared fifteen-slot layout with ten
 * exercises, each with a title, animated GIF, duration label and a tap target that opens a detail
 * screen. A ten-second countdown, started and paused by buttons, either advances to M1 when it
 * runs out or is abandoned when the user leaves. All click handlers and the timer callbacks share
 * two flags, isPaused and isCanceled. The timer checks these flags on every tick and again at the
 * end. A banner ad fills the bottom container, and it is hidden when a stored subscription flag is
 * true. A pop-up menu links to the subscription screen and to the developer's store page.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Any handler that leaves or interrupts the screen raises isPaused or isCanceled rather than
 * stopping the timer directly. The running countdown notices the flag on its next callback and
 * stops itself.
 */
public class C8ActN1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file that holds subscription flags. It is separate from the
     * default preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // Inicia y obtiene el subscribeItemValue
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Every call looks the file up again instead of caching
        // it.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        // A key that was never written reads as false, so a missing subscription entry counts as
        // not subscribed.
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes to disk synchronously on the calling thread. Its boolean success result
        // is ignored.
        editor.putBoolean(key, value).commit();
    }

    ///////// CountdownTimer /////////
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause button and by any action that leaves the screen. Only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned: onFinish checks it so that no navigation to M1 happens
     * after the user has left, closed or destroyed the screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still left on the countdown. Each tick updates it, so after a pause start()
     * resumes from the last saved value instead of from ten seconds.
     */
    private long timeRemaining = 10000; // 10 segundos por defecto
    /**
     * Default app preferences. The keys "voz" (spoken cues) and "pito" (whistle) are read from
     * here, and both default to true when never set.
     */
    private SharedPreferences sharedPref;
    ///////// CountdownTimer /////////


    /////////////////////////////ADMOB/////////////////////////////
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /////////////////////////////ADMOB/////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is locked to portrait, so a rotation cannot recreate the activity and reset
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase has fifteen exercise slots. Each slot has a title view, GIF view, seconds
        // label and clickable row, numbered 01–15.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_08);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.planes_08);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_08);

        // No cambies los IDs! Solo los TextViews, Gifs y LinearLayout.
        // Title
        TextView text01 = findViewById(R.id.text01);
        // Slot NN takes its title from a zNN string. The same resource is used for the matching
        // GIF, for titu/des further down and for the click handler, so replacing an exercise means
        // changing all four places consistently.
        text01.setText(R.string.z02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z52);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z44);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z23);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z38);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z78);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z93);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z88);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z63);


        // Gif
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide.with(this) ties the load to this activity's lifecycle, so the GIF request is
        // dropped when the activity is destroyed.
        Glide
                .with(this)
                .load(Gifs.z02)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.z52)
                .into(gif03);GifImageView gif04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.z44)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.z23)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.z38)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.z78)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.z93)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.z88)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.z63)
                .into(gif10);

        // SEGUNDOS EJERCICIOS
        TextView secs01 = findViewById(R.id.secs01);
        // These labels only show the text "30". The countdown on this screen runs from
        // timeRemaining and never reads them.
        secs01.setText("30");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("30");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("30");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("30");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("30");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("30");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("30");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("30");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("30");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("30");

        // LAYOUT EJERCICIOS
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
        // Visibility gone
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // TITULOS EJERCICIOS parte2
        final String titu01 = this.getString(R.string.z02);
        final String des01 = this.getString(R.string.Desc_z02);
        final String g01 = Gifs.z02;
        final String titu02 = this.getString(R.string.z15);
        final String des02 = this.getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = this.getString(R.string.z52);
        final String des03 = this.getString(R.string.Desc_z52);
        final String g03 = Gifs.z52;
        final String titu04 = this.getString(R.string.z44);
        final String des04 = this.getString(R.string.Desc_z44);
        final String g04 = Gifs.z44;
        final String titu05 = this.getString(R.string.z23);
        final String des05 = this.getString(R.string.Desc_z23);
        final String g05 = Gifs.z23;
        final String titu06 = this.getString(R.string.z38);
        final String des06 = this.getString(R.string.Desc_z38);
        final String g06 = Gifs.z38;
        final String titu07 = this.getString(R.string.z78);
        final String des07 = this.getString(R.string.Desc_z78);
        final String g07 = Gifs.z78;
        final String titu08 = this.getString(R.string.z93);
        final String des08 = this.getString(R.string.Desc_z93);
        final String g08 = Gifs.z93;
        final String titu09 = this.getString(R.string.z88);
        final String des09 = this.getString(R.string.Desc_z88);
        final String g09 = Gifs.z88;
        final String titu10 = this.getString(R.string.z63);
        final String des10 = this.getString(R.string.Desc_z63);
        final String g10 = Gifs.z63;

        // ONCLICK EJERCICIOS
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity detiene los timer
                isPaused = true;
                // Setting both flags means a countdown that is running stops at its next 100 ms
                // tick, and it will not jump to M1 while the detail screen is open. After the user
                // comes back, only the continue button restarts it.
                isCanceled = true;

                // The title, description, GIF and video value go to DetailActCls under the keys
                // titulo, desc, gif and video. Renaming a key changes what the detail screen is
                // given.
                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu01);
                intencion.putExtra("desc", des01);
                intencion.putExtra("gif", g01);
                // The video extra is a fixed identifier string for this exercise, passed through
                // unchanged.
                intencion.putExtra("video", "sNKyT22Drak");
                startActivity(intencion);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu02);
                intencion.putExtra("desc", des02);
                intencion.putExtra("gif", g02);
                intencion.putExtra("video", "SzlE8B9SV6U");
                startActivity(intencion);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu03);
                intencion.putExtra("desc", des03);
                intencion.putExtra("gif", g03);
                intencion.putExtra("video", "E0H8ps7zvb8");
                startActivity(intencion);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu04);
                intencion.putExtra("desc", des04);
                intencion.putExtra("gif", g04);
                intencion.putExtra("video", "47MsLuknI1w");
                startActivity(intencion);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu05);
                intencion.putExtra("desc", des05);
                intencion.putExtra("gif", g05);
                intencion.putExtra("video", "hovRGLJPQtU");
                startActivity(intencion);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu06);
                intencion.putExtra("desc", des06);
                intencion.putExtra("gif", g06);
                intencion.putExtra("video", "8XToAM3I8YE");
                startActivity(intencion);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu07);
                intencion.putExtra("desc", des07);
                intencion.putExtra("gif", g07);
                intencion.putExtra("video", "P4JLDGwpY1w");
                startActivity(intencion);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu08);
                intencion.putExtra("desc", des08);
                intencion.putExtra("gif", g08);
                intencion.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intencion);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu09);
                intencion.putExtra("desc", des09);
                intencion.putExtra("gif", g09);
                intencion.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intencion);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intencion = new Intent(C8ActN1.this, DetailActCls.class);
                intencion.putExtra("titulo", titu10);
                intencion.putExtra("desc", des10);
                intencion.putExtra("gif", g10);
                intencion.putExtra("video", "W-whbDygCLM");
                startActivity(intencion);
            }
        });


        // Visibility gone
        layoutEjer11.setVisibility(View.GONE);
        // Together with the line above, this hides slots 11 to 15, which this plan does not use.
        // Their views remain in the layout but take up no space.
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Writes the Ads SDK version to the debug log under the tag MyActivity.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty. The banner load below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices whose IDs are in this list get test ads instead of live ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // The container is hidden when the monthly subscription flag is true. loadBanner is still
        // posted in both cases.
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


        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees flips the direction in which it fills, as seen on screen.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This prompt stays until the first timer tick clears textView2.
        textView2.setText(R.string.start); // inicial Start al ejecutar la actividad
        ttsManager = new TTSManager();
        // The TTS engine is set up here, and the pause button and the timer callbacks queue speech
        // through it.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before finish() keeps a timer that is still running from opening M1
                // after the user has chosen to go back to the routine list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share action only pauses the countdown. Continue resumes it from the
                // remaining time once the user returns.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The instance is not used: the DialogMenu constructor builds and shows the dialog
                // itself.
                DialogMenu dialog = new DialogMenu(C8ActN1.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen may change "voz" and "pito". The timer callbacks read them
                // live from sharedPref, so new values take effect on the next tick or at the
                // finish without a restart.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Traer contexto preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Obtener referencia a los botones
        ImageView continuarButton = findViewById(R.id.continuar);
        ImageView pausaButton = findViewById(R.id.pausa);

        // Configurar acciones para el botón "Continuar"
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });


        // Configurar acciones para el botón "Pausa"
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken "pause" cue is queued before the flag is raised. The timer stops
                // within one 100 ms tick after that.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeech);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent. This class does not override that method, so
        // the inherited handling is what runs.
        onNewIntent(getIntent());
    }
    /**
     * Starts or resumes the countdown. Both flags are cleared first, so the new timer's callbacks
     * are not cancelled immediately by a flag left over from a pause, a detail visit or a share.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // On the first press this is the 10000 ms default. After a pause it is whatever the last
        // tick stored.
        long initialTime = timeRemaining; // usar el tiempo restante para el contador regresivo
        // Any earlier timer is cancelled first. Otherwise two presses of continue would leave two
        // timers both writing timeRemaining and both able to reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument asks for a tick every 100 ms. That granularity is what the progress
        // bar and the flag checks rely on.
        countDownTimer = new CountDownTimer(initialTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A raised flag is only noticed here. The timer cancels itself and keeps the
                // timeRemaining value from the previous tick.
                if (isPaused || isCanceled) {
                    cancel(); // Cancelar el contador regresivo si isPaused o isCanceled son true
                } else {
                    // Integer division rounds down. For example, 7350 ms left shows "7", and 999
                    // ms left shows "0" before the finish.
                    long secondsRemaining = millisUntilFinished / 1000;

                    textView.setText(String.valueOf(secondsRemaining));
                    textView2.setText("");
                    // One progress unit equals 100 ms, so 10000 ms gives 100 and 7350 ms gives 73.
                    // A resumed countdown lines up with the bar because it starts from the saved
                    // remaining time.
                    progressBar.setProgress((int) (millisUntilFinished / 100));

                    // This is the only place the remaining time is saved, and start() reads it
                    // back to resume.
                    timeRemaining = millisUntilFinished; // guardar el tiempo restante para su uso posterior
                }
            }

            @Override
            public void onFinish() {
                // The finish callback repeats the flag check, so a timer that ended just as the
                // user paused or left does nothing.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken cue each depend on their own setting and both default
                // to on. Either one, both or neither can play before the switch.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) { /// def control menu TextoVoz
                    String textToSpeech = getResources().getString(R.string.z01);
                    ttsManager.initQueue(textToSpeech);
                }

                progressBar.setProgress(0);
                //Finalizacion Activity y cambio
                Intent intent = new Intent(C8ActN1.this, M1.class);
                // Starts the M1 screen for the next step of the plan. The transition animation is
                // turned off right after.
                startActivity(intent);
                overridePendingTransition(0, 0); // sin animaciones
                // finishAffinity() closes this activity and the ones below it in the task that
                // share its affinity, so Back from M1 does not return to this countdown.
                finishAffinity(); //Elimina activity
            }
        };

        countDownTimer.start();

        // The "start" cue is queued right after the timer begins, every time continue is pressed,
        // including when resuming from a pause.
        if (sharedPref.getBoolean("voz", true)) {    /// def control menu TextoVoz
            String textToSpeech = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeech);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the routine list instead of the previous screen. The countdown is marked as
        // cancelled before the switch.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }


    /*Dialog Menu*/
    public class DialogMenu {
        /**
         * An inner class, so it reads the outer activity's subscription flags and starts
         * activities through it. The menu button only raises isPaused before opening it, so
         * closing the dialog does not resume the timer.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed with Back or by tapping outside. The transparent window
            // background lets the shape of dialog_menu show on its own.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Hide the Pro button when the monthly subscription is active.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen on top of this one while the dialog stays
                    // open.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store listing with ACTION_VIEW. The system chooses
                    // which app handles the link.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();

        }
    }

    /////////////////////////////ADMOB/////////////////////////////
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every ad lifecycle call checks
        // for null first.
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled so that a timer outliving the activity ends without
        // starting M1.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs from the post in onCreate, after layout, so that getAdSize can read the container's
     * real width.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier views in the container are cleared so that only one banner is attached.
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
        // Reads 0 if the container has not been measured yet, in which case the full screen width
        // is used instead.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // 392 dp after truncation, and that width decides the adaptive banner's height for the
        // current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /////////////////////////////ADMOB/////////////////////////////
}

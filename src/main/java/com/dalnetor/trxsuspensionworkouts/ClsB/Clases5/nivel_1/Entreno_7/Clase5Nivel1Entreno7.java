/*
 * Shows the preview screen for one fixed suspension workout of ten exercises, then counts down ten
 * seconds before opening MainActivity1. onCreate fills the shared activity_clase layout with
 * names, animated previews and durations, and wires each row to a detail screen. It also wires the
 * close, share, menu and settings buttons, and shows a banner ad unless a stored subscription flag
 * is set. The countdown runs in start(), and the fields isPaused, isCanceled and timeRemaining are
 * shared by the timer callbacks and every click handler. Any handler that sets either flag stops
 * the timer at its next tick, and a later start() resumes from the saved time.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno7 extends AppCompatActivity {

    /**
     * Ad unit identifier that loadBanner passes to each new AdView.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause button and by every handler that leaves or covers the screen; onTick
     * cancels the timer when it sees it, and onFinish then skips opening the workout.
     */
    private boolean isPaused;
    /**
     * Set when the user leaves through a row, close, back or destruction. It has the same stopping
     * effect as isPaused, and start() clears both flags.
     */
    private boolean isCanceled;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the pre-workout countdown. Ticks lower it, and start() begins from it,
     * so a pause and replay continue where the count stopped instead of restarting at ten seconds.
     */
    private long timeRemaining = 10000; // 10 seconds = 10000 milliseconds
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any button can queue speech through it.
     */
    private TTSManager ttsManager = null;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Name of the private preference file whose boolean entries, keyed by subscription id, decide
     * whether ads and the Pro button are hidden.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A subscription id that was never saved reads as false, so a new install shows ads and the
     * Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        return getPreferenceObject().getBoolean(sku, false);
    }

    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set Portrait mode
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView text = findViewById(R.id.titulo);
        text.setText(R.string.dia13);

        TextView text0 = findViewById(R.id.desc);
        text0.setText(R.string.Desc_clases_b_17);

        // The ten text rows, ten previews and ten duration labels share the same order, so index n
        // in each group describes the same exercise.
        TextView textDesp01 = findViewById(R.id.text01);
        textDesp01.setText(R.string.trx_11);

        TextView textDesp02 = findViewById(R.id.text02);
        textDesp02.setText(R.string.trx_15);

        TextView textDesp03 = findViewById(R.id.text03);
        textDesp03.setText(R.string.trx_07);

        TextView textDesp04 = findViewById(R.id.text04);
        textDesp04.setText(R.string.trx_03);

        TextView textDesp05 = findViewById(R.id.text05);
        textDesp05.setText(R.string.trx_18);

        TextView textDesp06 = findViewById(R.id.text06);
        textDesp06.setText(R.string.trx_13);

        TextView textDesp07 = findViewById(R.id.text07);
        textDesp07.setText(R.string.trx_12);

        TextView textDesp08 = findViewById(R.id.text08);
        textDesp08.setText(R.string.trx_21);

        TextView textDesp09 = findViewById(R.id.text09);
        textDesp09.setText(R.string.trx_14);

        TextView textDesp10 = findViewById(R.id.text10);
        textDesp10.setText(R.string.trx_22);

        // Glide loads the preview named by each Gifs constant into its GifImageView,
        // asynchronously and tied to this activity's lifecycle.
        GifImageView gifImageView1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageView1);

        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageView2);

        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gifImageView3);

        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gifImageView4);

        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gifImageView5);

        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gifImageView6);

        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gifImageView7);

        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gifImageView8);

        GifImageView gifImageView9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gifImageView9);

        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gifImageView10);

        TextView textSecs01 = findViewById(R.id.secs01);
        // Fixed label shown next to each exercise; the countdown on this screen does not read
        // these values.
        textSecs01.setText("35");

        TextView textSecs02 = findViewById(R.id.secs02);
        textSecs02.setText("35");

        TextView textSecs03 = findViewById(R.id.secs03);
        textSecs03.setText("35");

        TextView textSecs04 = findViewById(R.id.secs04);
        textSecs04.setText("35");

        TextView textSecs05 = findViewById(R.id.secs05);
        textSecs05.setText("35");

        TextView textSecs06 = findViewById(R.id.secs06);
        textSecs06.setText("35");

        TextView textSecs07 = findViewById(R.id.secs07);
        textSecs07.setText("35");

        TextView textSecs08 = findViewById(R.id.secs08);
        textSecs08.setText("35");

        TextView textSecs09 = findViewById(R.id.secs09);
        textSecs09.setText("35");

        TextView textSecs10 = findViewById(R.id.secs10);
        textSecs10.setText("35");

        // The layout has fifteen exercise rows; this workout uses the first ten and hides the rest
        // further down.
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // Names and previews are read into local variables here because the anonymous click
        // listeners below can only capture effectively final locals. The same string resource
        // fills both the title and the description.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_07);
        String des03 = getString(R.string.trx_07);
        String g03 = Gifs.trx_07;

        String titu04 = getString(R.string.trx_03);
        String des04 = getString(R.string.trx_03);
        String g04 = Gifs.trx_03;

        String titu05 = getString(R.string.trx_18);
        String des05 = getString(R.string.trx_18);
        String g05 = Gifs.trx_18;

        String titu06 = getString(R.string.trx_13);
        String des06 = getString(R.string.trx_13);
        String g06 = Gifs.trx_13;

        String titu07 = getString(R.string.trx_12);
        String des07 = getString(R.string.trx_12);
        String g07 = Gifs.trx_12;

        String titu08 = getString(R.string.trx_21);
        String des08 = getString(R.string.trx_21);
        String g08 = Gifs.trx_21;

        String titu09 = getString(R.string.trx_14);
        String des09 = getString(R.string.trx_14);
        String g09 = Gifs.trx_14;

        String titu10 = getString(R.string.trx_22);
        String des10 = getString(R.string.trx_22);
        String g10 = Gifs.trx_22;

        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so that a running countdown cancels itself on
                // its next tick instead of jumping to the workout while the detail screen is open.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The detail screen receives the extras titulo, desc, gif and video; the video
                // value is a fixed identifier string for this exercise.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });

        // Hiding the unused rows with GONE removes them from the layout, so no blank space remains
        // below exercise ten.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so banner loading does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration applies to ad requests made after this call, including the one
        // in loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Comprobar la suscripcion
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribers see no banner area, because GONE collapses the container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container's queue delays loadBanner until after the first layout pass,
        // when getWidth returns the measured width that getAdSize needs.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // prgressBar
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees mirrors its fill, so the shrinking progress drains from
        // the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer); // Find the TextView in your layout
        textView2 = findViewById(R.id.timer2); // Find the TextView in your layout

        // The start prompt stays in textView2 until the first tick of the countdown clears it.
        textView2.setText(R.string.start); // Set the initial text

        // TTS
        ttsManager = new TTSManager();
        // The TTS engine is started early so that it is ready before the first queued phrase.
        ttsManager.init(this);

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Setting isCanceled stops any running countdown. finish only requests the close,
                // so the startActivity that follows still runs from this activity.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, so the countdown stops while the share chooser is open and
                // the user can resume it later with the play button.
                isPaused = true;
                Intent send = new Intent(android.content.Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(send, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the new object
                // needs no reference.
                new DialogMenu(Clase5Nivel1Entreno7.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first keeps the timer from firing and moving to the workout while
                // settings are open.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Initialize the SharedPreferences object
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase5Nivel1Entreno7.this);

        // Play
        ImageView boton_continuar = findViewById(R.id.continuar);
        boton_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press goes through start(), which restarts the timer from the saved
                // timeRemaining. This works both for the first press and for a resume after a
                // pause.
                start();
            }
        });

        // Pausa
        ImageView boton_pausa = findViewById(R.id.pausa);
        boton_pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference key voz defaults to true, so spoken prompts are on unless the
                // stored value is false.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled here; the next onTick, within about 100 ms, sees the
                // flag and cancels itself, keeping timeRemaining at its last value.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    private void start() {
        // Start the timer by calling the CountDownTimer's start() method
        isPaused = false;
        // Both flags must be cleared before the new timer exists, or its first tick would cancel
        // it at once.
        isCanceled = false;

        // Cancelling the old timer prevents two timers from running at once and both writing to
        // the views and to timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs for the remaining milliseconds with a tick every 100 ms, the same step
        // used for the progress value below.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Any screen that stops the workout only sets a flag, and this check turns that
                // flag into an actual cancel on the timer's own tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows as 9 and the final partial
                    // second shows as 0.
                    int seconds = (int) (millisUntilFinished / 1000);
                    textView.setText(String.valueOf(seconds));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 and 3450 ms gives 34.
                    int progress = (int) ((millisUntilFinished) / 100);
                    progressBar.setProgress(progress);
                    // Saved so a pause followed by start() continues from this value instead of
                    // from ten seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit, so the workout never
                // opens behind another screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle preference, like voz, defaults to on.
                if (sharedPref.getBoolean("pito", true)) {
                    // Call the playWhistle() method of the SoundPool class
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise in the list as the workout screen
                    // opens.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Building Intent
                Intent i = new Intent(Clase5Nivel1Entreno7.this, MainActivity1.class);
                startActivity(i);
                // Passing 0 for both animations makes the switch to the workout screen instant.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so Back from the workout cannot return to this countdown.
                finishAffinity();
            }
        }.start();

        // The start phrase is queued after the timer is already running, so speech does not delay
        // the count.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    // Método para capturar el evento de la flecha del teléfono (atrás)
    @Override
    public void onBackPressed() {
        // Back does not call super; it stops the countdown and replaces this screen with the level
        // list, the same as the close button.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // Pausing the banner before super.onPause follows the ads library's lifecycle pattern.
        // adView is null until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, mirroring the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroying the AdView releases its resources; the field can still be null if the
        // activity ends before the posted load runs.
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes a timer that is still alive cancel on its next tick, and stops
        // onFinish from starting MainActivity1 after this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     *
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id must be set before loadAd runs.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of adding
        // a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called, which is why it is computed here and not
        // after the request is built.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets current device ad size.
     *
     * @return ad size for the device.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The metrics give the pixel density and the fallback screen width used below.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels and is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Before layout, the full screen width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density turns pixels into dp; for example, 1080 px at density 2.75 gives 392
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The library picks a banner height suited to that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Dialog Menu
    public class DialogMenu {

        /**
         * An inner class, so it can read the outer activity's subscription preferences and start
         * activities from it. Everything happens in this constructor, ending with show().
         */
        DialogMenu(Context ctx) {

            final Dialog dialog = new Dialog(ctx);

            // The title feature must be removed before setContentView, or Android throws an
            // exception.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the dialog_menu layout's own shape and margins
            // show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button probutton = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Comprobar la suscripcion
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // When the monthly subscription flag is stored, the Pro button is removed, so its
                // click handler below can never fire.
                probutton.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            probutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subscription screen opens on top of this activity, which stays paused
                    // because the menu button set isPaused.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ACTION_VIEW intent with a web address lets the system choose the store
                    // app or a browser to open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

}

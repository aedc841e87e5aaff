/*
 * Shows one workout session screen of eight exercises, each with a label, an animated image loaded
 * through Glide and a fixed duration, and runs a short pre-start countdown that leads into
 * MainActivity1. onCreate fills the views, wires each exercise row to a detail screen and the
 * toolbar icons to navigation, sharing, a menu dialog and settings, and sets up the banner ad and
 * text-to-speech. The countdown is driven by start(), which builds a fresh timer from
 * timeRemaining. The isPaused and isCanceled flags are shared by the button handlers, the
 * lifecycle methods and the timer callbacks, and setting either one makes the next tick cancel the
 * timer. When the countdown runs out uninterrupted, onFinish plays the cues and replaces the
 * task's activities with the workout activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno3 extends AppCompatActivity {
    /**
     * Name of the private preference file that holds the subscription flags; it is separate from
     * the default preferences read through sharedPref for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    private AdView adView;
    private TTSManager ttsManager = null;
    /**
     * Set by each handler that stops or leaves the countdown, checked on every tick and in
     * onFinish, and cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Set by the exercise rows, close, back and onDestroy; like isPaused it stops the timer at its
     * next tick and blocks onFinish, and start() clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Milliseconds left in the pre-start countdown, 10 s at first; each running tick overwrites
     * it, so a restart after a pause resumes from the last value shown rather than from the full
     * 10 s.
     */
    private long timeRemaining = 10000;
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the application context is used so the lookup is tied to
        // the app rather than to this activity.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false for any key that was never stored, so a user with no recorded subscription
        // is treated as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is
        // discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, which also fixes the orientation used when the adaptive
        // banner size is computed.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);
        ImageView image01 = findViewById(R.id.image);
        image01.setImageResource(R.drawable.clases_b_06);
        TextView text001 = findViewById(R.id.titulo);
        text001.setText(R.string.dia5);
        TextView text002 = findViewById(R.id.desc);
        text002.setText(R.string.Desc_clases_b_18);
        // Each row label uses the same string resource as the matching animation and the detail
        // extras below, which keeps row n, its gif and its detail screen describing the same
        // exercise.
        TextView text01 = findViewById(R.id.text01);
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
        // Glide loads each animation from the string held in Gifs and ties the request to this
        // activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_11)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_15)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_04)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_05)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        // Every exercise row shows a fixed 20 seconds; these values are display text only and are
        // not read by the countdown.
        TextView secs01 = findViewById(R.id.secs01);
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

        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);

        // The title and description extras are both the exercise name string, and the gif extra is
        // the same Gifs value shown in the row.
        String titu01 = getString(R.string.trx_11);
        String des01 =  getString(R.string.trx_11);
        String g01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String des02 =  getString(R.string.trx_15);
        String g02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_02);
        String des03 =  getString(R.string.trx_02);
        String g03 = Gifs.trx_02;
        String titu04 = getString(R.string.trx_01);
        String des04 =  getString(R.string.trx_01);
        String g04 = Gifs.trx_01;
        String titu05 = getString(R.string.trx_03);
        String des05 =  getString(R.string.trx_03);
        String g05 = Gifs.trx_03;
        String titu06 = getString(R.string.trx_04);
        String des06 =  getString(R.string.trx_04);
        String g06 = Gifs.trx_04;
        String titu07 = getString(R.string.trx_05);
        String des07 =  getString(R.string.trx_05);
        String g07 = Gifs.trx_05;
        String titu08 = getString(R.string.trx_06);
        String des08 =  getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        // Opening a detail screen sets both flags, so a running countdown cancels itself at its
        // next tick and onFinish does not start the workout while the detail screen is on top; the
        // user resumes with the continue button.
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });


        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });


        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });


        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });


        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });


        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });


        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });


        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent i = new Intent(Clase6Nivel1Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });







        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so banner loading does not
        // wait for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests made from the listed device identifiers are served test ads; the configuration
        // applies to later ad requests made through the SDK in this process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Visibility follows the monthly subscription flag read from PREF_FILE; while the
        // container is GONE its width stays 0, so getAdSize falls back to the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
        // The bar is turned half a turn, so as progress falls toward 0 during the countdown it
        // empties in the opposite direction from an unrotated bar.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);
        // Created once here and shared by the pause button and the timer callbacks, which queue
        // phrases through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown canceled before leaving, so a timer that is already running
                // stops on its next tick instead of launching the workout; onBackPressed does the
                // same.
                isCanceled=true;
                finish();
                final Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_1.class);
                startActivity(intent);

            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the countdown, which stays stopped after the user returns until
                // continue is pressed; isCanceled is left unchanged.
                isPaused=true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is never used.
                DialogMenu dialogOpt = new DialogMenu(Clase6Nivel1Entreno3.this);
            }
        });




        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening settings pauses the countdown; voz and pito are read from sharedPref
                // each time they are needed, so any change to them takes effect at the next read.
                isPaused = true;
                Intent settings = new Intent(Clase6Nivel1Entreno3.this.getApplication(), UserSettingsActivity.class);
                startActivity(settings);

            }
        });
        // Default preferences supply the voz and pito switches, both read with a default of true,
        // so voice and whistle stay on until a false value is stored.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);




        ImageView seguir = findViewById(R.id.continuar);
        seguir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue both starts the countdown the first time and resumes it after any
                // pause, from whatever timeRemaining holds.
                Clase6Nivel1Entreno3.this.start();

            }
        });





        ImageView stop = findViewById(R.id.pausa);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the pause phrase only when voice is enabled, then sets isPaused; the
                // timer cancels itself on its next tick and keeps the last stored timeRemaining.
                if (sharedPref.getBoolean("voz", true)) {
                    String strCountdown = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(strCountdown);
                }
                isPaused = true;
            }
        });

        // Obtener el intent
        Intent intent = getIntent();
        onNewIntent(intent);

    }


    /**
     * Clears both flags, replaces any existing timer with one that runs for timeRemaining
     * milliseconds with a 100 ms tick interval, then queues the spoken start phrase if voice is
     * on.
     */
    private void start() {
        isPaused=false;
        isCanceled=false;
        // Cancelling the previous timer first means repeated continue presses never leave two
        // timers updating the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100){
            @Override
            public void onTick(long millisUntilFinished) {
                // While neither flag is set, each tick shows whole seconds by integer division
                // (7350 ms shows 7, and the last second shows 0); a set flag makes the timer
                // cancel itself from inside the tick, leaving timeRemaining at the last value
                // shown.
                if(!isPaused&&!isCanceled){
                    // Actualizar el valor en el TextView
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Actualizar el progreso en la ProgressBar
                    int progress = (int) ((millisUntilFinished) / 100);
                    // Progress counts tenths of a second: 7350 ms gives 73, and the full 10000 ms
                    // gives 100.
                    progressBar.setProgress(progress);
                    // Storing the value here is what lets a later start() resume instead of
                    // restarting from 10 s.
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A flag set after the last tick but before the end would otherwise still let the
                // workout start; this check stops that.
                if (isPaused || isCanceled) {
                    return;
                }
                // El temporizador ha finalizado
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays only while the pito switch is on.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise by name, the same string as the first row.
                    String strCountdown = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(strCountdown);
                }

                progressBar.setProgress(0);
                // MainActivity1 opens with no transition animation, and finishAffinity then closes
                // this activity and those below it in the task, so back from the workout does not
                // return to this countdown.
                Intent intent = new Intent(Clase6Nivel1Entreno3.this, MainActivity1.class);
                startActivity(intent);
                // Sin animación entre actividades
                overridePendingTransition(0, 0);
                // Cerrar esta actividad y las anteriores de la tarea
                finishAffinity();
            }
        }.start();

        // The start phrase is queued just after the timer begins, so voice and countdown start
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String strCountdown = getResources().getString(R.string.start2);
            ttsManager.initQueue(strCountdown);
        }
    }





    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown, finishes, and opens
        // Clase6ActivityNivel_1 explicitly rather than relying on the back stack.
        isCanceled=true;
        finish();
        final Intent intent = new Intent(this, Clase6ActivityNivel_1.class);
        startActivity(intent);

    }

    private static final String TAG = "MyActivity";

    // Define the ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    public void onPause() {
        // The banner is paused and resumed along with the activity; adView stays null until
        // loadBanner has run, hence the checks.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity after it's been paused. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onDestroy() {
        // Setting isCanceled keeps any timer still scheduled from launching the workout after this
        // activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs once the container has been laid out; it replaces whatever the container holds with a
     * new AdView, sizes it to the container width and requests an ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();

        adContainerView.addView(adView);

        // The ad size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        // Converts the container width from pixels to density-independent pixels, the unit the
        // adaptive banner API expects; for example, 1080 px at density 2.625 gives 411 dp, because
        // the cast drops the fraction.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 also occurs while the container is GONE for subscribers.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Wrapper whose constructor builds, wires and shows the menu dialog; as an inner class it
     * reaches the activity's preferences and startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key also dismisses it, just as the close icon does.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own background define the dialog's
            // visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerar = dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = dialog.findViewById(R.id.buttonPro);
            Button btnOtras = dialog.findViewById(R.id.buttonOtherApps);


            buttonCerar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            // Monthly subscribers do not see the Pro button; for everyone else it stays visible
            // and opens the subscription screen.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                btnPro.setVisibility(View.GONE);
            }else{
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }


            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent settings = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(settings);
                }
            });

            btnOtras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store page through whichever app handles the view
                    // intent.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown as the last step, after every button has its listener.
            dialog.show();

        }
    }
}

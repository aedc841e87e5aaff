/*
 * Runs one timed exercise step: it shows the exercise title and GIF and counts down from 35
 * seconds on a rotated progress bar and a numeric label. On expiry it can whistle and speak, then
 * opens the next step's activity. The flags isPaused and isCanceled are shared by all buttons,
 * dialogs and timer callbacks, and each callback checks them, so a stopped timer cancels itself on
 * its next tick. timeRemaining carries the remaining milliseconds across a pause, and every resume
 * replaces the countdown object with a new one. The screen also reads a subscription flag to show
 * or hide the banner container, and it sizes an adaptive banner to the container's width.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import androidx.core.content.ContextCompat;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Exercise names and media used by the title, the detail screen and speech; ejercicio0Name is
     * the name spoken when moving back a step.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    /**
     * Progress-row icons; only ejer11 to ejer15 are assigned, and only to hide them.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Shared stop flags: isPaused marks a pause that play can resume, and isCanceled marks leaving
     * the step. Either one makes a running timer cancel itself on its next tick and makes onFinish
     * return early.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; play restarts the countdown from this value,
     * which stays 0 until the first tick records one.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Step length in whole seconds; it is also the base of the progress divisor.
     */
    private int duration;
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Opens the app preference file named by PREF_FILE; mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never stored, so a user with no saved subscription counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {

        SharedPreferences pref = getPreferenceObject();

        return pref.getBoolean(item, false);
    }
    /**
     * commit writes synchronously and blocks the calling thread until the file is saved.
     */
    public void saveSubscribeItemValueToPref(String item, boolean flag) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView informacion = (ImageView) findViewById(R.id.buttonInfoClases);
        informacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the info dialog pauses the GIF and the timer; closing the dialog does
                // not resume them, so the user must press play.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno7 alert = new DialogInfoClases5Nivel2Entreno7(P15.this);
            }

        });

        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";

        // This workout has ten steps, so progress icons 11 to 15 are hidden.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Highlight the current exercise in the progress row
        ImageView ejercicioActual = (ImageView) findViewById(R.id.ejer10);
        ejercicioActual.setImageResource(R.drawable.ic_ejercicios);
        ejercicioActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView img = (ImageView)findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_05);

        // Final copies let the anonymous listener below capture these values.
        final String titulo = ejercicioName;
        final String video = ejercicioVideo;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;

        LinearLayout infoEjercicio = (LinearLayout) findViewById(R.id.info);
        infoEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }

        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Nothing waits on the empty completion callback; the only delay before the banner load is
        // the post below.
        MobileAds.initialize(
                P15.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden for subscribers and shown otherwise, but the banner is still
        // created and loaded into it in both cases.
        Boolean monthlyItem = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (monthlyItem) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container's queue runs loadBanner after layout, so getAdSize can read the
        // container's measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView preparate = findViewById(R.id. textPausa);
        preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The step lasts 35 seconds, which gives the 35000 ms countdown below.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar fills from the opposite side to its default.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long duration2 = duration * 1000;
        // Pausing does not stop this timer directly: the next onTick sees the flag and calls
        // cancel, so play has to build a fresh timer from timeRemaining.
        countDownTimer = new CountDownTimer(duration2, 100) {

            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 34950 ms left shows 34.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time onto a 0 to 100 scale: with duration 35 the divisor
                    // is 350, so 35000 ms gives 100 and 17500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration *10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Ends this timer instance; timeRemaining keeps the value from the previous
                    // tick for resuming.
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or abandoned step must not advance, or a late finish would open the
                // next step over whatever the user chose.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice both default to on when those settings have never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back does not return into completed steps.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();

            }
        }; countDownTimer.start();

        ImageView cerrarRutina = (ImageView) findViewById(R.id.buttonClose);
        cerrarRutina.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DialogCerrarRutina alert = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareRutina = (ImageView) findViewById(R.id.buttonShare);
        shareRutina.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Sharing pauses the step first, so the countdown cannot run out while the chooser
                // is open.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));

            }
        });

        ImageView play = (ImageView) findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                // Both flags are cleared before the new timer is built, so its first tick does not
                // cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long duration2 = timeRemaining;
                // Cancelling the old instance first keeps two timers from driving the same label
                // and bar.
                countDownTimer.cancel();
                // Uses the same callbacks as the first timer but counts from timeRemaining: a
                // pause at 20400 ms left restarts a 20400 ms countdown, with progress starting at
                // 58.
                countDownTimer = new CountDownTimer(duration2, 100) {

                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration *10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();

                    }
                }; countDownTimer.start();
            }
        });

        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer stops on its next tick, and
                // timeRemaining is kept for play.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        ImageView previousEjer = (ImageView) findViewById(R.id.left);
        previousEjer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Setting isCanceled as well as isPaused stops the current timer and keeps its
                // onFinish from also opening a step after this navigation.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }

                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView nextEjer = (ImageView) findViewById(R.id.right);
        nextEjer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Skipping ahead speaks ejercicioName and opens the same activity the timer opens
                // when it finishes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when the step is not paused, so a paused step stays frozen when
        // the app returns to the foreground.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the countdown keeps running while the screen is not
        // visible.
        gifImageView.stopAnimation();
    }

    /**
     * A non-static inner class, so its buttons can set the activity's isCanceled and call finish;
     * like the info dialog, it does all its work in the constructor.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // isCanceled is set before finishing, so any timer callback still queued does
                    // nothing; Clase5Nivel2Entreno7 is then opened.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity( new Intent(getApplicationContext(),Clase5Nivel2Entreno7.class) );
                }
            });

            // Continuing only dismisses the dialog; the step stays paused until play is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly: like the close button, it shows the exit dialog
        // and pauses the step.
        DialogCerrarRutina alert = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so each lifecycle hook checks it first.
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
        // Marks the step as cancelled, so any later timer callback stops instead of updating views
        // or opening the next step.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and replaces any previous view in the container, so
     * repeated calls do not stack banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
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

        // The container's measured width in pixels, which is 0 before layout or while the
        // container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: a 1080 px width at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size picks a banner height suited to that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

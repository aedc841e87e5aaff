/*
 * Runs a 35-second rest countdown before an exercise, shows that exercise's title and animated
 * GIF, and moves on to MainActivity9 when the time runs out. onCreate does all the wiring: it
 * loads the exercise strings, sets up the banner ad, starts the timer and attaches the click
 * handlers. The handlers share the isPaused and isCanceled flags with the timers. Setting either
 * flag makes the running timer cancel itself on its next tick and makes its onFinish return
 * without navigating. timeRemaining keeps the last ticked value, so the continue button can start
 * a fresh timer from that point. The left and right buttons jump straight to MainActivity8 or
 * MainActivity9, and the close dialog can leave for Clase6Nivel3Entreno7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * State lives in fields so the anonymous listeners and timers created in onCreate can read and
 * change it after onCreate returns.
 */
public class Pause_9 extends AppCompatActivity {
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Exercise strings shown and spoken here; ejercicio0Name is spoken only when the left button
     * goes back to MainActivity8.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by the info, detail, share, close, pause and back actions, and cleared only by the
     * continue button; while it is true, onTick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen (left, right, exit in the dialog, onDestroy), so a timer
     * still alive never starts MainActivity9 after the user has moved elsewhere.
     */
    private boolean isCanceled = false; //  variable de bandera para indicar si los timers están cancelados
    private CountDownTimer countDownTimer;
    /**
     * Written on every running tick, so after a pause it holds the milliseconds left at the last
     * tick, which the continue button uses as the new timer length.
     */
    private long timeRemaining = 0; //  tiempo restante del temporizador
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private SharedPreferences sharedPref;
    /**
     * Full pause length in seconds; both timers divide by duration * 10, so the progress bar stays
     * scaled to the whole pause even when a resumed timer is shorter.
     */
    private int duration;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a user counts as subscribed only once true
     * has been saved under that product id.
     */
    public boolean getSubscribeItemValueFromPref(String product_id) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(product_id, false);
    }
    /**
     * commit writes synchronously, so a read straight after it sees the new value.
     */
    public void saveSubscribeItemValueToPref(String product_id, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(product_id, value).commit();
    }

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Locking portrait means turning the device doesn't recreate the activity and run onCreate
        // again with a second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Pausing before the dialog opens stops the countdown from finishing and
                // navigating away while the user reads; resuming needs the continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases6Nivel3Entreno7 dialog = new DialogInfoClases6Nivel3Entreno7(Pause_9.this);
            }
        });

        // Strings for this screen: the exercise name also serves as its description, and the video
        // id is passed unchanged to DetailActCls.
        ejercicio0Name  = getResources().getString(R.string.trx_21);
        ejercicioName  = getResources().getString(R.string.trx_14);
        ejercicioDesc  = getResources().getString(R.string.trx_14);
        ejercicioGif    = Gifs.trx_14;
        ejercicioVideo  = "fb1c0VB7pAc";

        // Slots ejer11 to ejer15 are hidden, and ejer9 is highlighted below as the current
        // position in the row.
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

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tinting ejer9 red marks this step among the exercise icons.
        final ImageView ejerActual = findViewById(R.id.ejer9);
        ejerActual.setImageResource(R.drawable.ic_ejercicios);
        ejerActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        final ImageView imageInfo = findViewById(R.id.image);
        imageInfo.setImageResource(R.drawable.clases_b_06);

        // Final copies let the anonymous listener read the values as they were when it was
        // created.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        final LinearLayout clickInfo = findViewById(R.id.info);
        clickInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opening DetailActCls pauses the countdown; onStart later skips restarting the
                // GIF because isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent8 = new Intent(Pause_9.this, DetailActCls.class);
                intent8.putExtra("titulo", title);
                intent8.putExtra("desc", desc);
                intent8.putExtra("gif", gif);
                intent8.putExtra("video", video);
                startActivity(intent8);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner is requested later by loadBanner without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Container visibility follows the flag stored under SubsActivity.monthlyId: true hides
        // it, while false or absent shows it.
        adContainerView = findViewById(R.id.ad_view_container);

        //Hide ads if is Premium
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) adContainerView.setVisibility(View.GONE);
        else adContainerView.setVisibility(View.VISIBLE);

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width; a hidden container still reports 0 and falls back to the
        // screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView Preparate = findViewById(R.id.textPausa);
        Preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing yields 35, which gives duracion = 35000 ms below.
        duration = Integer.parseInt("35");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before any timer or listener can speak through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);

        // Total time 35 seconds, 100 ms interval
        int duracion = duration * 1000;
        // Example: with 35000 ms in total, a tick at 17500 ms shows "17" and sets progress to
        // 17500 / 350 = 50.
        countDownTimer = new CountDownTimer(duracion, 100)
        {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // When paused or canceled, the tick stops this timer instead of updating, which
                // leaves timeRemaining at the last value written while running.
                if (!isPaused && !isCanceled) {
                    textView.setText("" + millisUntilFinished / 1000);
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Guarda el tiempo restante
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause or an exit is ignored, so only an
                // uninterrupted countdown advances the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice default to on when these preferences were never written.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back from MainActivity9 doesn't return to this pause or to earlier screens.
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("ObsoleteSdkInt")
            public void onClick(View v)
            {
                // The dialog constructor shows the dialog itself, so the instance is not kept; the
                // countdown stays paused while the dialog is open, and dismissing it does not
                // resume the countdown.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("ObsoleteSdkInt")
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sharing pauses the countdown so it can't complete behind the chooser; the shared
                // text is the app's store listing link.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each press cancels any earlier timer and starts a new one from timeRemaining.
                if (sharedPref.getBoolean("voz", true))
                {
                    // Announces the restart before the new timer begins.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Iniciar los temporizadores
                long duracion = timeRemaining;

                // Cancelling first ensures only one timer drives the text and the progress bar; a
                // second press replaces the timer this handler just created.
                countDownTimer.cancel();
                // Example: paused at 12300 ms, the new timer starts at 12300; its first tick shows
                // "12" and progress 12300 / 350 = 35, on the same scale as the first timer.
                countDownTimer = new CountDownTimer(duracion, 100)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        if (!isPaused && !isCanceled)
                        {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Save the remaining time
                        }
                        else
                        {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);

                        // Same exit path as the first timer: whistle, voice, then MainActivity9
                        // with the task below cleared.
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only sets the flag; the running timer notices it on its next tick and cancels
                // itself.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both flags are set, so the still-running timer cancels on its next tick and its
                // onFinish can't also start MainActivity9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }

                // Going back uses finish rather than finishAffinity, so earlier activities in the
                // task are kept.
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                // Skips the rest of the pause and opens the exercise at once, after announcing its
                // name.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Returning from DetailActCls or the share chooser leaves the GIF stopped while the pause
        // is still in effect.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Stops the GIF whenever the screen is hidden; the timer is not touched here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // Back opens the exit dialog instead of leaving, and pauses the countdown while the dialog
        // is shown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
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
        // Flagging cancellation makes any timer still alive stop on its next tick and skip
        // onFinish, so no activity is started after this one is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call and replaces whatever the container held, so repeated
     * calls don't stack banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to orientation.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth returns 0 until the container has been laid out, and also while it is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner ad
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the leave-workout dialog in its constructor; as an inner class, its buttons
     * can set isCanceled and finish the enclosing activity.
     */
    private class DialogCerrarRutina
    {
        @SuppressLint("ObsoleteSdkInt")
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog2 = new Dialog(context);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key dismiss it too, with the same effect as the close
            // and continue buttons: the countdown stays paused.
            dialog2.setCancelable(true);
            // A transparent window background lets the layout's own shape show around the content.
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeDialog2 = dialog2.findViewById(R.id.buttonCerrar);
            Button salir = dialog2.findViewById(R.id.buttonSalir);
            Button continuar = dialog2.findViewById(R.id.buttonContinuar);

            closeDialog2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog2.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // isCanceled is set before finish, so the timer can't navigate to
                    // MainActivity9 in the meantime; the routine screen is then started.
                    isCanceled = true;
                    dialog2.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno7.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only dismisses the dialog; the user must still press the continue button on
                    // the screen to resume the countdown.
                    dialog2.dismiss();
                }
            });

            dialog2.show();
        }
    }
}

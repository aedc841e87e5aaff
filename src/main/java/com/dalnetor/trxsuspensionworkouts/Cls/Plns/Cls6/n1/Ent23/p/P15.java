/*
 * Runs one timed exercise step: it shows the exercise title and GIF, then counts down 40 seconds
 * in 100 ms ticks into a seconds label and a rotated progress bar. At zero it whistles and/or
 * speaks, opens M15 and calls finishAffinity. Info, share, pause, close and back set isPaused,
 * which makes the running timer cancel itself on its next tick. Continuar replaces that timer with
 * a new one started from timeRemaining. Left and right jump to M9 or M15 and set isCanceled so no
 * timer navigates afterwards. A banner is built after the ad container is laid out and follows the
 * activity's pause, resume and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Ad unit assigned to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Private preferences file read for the subscription flag; the whistle and voice switches come
     * from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds, also used as the scale for the progress bar.
     */
    private int duration;
    private  TTSManager ttsManager = null;

    /**
     * Set by every control that interrupts the step and cleared only by Continuar; the timers and
     * onStart read it.
     */
    private boolean isPaused = false;  // Variable para controlar el estado de pausa
    /**
     * Set by left, right, Salir and onDestroy so that a timer still reaching onFinish returns
     * early instead of opening M15 again; Continuar clears it.
     */
    private boolean isCanceled = false;  // Variable para controlar la cancelacion
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen while running. It stays 0 until the first tick, and Continuar
     * builds its new timer from it.
     */
    private long timeRemaining = 0;   // Variable para guardar el tiempo restante
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * ejercicio0Name is spoken by the left button; ejercicioName is the title and is spoken on
     * finish and by the right button.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Mode 0 is MODE_PRIVATE, and the application context keeps the lookup independent of this
     * activity.
     */
    private SharedPreferences getPreferenceObject() {
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been written.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases =  findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() //Boton Info
        {
            public void onClick(View v) {
                // The GIF stops at once, but the countdown stops only on its next tick, when it
                // sees isPaused.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno23(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        // Uses the same key as the title string, so the animation matches the named exercise.
        ejercicioGif = Gifs.z99;
        // Passed unchanged as the "video" extra to DetailActCls.
        ejercicioVideo  = "eEH107-AsGI"; //VIDEOS



        // Markers 11 to 15 are hidden and marker 10 is tinted below; markers 1 to 9 keep their
        // layout state.
        ejer11 =  findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ejer12 =  findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 =  findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 =  findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 =  findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        final TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imEjer10 = findViewById(R.id.ejer10);
        imEjer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape (its alpha) and replaces its colors with red.
        imEjer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView im_Clase = findViewById(R.id.image);
        im_Clase.setImageResource(R.drawable.clases_06);

        // The info listener sends these values as they were here; later changes to the fields do
        // not reach it.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoButton = findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed test devices for ad requests; this runs before the posted loadBanner
        // sends any request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // "pito" (whistle) and "voz" (voice) are read from here, and both default to true when
        // unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, so the first timer runs 40 000 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees so the fill is drawn from the opposite end of the bar.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // Initialized before any timer starts so that onFinish and the buttons can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // 40 000 ms in total, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors, so 39 950 ms shows "39" and the label reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // With duration 40 the divisor is 400, giving 0 to 100: 40 000 ms gives 100,
                    // 18 300 ms gives 45 and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
                else {
                    // Cancelling here is how pause takes effect. onFinish repeats the flag check
                    // so a stopped timer cannot navigate.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are checked independently, so either, both or neither may
                // play.
                if (sharedPref.getBoolean("pito", true)){SoundPool.playWhistle(getApplicationContext());}
                if (sharedPref.getBoolean("voz", true)){
                    String Siguente = ejercicioName;
                    ttsManager.initQueue(Siguente);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so back from M15 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose =  findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() //Boton Close
        {
            public void onClick(View v) {
                new P15.DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imageShare =  findViewById(R.id.buttonShare);
        imageShare.setOnClickListener(new View.OnClickListener() //Boton Compartir
        {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares plain text through the system chooser; the timer stays paused afterwards
                // until Continuar.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar =  findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() //Boton Continuar
        {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)){
                    String Continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(Continuar);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled first so two timers never tick together and both
                // overwrite timeRemaining.
                countDownTimer.cancel();
                // Starts from the saved remainder but keeps the divisor duration * 10, so the bar
                // resumes where it stopped (18 300 ms left gives 45 again). The body mirrors the
                // first timer, so edit both together.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guardar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }
                        else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){SoundPool.playWhistle(getApplicationContext());}
                        if (sharedPref.getBoolean("voz", true)){
                            String Siguente = ejercicioName;
                            ttsManager.initQueue(Siguente);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView buttonPause =  findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() //Boton Pausa
        {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause) ;
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView ejerciciosLeft =  findViewById(R.id.left);
        ejerciciosLeft.setOnClickListener(new View.OnClickListener() //Boton Left
        {
            public void onClick(View v) {
                // Both flags are set so a pending tick cancels and onFinish cannot open M15 after
                // this jump. finish removes only this activity, unlike finishAffinity on
                // completion.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String Anterior = ejercicio0Name;
                    ttsManager.initQueue(Anterior);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView ejerciciosRight =  findViewById(R.id.right);
        ejerciciosRight.setOnClickListener(new View.OnClickListener() //Boton Right
        {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String Siguente = ejercicioName;
                    ttsManager.initQueue(Siguente);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from DetailActCls or the share chooser, isPaused is still true, so the
        // GIF stays still until Continuar.
        if (!isPaused) {
            gifImageView.startAnimation();  // Inicia el GIF al entrar en la actividad
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF does not animate while hidden, and onStart decides whether to restart it.
        gifImageView.stopAnimation();   // Detiene el GIF al salir de la actividad (pero no lo reinicia)
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and it pauses the step while the
        // confirmation is open.
        new P15.DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner exists only after loadBanner has run, which is why this method, onResume and
        // onDestroy all check for null.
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
        if (adView != null) {
            adView.destroy();
        }
        // Makes any remaining tick cancel its timer and makes onFinish return early once the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its buttons can set isCanceled and call P15's finish and
     * startActivity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir =  dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar =  dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() //Boton Cerrar
            {
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until the
                    // main Continuar button is pressed. The dialog's own Continuar below behaves
                    // the same way.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() //Boton Salir
            {
                public void onClick(View v) {

                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // The application context only names the package here; the launch itself goes
                    // through P15's startActivity.
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno23.class);
                    startActivity(intent);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() //Boton Continuar
            {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called to load the banner ads in the Banner Ads containers. */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews keeps a repeated call from
        // stacking banners in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive banner's width, in dp (device-independent pixels), and use it to
     * determine the maximum banner height.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // density converts physical pixels to dp.
        float density = outMetrics.density;

        // Example: a 1080 px wide container at density 2.75 gives 1080 / 2.75 ≈ 392.7, which the
        // int cast below makes 392 dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The library picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

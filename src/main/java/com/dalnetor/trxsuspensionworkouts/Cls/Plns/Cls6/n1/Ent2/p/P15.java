/*
 * Runs one timed step of a workout routine. It shows an exercise title and animation and counts
 * down 55 seconds with a progress bar. When time runs out it plays a whistle and speaks
 * ejercicioName, each only if its preference is on, then opens M15. The pause, continue, info,
 * share and close controls share the isPaused and isCanceled flags and timeRemaining with the
 * timer callbacks: a tick that sees either flag cancels its timer, and continue builds a new timer
 * from the last remaining time. The left and right arrows jump to M9 or M15 at once, and a banner
 * ad goes into a container that is hidden when the monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.p;

import android.app.Dialog;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.DialogInfoClases6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes the countdown cancel at its next tick and blocks onFinish; continue clears
     * it.
     */
    private boolean isPaused = false;
    /**
     * isCanceled has the same effect as isPaused and is set when leaving the screen (arrows, exit
     * dialog, onDestroy).
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; continue starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;
    private int duration;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opening the info dialog stops the GIF and sets isPaused, so the countdown
                // cancels on its next tick and only the continue button starts it again.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno2 dlg = new DialogInfoClases6Nivel1Entreno2(P15.this);

            }
        });

        //informacion de la siguiente actividad:
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";


        //imprime el nombre del ejercicio
        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //cargar el gif del ejercicio
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //ejercicio actual identificado
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        // Marks ejer10 in the row of step indicators with the exercise icon; SRC_IN tints the
        // icon's opaque pixels with colorRojo and keeps its shape.
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        //imprime la imagen de la clase
        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);


        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        // Final copies let the anonymous listener capture the values as they are at this point.
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen is opened with the countdown paused, and onStart leaves the
                // GIF stopped on return because isPaused is still true.
                Intent intent =  new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });

        //ocultar los ejercicios que no realizo
        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request below does not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed id as a test device so that device receives test ads; this global
        // configuration is set before any ad is requested.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The flag is read from PREF_FILE with a default of false, so with no stored value the ad
        // container is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after layout, so getAdSize can read a real container
        // width; the banner is created whether or not the container is hidden.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The default preferences hold the sound switches "pito" and "voz"; both are read with a
        // default of true, so whistle and voice stay on unless turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("55");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite side as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // One TTSManager is initialized here, and every later initQueue call from timers and
        // buttons uses this instance.
        ttsManager.init(this);

        int millis = duration * 1000;

        //START TIMER
        countDownTimer = new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                    // The cast applies to millisUntilFinished before the division, so this is
                    // integer division: 54900 ms shows "54".
                    textView.setText("" + (int) millisUntilFinished / 1000);
                    // With duration 55 the divisor is 550, so 55000 ms gives 100, 27500 ms gives
                    // 50 and 0 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{
                    // The timer is cancelled here rather than in the pause handler, so
                    // timeRemaining keeps the value from the last tick before the pause.
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that reaches zero after a pause or cancel must not advance; otherwise
                // M15 would open while a dialog or another screen is in use.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String mytext = ejercicioName;
                    ttsManager.initQueue(mytext);
                }

                progressBar.setProgress(0);
                Intent myIntent;
                myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so going back from M15 does not return to this step.
                finishAffinity();

            }
        }.start();

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Constructing DialogCerrarRutina shows the dialog; the GIF and countdown are
                // paused at the same moment.
                DialogCerrarRutina dlg = new DialogCerrarRutina();
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing also pauses, so the countdown does not run on while the chooser is open.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                // Add here your app link to share
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Resuming speaks sn_weiter when voice is on, restarts the GIF and clears both
                // flags before the new timer starts, so its first tick is not cancelled.
                if(sharedPref.getBoolean("voz", true)) {
                    String mytext = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mytext);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is copied before the old timer is cancelled and becomes the
                // new timer's length; progress still divides by the full duration, so with 27500
                // ms left the bar resumes at 50.
                long timeRemaining2 = timeRemaining;
                // Cancelling the old timer first keeps two timers from ticking and both reaching
                // onFinish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining2, 100) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText("" + (int) millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else{
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String mytext1 = ejercicioName;
                            ttsManager.initQueue(mytext1);
                        }

                        progressBar.setProgress(0);
                        Intent myIntent;
                        myIntent = new Intent(P15.this, M15.class);
                        P15.this.startActivity(myIntent);
                        overridePendingTransition(0,0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag and stops the GIF; the timer itself stops on its next
                // tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mytext = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mytext);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running timer cancels itself and its
                // onFinish cannot also open M15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mytext = ejercicio0Name;
                    ttsManager.initQueue(mytext);
                }

                Intent myIntent;// Explicit Intent
                myIntent = new Intent(P15.this, M9.class);
                P15.this.startActivity(myIntent);
                overridePendingTransition(0,0);
                // The arrows use finish(), which closes only this activity, unlike finishAffinity
                // at the end of the countdown.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the left arrow, but it speaks ejercicioName and opens M15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mytext = ejercicioName;
                    ttsManager.initQueue(mytext);
                }

                Intent myIntent;// Explicit Intent
                myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }
    //******************************************GIF********************************************************
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on becoming visible only when not paused, so after returning from the
        // detail screen or the share chooser it stays still until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //INICIO DEL DIALOG PARA DETENER LA RUTINA COMPLETA
    private class DialogCerrarRutina {
        private DialogCerrarRutina() {
            final Dialog dialog = new Dialog(P15.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // isCanceled is set before finish, so the paused timer can never go on to M15;
                    // Clase6Nivel1Entreno2 is opened in its place.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno2.class));
                }
            });
            buttonContinuar.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Continuing here only dismisses; the countdown stays paused until the
                    // screen's own continue button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
    //FIN DEL DIALOG PARA DETENER LA RUTINA COMPLETA

    @Override
    public void onBackPressed(){
        // super is not called, so back never leaves directly; it opens the exit dialog and pauses
        // the step.
        DialogCerrarRutina dlg = new DialogCerrarRutina();
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks for
        // null first.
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
        // Setting isCanceled on destroy makes any later tick cancel the timer and any onFinish
        // return without starting M15.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared before adding, so a repeated call leaves a single banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Width is 0 when the container has not been laid out or is hidden; the full screen width
        // is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the anchored adaptive size: 1080 px at density 2.625 gives 411
        // dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private SharedPreferences getPreferenceObject(){
        // Mode 0 is MODE_PRIVATE; this file is separate from the default preferences that hold the
        // sound switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subItemName){
        return getPreferenceObject().getBoolean(subItemName, false);
    }

    public void saveSubscribeItemValueToPref(String subItemName, boolean value){
        // commit writes synchronously; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(subItemName, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";
}

/*
 * Runs a 40-second countdown screen that shows an exercise's animation, name and info link, then
 * opens MainActivity8 when time runs out. onCreate fills the screen and sets up banner and
 * interstitial ads, hiding the banner area when the monthly subscription flag is stored. It then
 * starts a CountDownTimer whose ticks update the seconds text and a rotated progress bar. Pausing
 * works through shared flags: buttons, dialogs and the back key set isPaused or isCanceled, and
 * the next tick cancels the timer while timeRemaining keeps the last value. Continuar rebuilds the
 * timer from that value, and the left and right buttons jump straight to MainActivity7 or
 * MainActivity8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * ejercicio0Name is only spoken when the left button opens MainActivity7. The other four
     * values describe the exercise on screen and are handed to DetailActCls.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Stays null until the load callback succeeds, and is set back to null on failure.
     */
    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;

    private int duration;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * isPaused makes the running timer cancel itself at its next tick and keeps onFinish from
     * navigating. isCanceled has the same effect and is set when the screen is being left. Only
     * Continuar clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    /**
     * Last remaining milliseconds seen by a running tick, and the point Continuar restarts from.
     * It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    public static final String PREF_FILE="MyPrfTRX";

    /**
     * Subscription flags live in this private file (mode 0), separate from the default preferences
     * that hold the sound options.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as unsubscribed and
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String value){
        return getPreferenceObject().getBoolean(value,false);
    }

    /**
     * commit writes synchronously; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String value,boolean flag){
        getPreferenceEditObject().putBoolean(value,flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait means turning the device does not recreate the activity and restart
        // the countdown from 40.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops the countdown like the pause button but without the spoken cue. It stays
                // stopped until the Continuar button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno11 aviso = new DialogInfoClases6Nivel2Entreno11(Pause_8.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_19);
        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);
        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";
        final TextView titulo=(TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        
        ImageView ejercicioImage = (ImageView)findViewById(R.id.ejer8);
        ejercicioImage.setImageResource(R.drawable.ic_ejercicios);
        ejercicioImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imgWorkout = (ImageView) findViewById(R.id.image);
        imgWorkout.setImageResource(R.drawable.clases_b_06);

        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String video = ejercicioVideo;
        final String gif = ejercicioGif;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here keeps the countdown from running out and moving on while the detail
                // screen is open. Because isPaused stays true, onStart does not restart the
                // animation on return and the user must press Continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device for every later ad request in this
        // process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides whether the banner area is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView)findViewById(R.id.textPausa)).setText(R.string.preparate);
        // Sound options come from the default preferences: "pito" for the whistle and "voz" for
        // speech, both on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the fill is drawn from the opposite end as the progress value
        // falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // Initialised before the timer starts, so onFinish and every button can queue speech.
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms, with a tick requested every 100 ms.
        long time = duration*1000;
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long l) {
                if(!isPaused && !isCanceled) {
                    // Whole seconds, rounded down: 39950 ms shows 39.
                    textView.setText(String.valueOf(l / 1000));
                    // Percent of the full 40 seconds: l / 400 turns 40000 ms into 100 and 20000 ms
                    // into 50. It divides by duration, not by the restart length, so after a
                    // resume the bar continues from where it stopped.
                    int progress = (int)(l/(duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining= l;
                }else{
                    // Pauses are never applied directly; this tick is where the timer actually
                    // stops. timeRemaining is left at the last running value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that was paused or cancelled must not play cues or leave the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens MainActivity8 with no transition animation. finishAffinity also removes
                // this activity and those below it sharing its affinity, so back from there does
                // not return here.
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Show dialog before stopping
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogCerrarRutina aviso = new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = (ImageView)findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last recorded tick. If no tick has run yet this is still 0.
                long duration1 = timeRemaining;
                // Cancelling first means a press while the timer is still running does not leave
                // two timers updating the same views.
                countDownTimer.cancel();
                // Mirrors the first timer exactly, only with the shorter length; changes to one
                // need the same change in the other.
                countDownTimer = new CountDownTimer(duration1, 100) {
                    @Override
                    public void onTick(long l) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int)(l/(duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining= l;
                        }else{
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = (ImageView)findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the flag is set here; the running timer cancels itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView exercise_left = (ImageView)findViewById(R.id.left);
        exercise_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the current timer stops and its onFinish cannot also open
                // MainActivity8 after this navigation.
                isPaused = true;
                isCanceled=true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView exercise_right = (ImageView)findViewById(R.id.right);
        exercise_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown to the same MainActivity8 the timer would open,
                // but uses finish rather than finishAffinity.
                isPaused = true;
                isCanceled=true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded up front so it can be ready when the user quits through the close dialog. The
        // interstitial unit id comes from resources, unlike the banner's constant.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        // The activity is about to become visible.
        super.onStart();
        // The animation follows visibility. onStop halts it and onStart restarts it unless paused,
        // but the countdown state is not changed by either.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // The activity is no longer visible (it is now "stopped")
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Mostramos el cuadro de diálogo para cerrar la rutina cuando se pulsa el botón atrás
        DialogCerrarRutina aviso = new DialogCerrarRutina(Pause_8.this);
        // super is not called, so back never leaves the screen directly. It opens the close dialog
        // and pauses the countdown instead.
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the close-routine dialog entirely in its constructor; creating an instance
     * is all callers do.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back-key dismissal is allowed. Like the X and Continuar buttons, it leaves isPaused
            // set, so the countdown stays stopped until the screen's own Continuar button.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show instead of
            // the default frame.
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
                    dialog.dismiss();
                    // Clears this activity and those below it sharing its affinity, then returns
                    // to Clase6Nivel2Entreno11.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno11.class);
                    startActivity(intent);
                    // Users whose monthly flag is set skip the interstitial. Everyone else goes
                    // through mostrarAnuncioInt, which shows one only if it has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Keeps a countdown that has not yet stopped from starting MainActivity8 after
                    // the user chose to leave.
                    isCanceled=true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    /**
     * Checks the monthly flag itself and does nothing while no interstitial has loaded.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runnable has run.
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
        // Marks the screen cancelled so a timer still ticking after destruction neither updates
        // views nor starts MainActivity8.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first means a repeated call replaces the banner instead of adding a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the ad size: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);
        // The anchored adaptive banner's height is chosen for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

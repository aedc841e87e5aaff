/*
 * Runs the rest countdown that comes before an exercise in this workout. It shows the upcoming
 * exercise's title and animated GIF, and counts 30 seconds down on a reversed progress bar and a
 * timer text. When the count ends, it whistles and speaks the exercise name if the default
 * preferences allow it, then opens MainActivity4 and calls finishAffinity. The isPaused and
 * isCanceled flags are shared by every button, both timers and the lifecycle methods: setting
 * either one makes the next tick cancel the running timer and turns its finish into a no-op. The
 * continue button builds a new timer from timeRemaining. Banner and interstitial ads are
 * requested, and the banner container is hidden when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by the info, share, close, pause, back and navigation actions and cleared only by
     * continue. While it is true, the next tick cancels the timer, and onStart leaves the GIF
     * stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen or on destroy. Like isPaused, it stops the timer on its next
     * tick and suppresses onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick processed while running. Continue restarts from this
     * value, so a pause at 12,300 ms resumes with a 12,300 ms timer.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private FrameLayout adContainerView;
    private final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private GifImageView gifImageView;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif;
    private InterstitialAd mInterstitialAd;


    /**
     * Subscription flags live in this separate file, opened in private mode 0. The whistle and
     * voice toggles come from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){return getApplicationContext().getSharedPreferences(PREF_FILE,0);}
    private SharedPreferences.Editor getPreferenceEditObject(){return getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();}
    /**
     * Returns false for any sku that was never saved, so a device with no stored flag is treated
     * as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku){
        return getPreferenceObject().getBoolean(sku,false);
    }
    /**
     * commit writes synchronously and blocks the calling thread until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String sku,boolean value){
        getPreferenceEditObject().putBoolean(sku,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Cargar informacion del ejercicio
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno8(Pause_4.this);
            }
        });

        // Name of the previous exercise, spoken when the user steps back to MainActivity3.
        ejercicio0Name = getResources().getString(R.string.trx_02);

        // The title and the description come from the same string resource. This name is shown as
        // the title and spoken when the countdown ends or the user skips ahead.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView tituloPausa = findViewById(R.id.titulo);
        tituloPausa.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView image4 = findViewById(R.id.ejer4);
        image4.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colours with red while keeping its shape.
        image4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageImg = findViewById(R.id.image);
        imageImg.setImageResource(R.drawable.clases_b_05);

        // Final locals let the anonymous listener below capture these values for the detail
        // screen.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown before opening the detail screen. Nothing resumes it on
                // return, so the user must press continue.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent i = new Intent(Pause_4.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", gifUrl);
                i.putExtra("video", videoId);
                startActivity(i);
            }
        });

        // ocultar los ejercicios 9 a 15
        ImageView image9 = findViewById(R.id.ejer9);
        image9.setVisibility(View.GONE);
        ImageView image10 = findViewById(R.id.ejer10);
        image10.setVisibility(View.GONE);
        ImageView image11 = findViewById(R.id.ejer11);
        image11.setVisibility(View.GONE);
        ImageView image12 = findViewById(R.id.ejer12);
        image12.setVisibility(View.GONE);
        ImageView image13 = findViewById(R.id.ejer13);
        image13.setVisibility(View.GONE);
        ImageView image14 = findViewById(R.id.ejer14);
        image14.setVisibility(View.GONE);
        ImageView image15 = findViewById(R.id.ejer15);
        image15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed id as a test device, so ad requests from that device receive test
        // ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides whether the banner container is visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        TextView textPausa = (TextView)findViewById(R.id.textPausa);
        String unaPausa = getResources().getString(R.string.preparate);
        textPausa.setText(unaPausa);

        // Default preferences hold the "pito" whistle and "voz" voice toggles. Every read below
        // treats an unset toggle as on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed rest length in seconds. duration also scales the progress calculation in both
        // timers.
        String timer = "30";
        duration = Integer.parseInt(timer);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar, so it drains from the opposite side as the value
        // falls.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 30 s × 1000 gives 30,000 ms for the timer, which ticks every 100 ms.
        int timeWithSec = duration*1000;

        countDownTimer = new CountDownTimer(timeWithSec ,100){

            @Override
            public void onTick(long millisUntilFinished) {

                // The display updates only while running. Once either flag is set, the tick calls
                // cancel instead, so a pause takes hold on the next tick and timeRemaining keeps
                // the last running value.
                if(!isPaused && !isCanceled){
                    // Integer division truncates, so 29,950 ms shows 29.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Divides by duration*10 = 300, which maps 30,000 ms to 100 and 15,000 ms to
                    // 50, the share of the full rest still left.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Skips the whistle, speech and navigation if the user paused or left before the
                // count ended.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicioName;
                    ttsManager.initQueue(txt);
                }

                progressBar.setProgress(0);
                // With no transition animation, the next exercise replaces this screen.
                // finishAffinity also closes the activities below it that share its affinity, so
                // back does not lead to this rest screen.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // Opens the close dialog and pauses. Dismissing the dialog leaves the countdown paused
        // until continue is pressed.
        ImageView cerrar = (ImageView)findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        ImageView compartir = (ImageView)findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        // Resumes after any pause: it announces the resume by voice if enabled, restarts the GIF
        // and replaces the timer.
        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(txt);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it at once.
                isPaused = false;
                isCanceled = false;

                // The new timer starts from the last value saved by a running tick. If no tick has
                // run yet, this is still 0.
                long timeRemainingCopy = timeRemaining;

                // The current timer is cancelled before it is replaced, so pressing continue while
                // counting does not leave the old one updating the views.
                countDownTimer.cancel();
                // Runs the same tick and finish logic as the first timer. Its length is the
                // remaining time, but progress still divides by the full 30 s, so the bar resumes
                // at its level: 12,000 ms gives 40.
                countDownTimer = new CountDownTimer(timeRemainingCopy ,100){

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());

                        if (sharedPref.getBoolean("voz", true)) {
                            String txt = ejercicioName;
                            ttsManager.initQueue(txt);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only sets the flag. The timer cancels itself on its next tick, and continue
                // later rebuilds it from timeRemaining.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(txt);
                }
            }
        });

        ImageView atras = (ImageView)findViewById(R.id.left);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set, so the timer's next tick cancels it and a late onFinish does
                // nothing after this screen is replaced.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicio0Name;
                    ttsManager.initQueue(txt);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Unlike the countdown's end, finish closes only this screen.
                finish();
            }
        });

        ImageView siguiente = (ImageView)findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicioName;
                    ttsManager.initQueue(txt);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Loads the interstitial in the background. mInterstitialAd stays null until the load
        // succeeds and is reset to null on failure, which mostrarAnuncioInt checks before showing
        // it.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Restarts the GIF when the screen becomes visible again, unless a pause is in effect, so
        // the animation matches the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Stops the GIF whenever the screen is hidden. onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed(){
        // Back opens the close dialog instead of leaving, and pauses the countdown like the close
        // button.
        new DialogCerrarRutina(Pause_4.this);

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
        // Stops any timer tick that still arrives after destruction, and blocks its finish from
        // navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called from the posted runnable, after layout, so getAdSize can read the container's real
     * width. removeAllViews keeps the container to a single banner if this runs again.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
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

        // Reads 0 if the container has not been laid out yet. The fallback below then uses the
        // full screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size: a 1080 px container at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds, wires and shows the dialog in its constructor, so creating an instance is all a
     * caller does. It reaches the outer activity's flags and methods directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context ctx) {

            final Dialog dialog = new Dialog(ctx);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back closes it like the continue button
            // and leaves the countdown paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit: closes the dialog, calls finishAffinity, reopens the workout screen and,
            // without the monthly flag, tries to show the interstitial.
            btnSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno8.class));

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Set so a tick still arriving cancels the timer and its finish does not open
                    // the next exercise.
                    isCanceled = true;
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Checks the monthly flag again and shows the interstitial only if one has finished loading;
     * otherwise nothing is shown.
     */
    private void mostrarAnuncioInt(){
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    /**
     * Log tag for the SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
}

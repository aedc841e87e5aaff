/*
 * Runs a rest screen that counts down 40 seconds before the next exercise, shows that exercise's
 * name and animated GIF, and then opens MainActivity4 with a whistle and spoken exercise name. The
 * isPaused and isCanceled flags are shared between the button handlers and the timer callbacks:
 * handlers set them, and the running timer cancels itself on its next tick, while onFinish returns
 * early so no transition fires. Continue replaces the timer with a new one started from
 * timeRemaining. A banner ad loads into a container that is hidden for monthly subscribers, and an
 * interstitial loaded in onCreate may be shown when the user leaves through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {

    /**
     * Name spoken when the left arrow returns to the previous exercise screen.
     */
    String ejercicio0Name;
    /**
     * Name of the upcoming exercise; it is shown as the title, spoken when the countdown ends or
     * the right arrow is used, and passed to the detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name of the private preferences file that holds the subscription flags, which is separate
     * from the default preferences used for the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Each call opens a fresh editor, so a write needs its own call chain ending in commit or
     * apply.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Missing keys read as false, so a user is treated as unsubscribed until the flag has been
     * saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String key, boolean val) {
        getPreferenceEditObject().putBoolean(key, val).commit();
    }


    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in seconds; it also scales the progress value in every onTick.
     */
    private int duration;

    private TTSManager ttsManager = null;

    /**
     * Set by pause, info, share, close and back actions; onStart also checks it so the GIF stays
     * stopped after returning from another screen.
     */
    private boolean isPaused = false;
    /**
     * Set on destroy or navigation so that a timer still running stops and its onFinish cannot
     * launch the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Last millisUntilFinished seen by onTick; Continue restarts the countdown from it, and it
     * stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    /**
     * Default preferences that hold the "pito" and "voz" switches; both default to true when
     * absent.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    /*** Called when leaving the activity  */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /*** Called when returning to the activity  */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /*** Called before the activity is destroyed  */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops the countdown, so a timer that outlives the activity neither starts MainActivity4
        // nor calls finishAffinity.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView adView;
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    /**
     * Called only through adContainerView.post, so the container has been laid out and getAdSize
     * can read its real width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier ad view so repeated calls do not stack banners in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4: Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // Container width in pixels; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size API; for example, 1080 px at density 2.75
        // gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked, so no rotation recreates the activity during the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio); // setting layout file

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        // Pauses the countdown and GIF before the info dialog class is constructed with this
        // activity; the countdown restarts only through Continue.
        buttonInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel2Entreno15(Pause_4.this);
            }
        });


        // Name of the previous exercise, used only for the voice prompt of the left arrow.
        ejercicio0Name = getResources().getString(R.string.trx_17);

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        // Video identifier passed unchanged to the detail screen through the "video" extra.
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView text = (TextView) findViewById(R.id.titulo);
        text.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicios = (ImageView) findViewById(R.id.ejer4);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);

        // Tints the exercises icon red with SRC_IN, which keeps the icon's shape and replaces its
        // colours.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies so the click listener below can capture the values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        // Sends the exercise details to DetailActCls and pauses first, so the timer cancels on its
        // next tick while the user is away.
        info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Registers test device IDs for every later ad request in the process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribed users get the container set to GONE; the banner is still requested into it
        // through the post below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() delays loadBanner until after the first layout pass, when adContainerView has a
        // measured width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref  = PreferenceManager.getDefaultSharedPreferences(this);

        // Rest duration of 40 seconds; the countdown below starts from 40 * 1000 = 40000 ms.
        final String dur = "40";
        duration = Integer.parseInt(dur);

        //get a reference to the already created ProgressBar
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // The bar is drawn rotated by half a turn, which mirrors the direction in which it
        // empties.
        progressBar.setRotation(180);

        //initialize the text view showing remaining time
        textView = (TextView) findViewById(R.id.timer);

        //initialize textToSpeech class
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //initialize count down timer
        long millis = duration * 1000;
        // Ticks every 100 ms; the callbacks check the shared flags, because pause and navigation
        // only set flags and never cancel this timer directly.
        countDownTimer = new CountDownTimer(millis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled){
                    // Integer division truncates, so 39950 ms shows 39 and the last second shows
                    // 0.
                    long seconds = millisUntilFinished/1000;
                    textView.setText(String.valueOf(seconds));

                    // With duration 40 the divisor is 400, so 40000 ms gives 100, 20000 ms gives
                    // 50 and values under 400 ms give 0.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }else{
                    // A pause is handled lazily: the first tick after isPaused or isCanceled is
                    // set cancels this timer, and timeRemaining keeps the value from the tick
                    // before.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a pause or navigation that happens right as the time runs out,
                // which would otherwise open MainActivity4 twice or while paused.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String audio = ejercicioName;
                    ttsManager.initQueue(audio);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so Back from MainActivity4 does not return here.
                finishAffinity();
            }
        }.start();

        // Opens the exit confirmation and pauses; if the dialog is dismissed, the countdown stays
        // stopped until Continue is pressed.
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Pause_4.DialogCerrarRutina dialog = new Pause_4.DialogCerrarRutina(Pause_4.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses, then offers the store link as plain text through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+"com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonCont = findViewById(R.id.continuar);
        // Resumes from the saved remaining time by replacing the timer, because a cancelled timer
        // is not reused. Pressing it while already running also restarts from the last tick.
        buttonCont.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)){
                    String audio = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(audio);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, so its first tick does not
                // cancel it immediately.
                isPaused=false;
                isCanceled = false;

                long milli = timeRemaining;
                // Cancels the old timer in case it is still running, so two timers cannot both
                // reach onFinish.
                countDownTimer.cancel();
                // Repeats the tick and finish logic of the first timer; a change to one copy must
                // be made to the other.
                countDownTimer = new CountDownTimer(milli, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        //displays remaining time in textview
                        if (!isPaused && !isCanceled) {
                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));

                            // Divides by the full duration and not by the remaining time, so the
                            // bar continues from where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        }else{
                            cancel();
                        }
                    }

                    //callback when finished
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String audio = ejercicioName;
                            ttsManager.initQueue(audio);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Only sets the flag and stops the GIF; the timer cancels itself on its next tick, at most
        // 100 ms later.
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)){
                    String audio = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(audio);
                }

            }
        });

        // Returns to MainActivity3 and speaks the previous exercise name. Both flags are set so
        // the still-running timer stops and cannot reach onFinish.
        ImageView bLeft = (ImageView) findViewById(R.id.left);
        bLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String audio0 = ejercicio0Name;
                    ttsManager.initQueue(audio0);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used when the
                // countdown completes.
                finish();
            }
        });

        // Skips the rest of the countdown and opens MainActivity4 at once, stopping the timer
        // through the shared flags.
        ImageView bRight = (ImageView) findViewById(R.id.right);
        bRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String audio = ejercicioName;
                    ttsManager.initQueue(audio);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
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

        // On success the loaded ad is stored for mostrarAnuncioInt. On failure the field is set to
        // null, so the exit path shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or the share chooser, isPaused is still true, so
        // the GIF stays frozen until Continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible; the countdown is not affected
        // here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the same exit confirmation as the close button
        // and pauses the countdown.
        Pause_4.DialogCerrarRutina dialog = new Pause_4.DialogCerrarRutina(this);

            gifImageView.stopAnimation();
            isPaused = true;
    }


    /**
     * The constructor builds and shows the dialog, so creating an instance is the whole use and
     * callers keep no reference.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so a tap outside or Back dismisses it like the close icon, and the
            // activity stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit path: it closes this task's activities, reopens Clase6Nivel2Entreno15, may show
            // the interstitial to non-monthly users and marks the activity as cancelled so the
            // countdown stops.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        // El usuario SI es monthly
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // El usuario NO es monthly --> enseñar el anuncio
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;


                }
            });

            // Only dismisses the dialog; the countdown stays paused, and the on-screen Continue
            // button is what resumes it.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt(){

        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // El usuario NO es monthly --> enseñar el anuncio
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

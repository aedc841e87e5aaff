/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and animated GIF,
 * counts down from a fixed duration while updating a text counter and a progress bar, and speaks
 * state changes when the "voz" preference is on. The play, pause, back, forward, close and share
 * controls work by setting the shared isPaused and isCanceled flags, which every countdown tick
 * and finish callback reads, and some of them also move to a pause screen or the routine screen.
 * When the countdown ends with neither flag set, onCountdownFinish whistles, announces the next
 * exercise and opens the following pause screen. A banner is loaded once the layout is done, and
 * an interstitial loaded up front is shown only when leaving the routine without the monthly
 * subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The screen for one exercise in the sequence. Back leads to Pause_11, and forward or a finished
 * countdown leads to Pause_12.
 */
public class MainActivity11 extends AppCompatActivity {
    /**
     * The exercise data is set once in onCreate. ejercicioNext is the name spoken when moving
     * forward or when the countdown finishes.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that halts the exercise. It is read on each countdown tick, in
     * onFinish, and in onStart to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is leaving (back, forward, exit, destroy). Like isPaused, it makes a
     * running countdown cancel itself and keeps onFinish from advancing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The exercise length in seconds. It sets the first countdown in milliseconds and the progress
     * divisor.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * The milliseconds left at the last tick that ran while unpaused. The play button restarts the
     * countdown from this value. It stays 0 until such a tick happens.
     */
    private long timeRemaining = 0;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * A separate preference file that holds the subscription booleans keyed by product id. It is
     * not the default preferences, which hold "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used so the file does not depend
     * on this activity.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE , 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE , 0);
        return pref.edit();
    }

    /**
     * Returns false when nothing has been stored for productID, so a missing entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productID){
        return getPreferenceObject().getBoolean(productID, false);
    }

    /**
     * commit writes synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String productID , boolean isSubscribed){
        getPreferenceEditObject().putBoolean(productID , isSubscribed).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon stops the GIF and sets isPaused, so the countdown cancels itself on its
        // next tick before the info dialog is built.
        ImageView info_clases = findViewById(R.id.buttonInfoClases);
        info_clases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno6 dialogInfo2 = new DialogInfoClases6Nivel2Entreno6(MainActivity11.this);
            }
        });

        ejercicioName = this.getResources().getString(R.string.trx_22);
        ejercicioDesc = this.getResources().getString(R.string.trx_22);
        ejercicioGif = Gifs.trx_22;
        // The video identifier passed to the detail screen as the "video" extra.
        ejercicioVideo = "llKOsz8iqDg";
        ejercicioNext = this.getResources().getString(R.string.trx_04);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // These final copies are what the anonymous click listener below captures and sends as
        // extras.
        final String finalTitulo1 = ejercicioName;
        final String finalDescripcion1 = ejercicioDesc;
        final String finalGif1 = ejercicioGif;
        final String finalVideo1 = ejercicioVideo;
        ImageView ejercicioImagen = findViewById(R.id.ejer11);
        ejercicioImagen.setImageResource(R.drawable.ic_tool_8);

        // The info row pauses the exercise and opens the detail screen with the title,
        // description, GIF and video extras.
        LinearLayout button = findViewById(R.id.info);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity11.this, DetailActCls.class);
                intent.putExtra("titulo", finalTitulo1);
                intent.putExtra("desc", finalDescripcion1);
                intent.putExtra("gif", finalGif1);
                intent.putExtra("video", finalVideo1);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Always 40 seconds. The first countdown is therefore 40000 ms, and the progress divisor
        // duration * 10 is 400.
        duration = Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the listed test devices are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The container is hidden only when the monthly subscription flag is stored as true.
        // loadBanner is still posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView play = findViewById(R.id.continuar);
        // Play resumes the countdown from timeRemaining. It cancels any existing timer first, so
        // only one countdown drives the counter and progress bar at a time.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // For example, pausing at 23450 ms gives a new 23450 ms timer, and its first tick
                // shows 23 and progress 58 (23450 / 400).
                long time = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(time, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer checks both flags on every 100 ms tick and cancels itself. A
                        // pause can therefore take up to one tick to take effect.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates, so 39999 ms shows 39.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // At 40000 ms this gives 100 and at 20000 ms it gives 50, so the value
                            // falls to 0 as time runs out.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Only unpaused ticks update this. The value frozen at a pause is
                            // where play resumes.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that ends after a pause, back, forward or exit must not open the
                        // next pause screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // The "voz" preference defaults to true, so speech is on unless it has been turned
                // off.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView stop = findViewById(R.id.pausa);
        // Pause only stops the GIF, speaks, and sets the flag. The countdown stops itself on its
        // next tick and keeps the last timeRemaining.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        ImageView back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running countdown cancels itself
                // rather than reaching onCountdownFinish.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getString(R.string.pausa);
                    String nombre = ejercicioName;
                    // The spoken text is the pause string joined directly to the exercise name.
                    ttsManager.initQueue(text+nombre);
                }

                // Back goes to the pause screen before this exercise.
                Intent intent = new Intent(MainActivity11.this, Pause_11.class);
                startActivity(intent);
                // Passing 0 for both animations switches screens without a transition.
                overridePendingTransition(0, 0);
                // Finishing removes this exercise from the back stack, so returning from the pause
                // screen does not land here.
                finish();
            }
        });

        ImageView forward = findViewById(R.id.right);
        // Forward opens the same pause screen as a finished countdown, but without the whistle.
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue(text+nombre);
                }

                Intent intent = new Intent(MainActivity11.this, Pause_12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Cerrar Rutina
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // The close icon opens the exit confirmation and pauses the exercise. Dismissing the
        // dialog does not resume it; play must be pressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity11.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Compartir
        ImageView Compartir = findViewById(R.id.buttonShare);
        // Share pauses the exercise, then offers a plain-text link to the app's store page through
        // the system chooser.
        Compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain toward the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // The speech manager is created here, after the listeners that use it, but those listeners
        // only reach it when clicked.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // The first countdown covers the full duration, 40000 ms, with a tick every 100 ms.
        int time = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // These checks match the play button's timer, so a pause from any control stops
                // this first countdown the same way.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded once per screen. On failure mInterstitialAd stays null, and
        // mostrarAnuncioInt then shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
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
        // This restarts the GIF unless paused; the countdown is not touched here, so a paused
        // exercise stays paused until play is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops here. The countdown keeps running in the background unless a flag has
        // been set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The system back key does not leave the screen. It opens the same exit confirmation as
        // the close icon and pauses the exercise.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity11.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a countdown's onFinish when neither flag is set. It sends the user to the
     * next pause screen with sound cues.
     */
    private void onCountdownFinish() {
        // The last tick can leave a small nonzero value, such as 0 from 399 ms or 1 from 400 ms,
        // so the bar is set to 0 explicitly.
        progressBar.setProgress(0);

        // The whistle is controlled by the "pito" preference, which defaults to on.
        if (sharedPref.getBoolean("pito",true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz",true)) {
            String text = getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(text+nombre);
        }

        // Same destination as the forward button. Finishing afterwards keeps this exercise off the
        // back stack.
        Intent intent = new Intent(MainActivity11.this, Pause_12.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause()
    {
        // The ad view is paused before the activity pauses and resumed after it resumes. Both
        // steps are skipped until loadBanner has created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any timer still ticking cancel itself and stops onFinish from
        // opening a screen after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a new AdView. Removing the container's children first ensures it holds
        // only this one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        // The display metrics supply the density and full screen width needed to express the
        // banner width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the loaded interstitial only when the monthly subscription flag is not true and an ad
     * has finished loading.
     */
    private void mostrarAnuncioInt(){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
        } else {
            if (mInterstitialAd != null){
                mInterstitialAd.show(MainActivity11.this);
            }
        }
    }

    /**
     * Builds and shows the exit confirmation in its constructor. Callers do not use the instance
     * afterwards.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialogCerrarRutina = new Dialog(context);
            dialogCerrarRutina.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key or an outside tap dismiss the dialog. Like the
            // two dismiss buttons, this leaves the exercise paused.
            dialogCerrarRutina.setCancelable(true);
            dialogCerrarRutina.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCerrarRutina.setContentView(R.layout.dialog_cerrar_rutina);
            // The close icon, the exit button and the continue button are looked up in the
            // dialog's own layout, not the activity's.
            ImageView cerrarRutina = (ImageView) dialogCerrarRutina.findViewById(R.id.buttonCerrar);
            Button salirRutina = (Button) dialogCerrarRutina.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialogCerrarRutina.findViewById(R.id.buttonContinuar);

            cerrarRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrarRutina.dismiss();
                }
            });

            salirRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit starts the routine screen first, then may show the interstitial, and
                    // then ends this activity.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno6.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Canceling before finish keeps any remaining countdown from advancing to the
                    // pause screen after the user chose to exit.
                    isCanceled = true;
                    dialogCerrarRutina.dismiss();
                    finish();
                }
            });

            // Continue only closes the dialog. The exercise stays paused until play is pressed.
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrarRutina.dismiss();
                }
            });

            dialogCerrarRutina.show();
        }
    }
}

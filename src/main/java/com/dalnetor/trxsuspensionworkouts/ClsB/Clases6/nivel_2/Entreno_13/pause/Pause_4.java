/*
 * Runs a ten-second "get ready" countdown before the next exercise of a suspension workout. It
 * shows the exercise title and animated gif, and updates a timer and progress bar every 100 ms.
 * When the countdown runs out it can whistle and speak the exercise name, then opens MainActivity4
 * and clears the task. Every button stops the countdown the same way: it sets isPaused or
 * isCanceled, and each timer checks those flags on every tick and at finish. Resuming builds a new
 * timer from timeRemaining. A subscription flag in a separate preferences file decides whether the
 * banner container is visible and whether the interstitial shows on quit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.Clase6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.DialogInfoClases6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity{

    /**
     * Private preferences file that holds the subscription flags. It is separate from the default
     * preferences in sharedPref, which hold the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the id was never stored, so an unknown subscription counts as not
     * purchased and the ads stay enabled.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemId){
        return getPreferenceObject().getBoolean(subscribeItemId, false);
    }

    /**
     * commit writes synchronously and returns only after the value is stored, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String subscribeItemId, boolean purchased){
        getPreferenceEditObject().putBoolean( subscribeItemId, purchased).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It is also the divisor that turns milliseconds into progress on
     * a 0 to 100 scale.
     */
    private int duration;

    private TTSManager ttsManager = null;
    /**
     * Pause and cancel are only flags. onTick cancels the running timer as soon as either one is
     * true, and onFinish ignores expiry while either is set.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while the timer was active. The continue button
     * restarts the countdown from this value.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    /**
     * ejercicio0Name is spoken by the left button. ejercicioName is spoken at expiry and by the
     * right button.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView btnInfoClases = findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before opening the dialog means the next tick cancels the timer, and
                // timeRemaining keeps the value the continue button needs.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno13(Pause_4.this);
            }
        });

        // All three strings read the same resource, so the title, the description and the spoken
        // name are identical.
        ejercicio0Name = getResources().getString(R.string.trx_15);
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        // Passed unchanged as the "video" extra to the detail screen.
        ejercicioVideo = "1vX7DHlMyOo";

        TextView txtEjerNameTitle = findViewById(R.id.titulo);
        txtEjerNameTitle.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView bckgndClas = findViewById(R.id.image);
        bckgndClas.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout btnInfo = findViewById(R.id.info);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent ejerc = new Intent(Pause_4.this, DetailActCls.class);
                ejerc.putExtra("titulo", titulo);
                ejerc.putExtra("desc", desc);
                ejerc.putExtra("gif", gif);
                ejerc.putExtra("video", video);
                startActivity(ejerc);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization is asynchronous and the callback does nothing. The same call is made
        // again further down.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // Applies the test device list to every later ad request from this process, including the
        // banner and the interstitial.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked. The posted runnable below calls loadBanner whichever
        // branch runs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);};

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView mTextPausa = findViewById(R.id.textPausa);
        mTextPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The string literal parses to 10, giving a ten-second countdown.
        String duractionAS = "10";
        duration = Integer.parseInt(duractionAS);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so as progress falls it drains from the opposite
        // end of its normal fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_4.this);

        // 10 × 1000 = 10000 ms, with a tick about every 100 ms.
        long timeInMilliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and anything under 1000 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // For duration 10 the divisor is 100, so 7340 ms left gives progress 73 and
                    // 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancels only this timer instance. timeRemaining still holds the last value
                    // from before the pause.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause, a skip or destroy, so
                // navigation happens only from an uninterrupted countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to true when the key was never saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = ejercicioName;
                    ttsManager.initQueue(speak);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back in MainActivity4 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView mBtnClose = findViewById(R.id.buttonClose);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pauses behind the confirmation dialog. The dialog's continue button only
                // dismisses it, so the countdown stays paused until the continue control below is
                // pressed.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView mBtnShare = findViewById(R.id.buttonShare);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The countdown pauses before the share chooser covers the screen, and it does not
                // resume on its own when sharing ends.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speak);
                }
                // Clears both flags before building the new timer, so its first tick is not
                // cancelled straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // This local shadows the one in onCreate and captures timeRemaining as it stands
                // when the click happens.
                long timeInMilliseconds = timeRemaining;
                // Cancelling first matters when continue is pressed without a pause. Otherwise the
                // old and new timers would both tick, and both could navigate at finish.
                countDownTimer.cancel();
                // The tick and finish logic copies the first timer. A change to one has to be made
                // in both.
                countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) { // Verificar si la cuenta regresiva está pausada o cancelada
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Guardar el tiempo restante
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
                            String speak = ejercicioName;
                            ttsManager.initQueue(speak);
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

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only sets the flag. The running timer notices on its next tick, within about 100
                // ms, and cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speak);
                }
            }
        });

        // Goes back to the previous exercise screen. It uses finish rather than finishAffinity, so
        // earlier activities stay in the task.
        ImageView leftButton = findViewById(R.id.left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = ejercicio0Name;
                    ttsManager.initQueue(speak);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips the rest of the countdown and opens the next exercise screen immediately. There is
        // no whistle, and only this activity is finished.
        ImageView rightButton = findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = ejercicioName;
                    ttsManager.initQueue(speak);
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

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The interstitial loads in the background. It stays null until onAdLoaded runs, and it is
        // set back to null on failure, which mostrarAnuncioInt checks.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;}

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;}});
    }

    protected void onStart() {
        super.onStart();
        // The animation restarts here unless paused; a countdown paused before onStop stays paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    protected void onStop() {
        super.onStop();
        // Always stops the animation. onStart restarts it only when the countdown is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen. It pauses the countdown and asks for confirmation, just
        // like the close button.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * In every other case it does nothing.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            } else {
            }
        }
    }

    /**
     * Its constructor builds and shows the dialog. The instance itself is not stored anywhere, and
     * the buttons act through the enclosing activity.
     */
    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses the dialog and leaves the
            // countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView mBtnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button mBtnSalir = dialog.findViewById(R.id.buttonSalir);
            Button mBtnContinuar = dialog.findViewById(R.id.buttonContinuar);

            mBtnCerrar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            mBtnSalir.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Dismisses the dialog first, then closes the task stack and opens the
                    // workout's main screen. The interstitial is offered only when the monthly
                    // flag is false.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(),Clase6Nivel2Entreno13.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);};
                    } else {mostrarAnuncioInt();}
                    // Set last, so any timer still running stops on its next tick and skips
                    // onFinish navigation.
                    isCanceled = true;
                }
            });

            mBtnContinuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so these lifecycle forwards skip it
        // before layout.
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
        // A timer still ticking after destroy then cancels itself and does not start
        // MainActivity4.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a new AdView. removeAllViews drops any earlier one from the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why loadBanner is posted until after
        // layout.
        AdSize adSize = getAdSize();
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

        // The density factor converts pixels to dp, the unit the adaptive size call expects.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates. For example, 1080 px at density 2.75 gives 392.7, which becomes 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise screen of a suspension-training routine. It shows the exercise's
 * animation and title, counts down 50 seconds with a text label and a progress bar, and on
 * completion plays an optional whistle, speaks the next exercise and moves on to Pause_8. The
 * buttons share the isPaused and isCanceled flags with the running CountDownTimer: pausing lets
 * the next tick cancel the timer while timeRemaining keeps the last tick's value, and continuing
 * builds a fresh timer from that value. Skipping back or forward opens Pause_7 or Pause_8 and
 * finishes this screen. A subscription flag stored under PREF_FILE decides whether the banner
 * container is shown and whether an interstitial appears when the routine is quit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {
    private GifImageView gifImageView;

    private TextView textView;
    private ProgressBar progressBar;

    /**
     * Exercise length in whole seconds, set to 50 in onCreate; it is also the scale factor that
     * maps remaining milliseconds onto the progress bar.
     */
    private int duration;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by every button that interrupts the exercise; while true, the next onTick cancels the
     * timer and onFinish does not navigate.
     */
    private boolean isPaused = false;
    /**
     * Marks the run as abandoned (skip, quit, destroy) so a timer that is still scheduled can
     * neither update the views nor advance to the next screen; only continuar clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left as of the last tick that ran unpaused, used as the start value of the
     * timer that continuar creates; it stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Private preference file holding subscription flags, separate from the default preferences
     * that hold the voz and pito switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved subscription is treated
     * as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Writes synchronously with commit(), so the value is stored before the call returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog only stops the animation and sets isPaused; the next
                // tick then cancels the timer, and the user must press continuar to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno5(MainActivity7.this);
            }
        });

        // Name and description both read the same string resource; ejercicioNext holds the
        // following exercise's name, which is spoken before Pause_8 opens.
        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);


        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture them.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView ejer7 = findViewById(R.id.ejer7);
        ejer7.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pauses before opening the detail screen so the countdown does not run on while
                // the user reads it; the extras carry title, description, animation and video id.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Default preferences hold the voz (spoken prompts) and pito (whistle) switches; both are
        // treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String time = "50";

        duration = Integer.parseInt(time);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked; when it is set the container is hidden, but the banner
        // load below is posted either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container is laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last recorded tick: if the run was paused with 31,400 ms left,
                // the new timer runs 31,400 ms. The old timer is cancelled first so two timers
                // never drive the same views.
                long duration = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000)); // Altera o valor do TextView
                            // duration * 10 is 500 for a 50-second exercise, so 50,000 ms gives
                            // progress 100, 25,000 ms gives 50, and the bar approaches 0 at the
                            // end.
                            int progress = (int) (millisUntilFinished / (MainActivity7.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Atualizar o tempo restante
                        } else {
                            cancel(); // Cancela o CountDownTimer se o botão pausar for clicado
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer stopped by pause, skip or quit must not advance to the next
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Executar Intent para nova Activity aqui
                        onCountdownFinish();

                    }
                };

                // Inicie o timer
                countDownTimer.start();

                // The spoken prompt is queued only when the voz setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter);
                }
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }

                // Only the flag is set; the timer keeps running until its next tick, within 100
                // ms, sees the flag and cancels itself, and timeRemaining keeps the last unpaused
                // value.
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving keeps this screen's timer from firing
                // onCountdownFinish after the new screen has opened.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;
                    // Announces the pause prompt followed by the current exercise's name, whereas
                    // the forward button and onCountdownFinish use the next exercise's name.
                    ttsManager.initQueue(pausa + nombre);
                }

                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                // Zero transition animations make the swap to the pause screen immediate.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue(pausa + nombre);
                }

                // Same navigation as onCountdownFinish, without the whistle and the progress
                // reset.
                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView dialogClose = findViewById(R.id.buttonClose);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog appears as soon as it is constructed; the flag then pauses the
                // countdown until continuar is pressed.
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();

                isPaused = true;
            }
        });


        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing also pauses the exercise, since the chooser takes the user away from the
                // screen.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar visibly drains from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created after the listeners are registered but before any of them can run, because
        // clicks are only delivered after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 s becomes 50,000 ms; the timer ticks every 100 ms, so the label and bar update ten
        // times a second.
        long duration = this.duration * 1000; // converter para milissegundos

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial timer, with the same tick and finish logic as the one built in continuar.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Altera o valor do TextView
                    int progress = (int) (millisUntilFinished / (MainActivity7.this.duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Atualizar o tempo restante
                } else {
                    cancel(); // Cancela o CountDownTimer se o botão pausar for clicado
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd, which stays null until loading succeeds and is
        // set to null on failure; mostrarAnuncioInt checks it before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
    protected void onStart() {
        super.onStart();
        // Restarts the animation on return to the foreground unless the user had paused; the
        // countdown itself is not touched here.
        if (!isPaused) {
            gifImageView.startAnimation();// Iniciar a animação do GIF
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();// Parar a animação do GIF
    }

    @Override
    public void onBackPressed() {

        // Back opens the quit dialog instead of leaving, and the exercise stays paused until
        // continuar is pressed.
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();

        isPaused = true;
    }

    /**
     * Reached only from onFinish of an unpaused, uncancelled timer: it resets the bar, optionally
     * whistles and announces the next exercise, then replaces this screen with Pause_8.
     */
    private void onCountdownFinish() {
        // Executar Intent para nova Activity aqui
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(pausa + nombre);
        }

        Intent intent = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in each
        // lifecycle method.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after it's been paused.
     */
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
        // Stops any timer that is still scheduled from updating views or starting Pause_8 after
        // the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
// Step 1 - Create an AdView and set the ad unit ID on it.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so a repeated load never stacks two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

// Step 2 - Determine the screen width (less decorations) to use for the ad width.
// Step 3 - Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = getAdSize();

// Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

// Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size based on the ad container's width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels of the laid-out container, or 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to density-independent pixels: a 1080 px container at density 2.625 gives 411
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shown only to users without the monthly flag, and only if an interstitial has finished
        // loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }

    /**
     * Builds and shows the quit confirmation inside its constructor; callers just create an
     * instance and keep no reference to it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back dismisses it just as buttonCerrar and buttonContinuar do,
            // leaving the exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears this task's activity stack, then opens Clase5Nivel3Entreno5 in a
                    // fresh stack.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno5.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Unsubscribed users get the interstitial, provided one has loaded.
                        mostrarAnuncioInt();
                    }

                    // Keeps the paused timer from ever firing onCountdownFinish after the user
                    // quits.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the exercise stays paused until continuar is
                    // pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }



}

/*
 * Runs the rest-and-prepare screen that comes before step ten of this workout, counting down 40
 * seconds and then opening MainActivity10 for the next exercise. A CountDownTimer updates a
 * reversed progress bar and a seconds label, and saves the remaining time so that continuing after
 * a pause starts a fresh timer from that point. The isPaused and isCanceled flags are shared by
 * every button, dialog and lifecycle method; setting either makes the running timer stop at its
 * next tick and turns onFinish into a no-op. Whistle and speech cues follow default preferences,
 * and banner and interstitial ads are shown only when the stored subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Deprecated APIs used here include onBackPressed, Display.getMetrics and PreferenceManager, hence
 * the suppression.
 */
@SuppressWarnings("deprecation")
public class Pause_10 extends AppCompatActivity {

    private GifImageView gifImageView;
    /**
     * Name of the private preferences file that holds subscription flags; it is separate from the
     * default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Countdown length in seconds; it also serves as the divisor base for progress, so it must be
     * non-zero.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any click can use it for spoken cues.
     */
    private TTSManager ttsManager = null;

    // Log Tag for Logcat.
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    // Set your test devices. Check your logcat output for the hashed device ID to
    // get test ads on a physical device. e.g.
    // "Use RequestConfiguration.Builder.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
    // to get test ads on this device."
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Each tick checks them and cancels, so a pause takes effect up to 100 ms after it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left or closed for good; unlike isPaused, the continue button
     * clears it only when a fresh timer is started.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that was not cancelled; continuing starts from this
     * value, so it can lag the true remaining time by up to one tick.
     */
    private long timeRemaining = 0;
    /**
     * Null until the interstitial load succeeds, and set back to null if loading fails, so callers
     * must check it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * ejercicio0Name is the exercise of the step before, spoken when going back; the other fields
     * describe the upcoming exercise and feed the title, the GIF and the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, which counts as not subscribed and keeps ads
     * enabled.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        editor.commit();
    }

    /**
     * Binds the views, fixes the upcoming exercise, starts the countdown at once and wires every
     * control to the shared pause and cancel flags before loading ads.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog pauses the timer; that dialog never resumes it, so the user must
        // press continue.
        ImageView buttonInfoClases6Nivel2Entreno6 = this.findViewById(R.id.buttonInfoClases);
        buttonInfoClases6Nivel2Entreno6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno6 clases = new DialogInfoClases6Nivel2Entreno6(Pause_10.this);
            }
        });

        // The upcoming exercise is trx_03, which matches row ten of the info dialog; the same
        // resource serves as both name and description.
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        TextView title = this.findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = this.findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints the tenth step marker red so the progress strip shows which step comes next.
        ImageView ejercicio10 = findViewById(R.id.ejer10);
        ejercicio10.setImageResource(R.drawable.ic_ejercicios);
        ejercicio10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // The final copies captured above let this listener pass the exercise data to the detail
        // screen; the timer stays paused after returning because onStart only restarts the
        // animation.
        LinearLayout info = this.findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The result callback is empty, so nothing here waits for initialisation before requests
        // are made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container for subscribers; loadBanner below still runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textPrepare = this.findViewById(R.id.textPausa);
        textPrepare.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from the same "40" shown in the info dialog's seconds column.
        duration = Integer.parseInt("40");

        progressBar = this.findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the opposite direction from its default.
        progressBar.setRotation(180);
        textView = this.findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Total length is duration * 1000 ms, 40000 here, and 100 is passed as the tick interval.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside onTick is how a pause takes effect; the timer object is
                // not reused, and continuing replaces it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds, so 39999 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration * 10, which gives a percentage of the whole time: with
                    // duration 40 the divisor is 400, so 40000 ms gives 100 and 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // The guard stops a timer that was paused or cancelled on its last tick from still
            // moving on to the next screen.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                // Both cues default to on when the "pito" or "voz" keys are absent from default
                // preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and the activities below it in the task, so
                // the next step becomes the root rather than stacking on top.
                finishAffinity();
            }
        }.start();

        // Closing only opens a confirmation dialog and pauses; the timer stays paused even if the
        // dialog is dismissed.
        ImageView close = this.findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = this.findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // Resumes by clearing both flags and replacing the stopped timer with a new one of the
        // saved remaining length; its onTick and onFinish repeat the original timer's logic, so
        // any change must be made in both places.
        ImageView continuar = this.findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is copied before the old timer is cancelled, so the new timer
                // gets the value the last tick recorded.
                long timeRemainingCopy = timeRemaining;

                // Cancels the old timer in case it is still running, which prevents two timers
                // from updating the views and both opening the next screen.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        // Pausing only sets the flag; the running timer stops at its next tick, and timeRemaining
        // keeps the value from the tick before.
        ImageView pause = this.findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Sets both flags so the abandoned timer neither ticks nor finishes, then announces the
        // earlier exercise and returns to step nine with finish() instead of finishAffinity().
        ImageView left = this.findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips the rest and goes straight to step ten, using the same flags as the left button so
        // the old timer cannot open MainActivity10 a second time.
        ImageView right = this.findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Intersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads in the background and only stores the ad; it is shown later, and only by
        // mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                }
        );

    }

    /**
     * Restarts the GIF only when the timer is not paused, so returning from the detail screen or
     * share chooser leaves the animation matching the paused state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stops the animation whenever the screen is hidden; the countdown itself is not paused here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * The back key never leaves directly; it opens the same confirmation dialog as the close
     * button and pauses the timer.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @SuppressWarnings("deprecation")
    private class DialogCerrarRutina {

        /**
         * Inner, non-static class: its buttons call the activity's finishAffinity, startActivity
         * and ad methods and set its isCanceled flag.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina); //Contenido del cuadro de diálogo emergente

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar); //Boton cerrar Cuadro de diálogo
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exiting clears the task, reopens the workout overview and sets isCanceled so the
            // paused or still-running timer cannot later start the next step.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    finishAffinity();
                    Intent entrenar = new Intent(getApplicationContext(), Clase6Nivel2Entreno6.class);
                    startActivity(entrenar);

                    // Only the monthly flag decides anything here: a subscriber sees no ad, and
                    // anyone else gets the interstitial if one has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;

                }
            });

            // Dismisses without resuming, so the countdown stays paused until the screen's
            // continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    /**
     * Checks the subscription flag again and shows nothing when no interstitial has finished
     * loading.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Not Anuncios
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner exists only after the posted loadBanner has run, so each lifecycle hook
        // checks for null.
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
        // Setting isCanceled makes any timer still running stop at its next tick and skip onFinish
        // after the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate, after the container has been laid out, and replaces whatever
     * the container held with one new AdView.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the ad size.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the container's measured width in pixels, falling back to the screen width if it is
        // still zero.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size: 1080 px at density
        // 2.75 gives 392 dp, truncated by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

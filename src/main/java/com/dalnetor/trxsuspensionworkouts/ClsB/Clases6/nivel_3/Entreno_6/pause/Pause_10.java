/*
 * Runs a 40-second rest countdown that announces trx_03 and then opens MainActivity10. onCreate
 * wires every view, loads the ads and starts a helper CountDownTimer. Its ticks update a seconds
 * label and a progress bar and record timeRemaining. Two shared flags steer everything: actions
 * that pause or open something else set isPaused, and those that leave the screen also set
 * isCanceled. A set flag makes the running timer cancel itself on its next tick. The continuar
 * button clears both flags and builds a fresh timer from timeRemaining. When the countdown ends,
 * it optionally whistles and speaks the next exercise name, then replaces the task with
 * MainActivity10.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The timer callbacks and all the click handlers share this activity's fields. Each instance
 * covers one rest period.
 */
public class Pause_10 extends AppCompatActivity {

    private TextView textView;
    /**
     * The rest length in seconds, set to 40 in onCreate. It sets the timer's length and is also
     * the divisor that scales the progress bar.
     */
    private int duration;
    private ProgressBar progressBar;
    /**
     * The name of the upcoming exercise. It is spoken when the countdown ends and when the right
     * arrow is tapped.
     */
    String ejercicioName;
    /**
     * The name spoken when the left arrow steps back to MainActivity9.
     */
    String ejercicio0Name;

    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by the info, detail, share, close, back and pause actions. Only the on-screen continuar
     * button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set on left, right, quit and onDestroy. Both timer onFinish methods return early while it is
     * true, so a leftover timer cannot open MainActivity10.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The last millisUntilFinished seen by onTick while running, and the starting point for the
     * timer that continuar rebuilds. It is 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;
    /**
     * Stays null until the load callback succeeds, and is reset to null on failure.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The subscription flags live in this named file. The whistle and voice settings are read from
     * the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX"; // FOR PREF

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so users without a saved subscription are
     * treated as unsubscribed and see ads.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(KEY_NAME, false);
    }

    /**
     * commit() writes synchronously before returning. Its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String KEY_NAME, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY_NAME, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and restarts the
        // countdown.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // prevent rotation

        setContentView(R.layout.activity_clase_ejercicio);

        // Opens the workout list dialog. It pauses the timer first, and closing the dialog does
        // not resume it.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno6(Pause_10.this);
            }
        });

        // ejercicio0Name is trx_01 and ejercicioName is trx_03. They are the names spoken for the
        // previous and next screens.
        ejercicio0Name = getResources().getString(R.string.trx_01); // PARA SONIDO BOTON
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        /** Ejercicio actual **/
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        this.gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(this.gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);

        // SRC_IN tints the ejer10 icon red, marking which exercise slot this rest screen belongs
        // to.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final local copies let the anonymous listener capture the values as they stand when
        // onCreate runs.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened only after pausing. When the user comes back,
                // onStart sees isPaused and leaves the GIF stopped until continuar is tapped.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing in this activity waits for initialization
        // before requesting ads.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Requests from the listed test device ID get test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        this.adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. Hiding the container is what keeps the banner off
        // screen for subscribers, since loadBanner still runs.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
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

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Parses the literal "40" to give a 40-second rest.
        duration = Integer.parseInt("40");
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains toward the opposite side as progress
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_10.this);

        // 40 × 1000 = 40000 ms of total countdown.
        final long duration2 = duration * 1000;

        // The helper timer takes the total time and a tick interval of 100 ms, so the label and
        // bar update about ten times a second.
        countDownTimer = new CountDownTimer(duration2, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates the value, so 39950 ms shows as "39" and 999 ms
                    // shows as "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration × 10 = 400, which maps the remaining time onto 0 to
                    // 100. For example, 40000 gives 100, 20000 gives 50 and 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A set flag stops the timer from inside its own tick. timeRemaining keeps the
                    // value from the last running tick.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or canceled run must not navigate. Otherwise a timer that ran out after
                // the user left would open MainActivity10 on top.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both preferences default to true, so the whistle and the voice play unless they
                // are turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);

                // No transition animation is used. finishAffinity closes this activity and those
                // below it in the task, so MainActivity10 becomes the root.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quit confirmation and pauses at the same time. Dismissing the dialog
                // leaves the timer paused.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing also pauses, so the rest does not run out while the chooser is open.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the countdown. If voice is on, it first speaks the resume phrase.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                gifImageView.startAnimation();

                // Both flags are cleared before the new timer starts, so its ticks take the
                // running branch.
                isPaused = false;
                isCanceled = false;

                // The new timer covers only what was left. For example, pausing at 23400 ms
                // restarts with 23400 ms. The progress formula still divides by 400, so the bar
                // continues from 58 instead of refilling.
                long duration2 = timeRemaining;

                // The old timer is canceled before the field is replaced, so a still-running
                // instance cannot keep ticking or finish alongside the new one.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(duration2, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    // Repeats the first timer's finish logic. Any change to the end-of-rest
                    // behaviour has to be made in both places.
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = Pause_10.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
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

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and flags the pause. The timer itself stops on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags keeps the current timer from navigating. finish() closes only
                // this screen, unlike the finishAffinity used on timer end.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_10.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and goes straight to MainActivity10, announcing
                // its exercise name first.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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

        // Loads the interstitial in the background. The callbacks store the ad or null, and the ad
        // is used only when quitting through the confirmation dialog.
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
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail or share screens keeps the GIF stopped while paused. It
        // restarts only if no pause was flagged.
        if (!isPaused) {
            this.gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the quit confirmation instead of leaving. super.onBackPressed is never
        // called, so the back key alone never closes this screen.
        new DialogCerrarRutina(Pause_10.this);
        this.gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        // First check subscribe monthly status
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and resumed after super.onResume.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the run as canceled, so a timer finish arriving after destruction returns without
        // starting another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a fresh AdView and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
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

        float density = outMetrics.density;

        // Reads 0 before layout and also while the container is GONE for subscribers. In those
        // cases the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, with truncation. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive banner height is chosen for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is a non-static inner class so its listeners can call the activity's finishAffinity,
     * startActivity, mostrarAnuncioInt and flag fields directly.
     */
    private class DialogCerrarRutina {

        /**
         * Builds and shows the quit confirmation. The caller sets isPaused itself, whether it
         * opened the dialog from the close button or from back.
         */
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);

            /* REQUIERO LA VENTANA SIN TITULO */

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            /* HABILITO LA OPCIÒN DE CANCELAR EL DIALOGO FUERA DEL MISMO */

            dialog.setCancelable(true);

            /* COLOCO EL LAYOUT TRANSPARENTE */

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView mButtonCancel = dialog.findViewById(R.id.buttonCerrar);

            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            mButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            // The quit button closes the activity stack and opens Clase6Nivel3Entreno6.
            // Non-monthly users may then see the interstitial.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class));

                    // Only the monthly status decides whether the interstitial is shown
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
                        mostrarAnuncioInt();
                    } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }

                    // Marked as canceled so the paused timer's finish can never open
                    // MainActivity10 after quitting.
                    isCanceled = true;
                }
            });

            // Only dismisses the dialog. isPaused stays true, so the user still has to tap the
            // on-screen continuar button to resume.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /* SALGO DEL DIALOGO */

                    dialog.dismiss();
                }
            });

            /* MUESTRO EL DIALOGO */

            dialog.show();
        }
    }
}

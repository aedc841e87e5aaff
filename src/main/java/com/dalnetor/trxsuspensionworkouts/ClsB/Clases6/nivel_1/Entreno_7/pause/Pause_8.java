/*
 * Runs the 40-second rest countdown shown before the next exercise of this workout, with the
 * upcoming exercise's animation, title and info link. A CountDownTimer updates a seconds label and
 * a progress bar. Button handlers and the timer callbacks share the isPaused and isCanceled flags
 * and timeRemaining: pausing makes the timer cancel itself, and continuing rebuilds the timer from
 * the last remaining time. When the countdown ends, or the right arrow is tapped, MainActivity8
 * opens; the left arrow goes back to MainActivity7. Banner and interstitial ads are shown only
 * when the stored monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_8 extends AppCompatActivity {

    /**
     * ejer11 to ejer15 are looked up only to be hidden in onCreate.
     */
    ImageView ejer11, ejer12, ejer13, ejer14, ejer15, ejer8, ejer9, ejer10;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Used only by loadBanner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;

    /**
     * Private preference file that holds the subscription flags, separate from the default shared
     * preferences that hold the sound and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private GifImageView gifImageView;

    /**
     * Set once in onCreate. ejercicio0Name is spoken when stepping back, and ejercicioName when
     * moving forward or when the countdown ends.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Keys in the default shared preferences; both are read with a default of true, so whistle and
     * voice are on until a value is stored.
     */
    private static final String KEY_PREF_SONIDOS = "pito";
    private static final String KEY_PREF_VOICE = "voz";
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It also scales the progress bar, so the bar reads 100 at the
     * full length.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Shared by the click handlers and the timer callbacks. When either flag is true, onTick
     * cancels the timer and onFinish returns without navigating. isCanceled additionally marks
     * that this screen is being left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value recorded by a tick while not paused; the continue button restarts the
     * countdown from it.
     */
    private long timeRemaining = 0;


    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no record counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * commit() writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageButton = (ImageView) findViewById(R.id.buttonInfoClases);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isPaused stops the countdown at its next tick; only the continue button
                // restarts it.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases6Nivel1Entreno7 dialog = new DialogInfoClases6Nivel1Entreno7(Pause_8.this);


            }
        });

        // Name of the previous exercise, announced by the left-arrow handler.
        ejercicio0Name = (getResources().getString(R.string.trx_12));

        ejercicioName = (getResources().getString(R.string.trx_21));
        // The description is loaded from the same resource as the title.
        ejercicioDesc = (getResources().getString(R.string.trx_21));
        ejercicioGif = (Gifs.trx_21);
        ejercicioVideo = ("WNcOTAtM6n4");


        // Slots 11 to 15 are hidden on this screen.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // SRC_IN keeps the icon's shape and replaces all of its color with colorRojo.
        ImageView imageView8 = (ImageView) findViewById(R.id.ejer8);
        imageView8.setImageResource(R.drawable.ic_ejercicios);
        imageView8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        // Final locals captured by the info listener below, holding the values assigned above.
        final String titulo2 = ejercicioName;
        final String describir2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the detail screen stops this activity, and onStart will not restart the
                // animation while isPaused is still true.
                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", describir2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applies to every ad request made after this call in the process, including the banner
        // and the interstitial below.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The banner is still loaded by the posted runnable
        // even when the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        (((TextView) findViewById(R.id.textPausa))).setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // With 40 seconds, millis below is 40 * 1000 = 40000, computed in int and then widened to
        // long.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millis = duration * 1000;

        // Start the countdown timer
        countDownTimer = new CountDownTimer(millis, 100) {


            // Runs about every 100 ms. The label shows whole seconds by truncation, so 39999 ms
            // displays "39".
            public void onTick(long millisUntilFinished) {
                // Update the timer text view and progress bar
                if (!isPaused && !isCanceled){
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This is the remaining share of the pause, not the elapsed
                    // share. With duration 40 the divisor is 400, so 40000 ms gives 100, 20000 ms
                    // gives 50 and 0 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else {
                    // The pause takes effect on the next tick, so timeRemaining keeps the value
                    // from the last unpaused tick, at most about one interval old.
                    cancel();
                }


            }

            // Reached only if nothing paused or left the screen. It whistles and speaks the
            // upcoming exercise according to the preferences, then opens MainActivity8.
            // finishAffinity() closes this activity and the ones below it in the task with the
            // same affinity.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean(KEY_PREF_SONIDOS, true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                    String utText = ejercicioName;
                    ttsManager.initQueue(utText);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // DialogCerrarRutina shows itself from its constructor. The countdown is paused whatever
        // the user then picks in the dialog.
        ImageView imageViewCerrar = (ImageView) findViewById(R.id.buttonClose);
        imageViewCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina close = new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // Sharing pauses the countdown and the animation, and leaving for the chooser does not
        // resume them.
        ImageView imageViewShare = (ImageView) findViewById(R.id.buttonShare);
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView imageViewContinuar = (ImageView) findViewById(R.id.continuar);
        imageViewContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Announces resuming when voice is enabled, then clears both flags so the new
                // timer's ticks take effect.
                if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                    String utText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(utText);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume the countdown timer from the remaining time
                long reanudar = timeRemaining;
                // Cancels the old timer before replacing it, so two timers never drive the label
                // and bar at the same time.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(reanudar, 100) {


                    public void onTick(long millisUntilFinished) {
                        // Update the timer text view and progress bar
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divided by the full duration, so the bar continues from where
                            // it stopped: resuming at 20000 ms shows 50, not 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                            String utText = ejercicioName;
                            ttsManager.initQueue(utText);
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

        // Only sets the flag; the running timer cancels itself on its next tick and timeRemaining
        // keeps the last value.
        ImageView imageViewPause = (ImageView) findViewById(R.id.pausa);
        imageViewPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                    String utText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(utText);
                }
            }
        });

        ImageView imageViewLeft = (ImageView) findViewById(R.id.left);
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes any pending tick cancel the timer and any onFinish
                // return, so the countdown cannot navigate after this.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                    String utText = ejercicio0Name;
                    ttsManager.initQueue(utText);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity() used when the
                // countdown ends.
                finish();
            }
        });

        ImageView imageViewRight = (ImageView) findViewById(R.id.right);
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause and goes straight to the next exercise; the flags
                // stop the timer as in the left-arrow handler.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean(KEY_PREF_VOICE, true)) {
                    String utText = ejercicioName;
                    ttsManager.initQueue(utText);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //interstitial ad
        MobileAds.initialize(Pause_8.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested once per screen, and mostrarAnuncioInt shows it only if
        // this load has already succeeded.
        AdRequest adRequest2 = new AdRequest.Builder().build();

        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
        InterstitialAd.load(this, adUnitId, adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Cleared on failure, so mostrarAnuncioInt shows nothing.
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation only when not paused, so returning from the detail screen or the
        // share chooser leaves the GIF still until continue is tapped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with the exit confirmation and pauses the countdown.
        DialogCerrarRutina close = new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has loaded; otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            } else {
            }
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs from the posted runnable, hence the null checks
        // here and in onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left, so any timer callback after destruction neither updates views
        // nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call and replaces whatever the container held, so only one banner
     * is attached.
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

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Converts the container width from pixels to dp. For example, 1080 px at density 2.75
        // gives 392.7, which truncates to 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Width is 0 before layout and also when the container is GONE for subscribers; the screen
        // width is used in that case.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Exit confirmation dialog. Constructing it shows the dialog at once, and the created object
     * is not kept by callers.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog also closes on back or an outside touch, with the same effect as
            // the close icon: the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Only dismisses; isPaused stays true, so the continue button is needed to restart the
            // countdown.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the affine activity stack, reopens the workout overview, and for
                    // users without the monthly flag tries to show the interstitial.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno7.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {


                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            } else {
                            }
                        }

                    } else {
                        mostrarAnuncioInt();
                    }

                    // Set last so that any timer callback still pending does nothing.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not resume the countdown; that still requires the continue
                    // button.
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }
}

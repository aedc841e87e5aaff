/*
 * Counts down a 35-second pause with a seconds label and a rotated progress bar, while showing the
 * upcoming exercise's title and animated GIF, then plays a whistle and/or speaks the exercise name
 * and opens MainActivity4. Click handlers and timer callbacks share the isPaused and isCanceled
 * flags: setting either one makes the next tick cancel the running timer and makes onFinish return
 * early. timeRemaining, refreshed on every tick, is what the continue control uses to start a
 * fresh timer from where the old one stopped. The skip, back and close controls leave the screen,
 * and share and info open other screens. A banner ad, and an interstitial on exit, are loaded
 * unless the monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Pause length in whole seconds, fixed to 35 in onCreate; it is also the divisor base of the
     * progress formula.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TextView textView;
    /**
     * Set by every control that stops or leaves the screen; cleared only by the continue control,
     * and checked in onStart before the GIF animation restarts.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (skip, back, exit dialog, destroy) so a countdown still pending
     * does nothing in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; the continue control builds
     * its replacement timer from this value.
     */
    private long timeRemaining = 0;

    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;

    private GifImageView gifImageView;

    /**
     * ejercicio0Name is spoken when going back to MainActivity3; ejercicioName is the title shown
     * here and is spoken when moving on to MainActivity4.
     */
    String ejercicio0Name = "", ejercicioName = "", ejercicioDesc = "", ejercicioGif = "", ejercicioVideo = "";

    private InterstitialAd mInterstitialAd;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Subscription flags are read from this file, which is separate from the default preferences
     * that hold the "pito" and "voz" sound toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription record counts as not
     * subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously before returning, unlike apply().
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the GIF and setting isPaused makes the next timer tick cancel the
                // countdown; only the continue control restarts it.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel3Entreno7(Pause_4.this);
            }
        });

        /**** EJERCICIO ACTUAL ****/
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        // Passed unchanged as the "video" extra to DetailActCls; its meaning is decided there.
        ejercicioVideo = "71elshiqis0";

        /**** OCULTAR EJERCICIOS ****/
        ejer11 = findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);

        /**** EJERCICIO ACTUAL ****/
        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF from the Gifs.trx_03 value into the GifImageView asynchronously.
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces all of its colors with colorRojo.
        ejer4.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);

        // Copied into final locals so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((LinearLayout)findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same pause as the info button: the countdown stops at its next tick while
                // the details screen is open.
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

        /**** ADS !!! ****/

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device ids are marked as test requests by the Mobile Ads SDK.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Start loading ads here...
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored true for the monthly id hides the banner container; loadBanner still runs
        // afterwards either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner width depends on the container, so load it once the view is laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so getAdSize can read the container's real width instead of
                // 0.
                loadBanner();
            }
        });

        /**** SONIDOS !!! ****/
        final TextView textPausa = (TextView) findViewById(R.id.textPausa); textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 35 seconds; at a 100 ms interval the timer below runs for 35000 ms.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the filled part shrinks from the opposite side
        // as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        /**** PASS TEXT SOUND VOICE ****/
        ttsManager = new TTSManager();
        // The TTS engine is created once here and reused for every spoken prompt on this screen.
        ttsManager.init(this);


        /**** TIMER AUTO ****/
        long durationMillis = (long) duration * 1000;
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds rounded down, e.g. 34999 ms shows "34"
                    // and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calculate progress based on remaining time
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved on every running tick so a pause can be resumed from this point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause or leave flag stops this timer from inside its own tick; restarting
                    // takes a new timer from the continue control.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A flag set after the last tick could still let onFinish run, so this check keeps
                // a paused or left screen from advancing.
                if (isPaused || isCanceled) {
                    return;
                }
                /**** SIGUIENTE !!! ****/
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity, so MainActivity4 is not stacked on top of them.
                finishAffinity();
            }
        }.start();


        /**** BUTTON CERRAR ****/
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog builds and shows itself in its constructor, so the reference is never
                // used after this line.
                DialogCerrarRutina cdd = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                // Pausing here means dismissing the dialog with its continue button leaves the
                // countdown stopped until the continue control is pressed.
                isPaused = true;
            }
        });


        /**** BUTTON SHARE ****/
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                /**** SHARE !!! ****/
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the receiving app for the plain-text message each
                // time.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**** SONIDO !!! ****/
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it right away.
                isPaused = false;
                isCanceled = false;

                // Resumes from the last running tick, e.g. a pause at 20400 ms restarts a 20400 ms
                // timer that shows "20" and progress 58.
                long durationMillis = timeRemaining;
                // Cancels the old timer in case it is still running, so two timers never drive the
                // same label and bar.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate progress based on remaining time
                            int progress = (int) (millisUntilFinished / (duration * 10));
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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        /**** SIGUIENTE !!! ****/
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Same arrival sequence as the first timer: whistle, spoken name, progress
                        // reset, then MainActivity4 with no transition animation.
                        finishAffinity();
                    }
                }.start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag is set; the running timer sees it on its next tick and cancels
                // itself, and timeRemaining keeps the last value.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        /**** BUTTON PREVIO ****/
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Both flags are set so any pending tick or onFinish of the timer does nothing
                // after this screen starts closing.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the automatic advance, this only finishes this activity, not the others
                // in the task.
                finish();

            }
        });

        /**** BUTTON SIGUIENTE ****/
        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                /**** SIGUIENTE !!! ****/
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        /**** AD AD AD !!! ****/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background; mInterstitialAd stays null until it loads and
        // is set back to null on failure, so mostrarAnuncioInt only shows it when loading
        // succeeded.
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
        // Returning from another screen restarts the GIF only when no control has paused the
        // workout.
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
        // Back does not leave at once; it pauses and asks through the same dialog as the close
        // button.
        DialogCerrarRutina cdd = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds, wires and shows the close dialog from its constructor; it has no other state or
     * methods.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside closes the dialog like the close icon, leaving
            // the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**** REGRESAR ****/
                    dialog.dismiss();
                    // This activity and the task below it are finished before the class overview
                    // screen is started, so back from there does not return here.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno7.class);
                    startActivity(intent);

                    /**** ADS !!! ****/
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
                        mostrarAnuncioInt();
                    } else if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == false) {
                        } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == false) {
                            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){

                            }
                        }
                    }
                    // Set last so a countdown tick or onFinish that is still pending does nothing
                    // after leaving.
                    isCanceled = true;
                }
            });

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
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run after layout, hence the checks in this and the
        // following lifecycle methods.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Keeps a timer that is still pending from advancing to the next screen after this
        // activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new AdView, so each load leaves just one banner
        // in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Gets an adaptive ad size, that uses as much width available to grow, given adContainerView is not null.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Before layout the container width is 0, so the full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) ((adWidthPixels / density));

        // The SDK picks an anchored banner height that suits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

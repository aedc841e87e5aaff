/*
 * Runs a rest countdown between two workout screens. It shows the upcoming exercise's title and
 * GIF, counts down 55 seconds on a text label and a progress bar, then plays a whistle and speaks
 * the exercise name according to preferences before opening MainActivity10. Click handlers never
 * stop the timer directly: they set the shared flags isPaused and isCanceled, and the running
 * CountDownTimer cancels itself on its next tick. Continuing builds a new timer from
 * timeRemaining. Buttons jump to MainActivity9 or MainActivity10, pause, share or open details. A
 * banner ad and an interstitial ad are loaded unless the monthly subscription flag is set in the
 * PREF_FILE preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Used only by loadBanner for the adaptive banner; the interstitial takes its unit id from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Set once in onCreate. ejercicioName is the title, the spoken text on finish and on the right
     * button, and the details extra; ejercicio0Name is spoken only when the left button opens
     * MainActivity9.
     */
    String ejercicioDesc,ejercicioGif, ejercicioVideo,ejercicioName,
            ejercicio0Name;

    /**
     * Name for the SharedPreferences file.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Helper method to access the application {@link SharedPreferences}.
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Helper method to access the application {@link SharedPreferences}
     * in edit mode.
     * @return Application's {@code SharedPreferences} as editable.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Gets the state of subscription item which is saved in
     * SharedPreferences with specific item name.
     * @param itemName The name of subscription item
     * @return True if item is subscribed else false
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        // A key that was never written reads as false, so an unknown subscription counts as not
        // subscribed and ads are shown.
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * Saves the state of subscription item in SharedPreferences.
     * @param itemName The name of subscription item
     * @param value True if item is subscribed else false
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit() writes synchronously and returns a success flag, which is discarded here.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Default SharedPreferences, read for the "pito" (whistle) and "voz" (voice) switches, both
     * defaulting to true.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It also scales the progress value, because each tick divides by
     * duration * 10.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share and close actions and by back. Only the continuar button
     * clears it, so dismissing a dialog or returning from another screen does not restart the
     * countdown.
     */
    private boolean isPaused = false;
    /**
     * Set by left, right, the exit button and onDestroy, and cleared by continuar. It stops both
     * the ticks and the finish navigation even if isPaused were later cleared.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The last millisUntilFinished seen by an active tick; the replacement timer built by
     * continuar starts from this value.
     */
    private long timeRemaining = 0L;

    private GifImageView gifImageView;

    /**
     * Null until the load callback succeeds, and reset to null on failure; mostrarAnuncioInt
     * checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused freezes the countdown on its next tick
                // while the info dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases1Nivel2 cuadroInfoClases = new DialogInfoClases1Nivel2(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marks position 10 in the exercise row. SRC_IN replaces the icon's colours with colorRojo
        // while keeping its alpha shape.
        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_01);

        // Snapshots of the fields for the listener. They travel as extras under the keys "titulo",
        // "desc", "gif" and "video", and those key names must match what DetailActCls reads.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The countdown is paused before leaving, and onStart does not restart the GIF on
                // return because isPaused stays true.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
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

        // Test device ids are registered before any ad request in this activity is built.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag decides visibility here.
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loadBanner until after the container is laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // "55" is parsed into duration, so changing it changes both the countdown length and the
        // progress scale.
        String time="55";

        duration = Integer.parseInt(time);

        progressBar =  findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the shrinking progress drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTS manager is initialised before any initQueue call, which happens only from timer
        // callbacks and buttons.
        ttsManager.init(this);




        // 55 * 1000 = 55000 ms, ticking every 100 ms. This is int arithmetic, which stays far
        // below overflow at this duration.
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100L) {

            public void onTick(long millisUntilFinished) {
                // Handlers only flip the flags; the timer cancels itself here, so after a pause at
                // most one more tick interval passes before it stops.
                if(!isPaused&&!isCanceled) {
                    // Integer division floors the seconds, so 54999 ms shows "54" and the last 999
                    // ms show "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 55 the divisor is 550: 55000 ms gives 100, 27500 ms gives 50,
                    // and anything under 550 ms gives 0, so the bar runs from 100 down to 0.
                    int progres = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progres);
                    // Saved only on active ticks, so it holds the point where the pause took
                    // effect.
                    timeRemaining=millisUntilFinished;

                }else {
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or cancelled countdown must not whistle, speak or navigate, even if it
                // reaches zero.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    String textToSay = ejercicioName;

                    ttsManager.initQueue(textToSay);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so back from MainActivity10 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close icon behaves like back: it opens the exit dialog and pauses the
                // countdown.
                DialogCerrarRutina cuadroCerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {

                    String textToSay = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(textToSay);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it again.
                isPaused = false;
                isCanceled = false;
                // Resuming keeps the original scale, because progress still divides by duration *
                // 10. For example, resuming at 20000 ms shows 20000 / 550 = 36.
                long millisInFuture =timeRemaining;
                // The previous timer is cancelled so that pressing continuar while the countdown
                // is still running does not leave two timers updating the views and navigating.
                countDownTimer.cancel();
                // This repeats the first timer's callbacks, so any change to tick or finish
                // behaviour must be made in both places.
                countDownTimer = new CountDownTimer(millisInFuture, 100L) {

                    public void onTick(long millisUntilFinished) {
                        if(!isPaused&&!isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progres = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progres);
                            timeRemaining=millisUntilFinished;

                        }else {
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
                            String textToSay = ejercicioName;
                            ttsManager.initQueue(textToSay);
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
                // Pause only sets the flag and speaks; the running timer stops itself on its next
                // tick, and timeRemaining keeps the resume point.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {

                    String textToSay = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(textToSay);
                }

            }
        });
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the current timer and keeps its onFinish from also
                // navigating. finish() closes only this activity, unlike the timer's
                // finishAffinity.
                isPaused = true;
                isCanceled=true;
                if (sharedPref.getBoolean("voz", true)) {

                    String textToSay = ejercicio0Name;
                    ttsManager.initQueue(textToSay);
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
                // Same as left, but it jumps straight to MainActivity10 and speaks the upcoming
                // exercise name.
                isPaused = true;
                isCanceled=true;
                if (sharedPref.getBoolean("voz", true)) {

                    String textToSay = ejercicioName;
                    ttsManager.initQueue(textToSay);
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

        // The interstitial is requested once per activity creation; the callback stores the ad or
        // clears the field, and it is shown only from the exit button.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // The GIF restarts on return only when not paused, so after share, info or details it
        // stays frozen until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF animation is stopped whenever the activity is no longer visible.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed(){

        // Back opens the exit dialog instead of leaving directly, and it pauses the countdown
        // while the dialog is open.
        DialogCerrarRutina cuadroCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * An inner, non-static class, so its buttons can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt. The constructor builds and shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarCuadro = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarCuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the activity is finished, so its window is
                    // not left attached to a finishing activity.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(),Clase1ActivityNivel_2.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Subscribers see no interstitial ad
                        mostrarAnuncioInt();
                    }
                    // Together with isPaused, which was set when the dialog opened, this keeps the
                    // old timer's onFinish from opening MainActivity10 after the exit.
                    isCanceled=true;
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
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so every lifecycle call checks it
        // first.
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
        // A timer that is still pending cancels itself and skips navigation once this activity is
        // destroyed.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Each call creates a new AdView and clears the container first, so only one banner is
        // ever attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        // Gets the screen metrics whose density converts pixels to the dp width expected by the
        // adaptive banner.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density and truncated. For example, 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void mostrarAnuncioInt() {
        // The ad is skipped for monthly subscribers or when no interstitial has loaded yet;
        // nothing is queued for later.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

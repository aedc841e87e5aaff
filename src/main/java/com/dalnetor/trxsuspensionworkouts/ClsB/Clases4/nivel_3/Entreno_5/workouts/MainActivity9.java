/*
 * Runs one timed exercise screen: it shows the exercise title and animated GIF, counts down 50
 * seconds on a text view and a progress bar, then opens the next rest screen. The timer and the
 * buttons share isPaused, isCanceled and timeRemaining. Pausing sets a flag that makes the next
 * tick cancel the timer, and continuing builds a new timer from the last ticked time. Skipping
 * back or forward, the timer running out, and the exit dialog each start another activity and
 * finish this one, speaking an announcement when the "voz" preference is on. A banner sized after
 * layout and an interstitial shown on exit are skipped or hidden for users whose monthly
 * subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    private TTSManager ttsManager = null;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, used both for the timer total and as the divisor that turns
     * remaining milliseconds into progress.
     */
    private int duration;
    /**
     * Set by every button that leaves or interrupts the exercise; the running timer sees it on its
     * next tick and cancels itself, so pausing never stops the clock mid-tick.
     */
    private boolean isPaused = false;
    /**
     * Unlike isPaused, only navigation away and onDestroy set this, and only the continue button
     * clears it; onFinish checks both flags so a cancelled screen never opens the rest screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from this
     * value, so it stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    private SharedPreferences sharedPref;

    /**
     * Separate file from the default preferences read in onCreate: subscription flags live here,
     * while "voz" and "pito" come from the default store.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Define la SHAREPREFSFB
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as unsubscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread, so the flag is on disk before the
        // method returns.
        editor.commit();
    }

    //Admob

    // Interstitial
    private InterstitialAd mInterstitialAd;

    // Ad View
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced so the layout is not rebuilt on rotation, which would otherwise
        // recreate the activity and restart the countdown from 50.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        final ImageView button = findViewById(R.id.buttonInfoClases);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Only stops the GIF and pauses; the timer cancels on its next tick and stays
                // stopped until the continue button is pressed.
                DialogInfoClases4Nivel3Entreno5 dialogInfo = new DialogInfoClases4Nivel3Entreno5(MainActivity9.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);



        ImageView imageViewG = findViewById(R.id.image);
        imageViewG.setImageResource(R.drawable.clases_b_04);


        TextView textViewTitle = findViewById(R.id.titulo);
        textViewTitle.setText(ejercicioName);

        // Assign UI components
        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        // Final copies captured by the detail click listener below.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String gifUrl = ejercicioGif;
        String videoId = ejercicioVideo;


        final ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);

        final LinearLayout detail = findViewById(R.id.info);
        detail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Pausing here means that on return onStart leaves the GIF stopped and the user
                // must press continue.
                isPaused = true;


                Intent detalle = new Intent(MainActivity9.this, DetailActCls.class);
                detalle.putExtra("titulo", titu);
                detalle.putExtra("desc", des);
                detalle.putExtra("gif", gifUrl);
                detalle.putExtra("video", videoId);
                startActivity(detalle);
            }
        });


        // Initialize the sharedPref object with the default preferences instance
        //Declarar con valor por defecto de pref y valor
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed to 50, giving a 50000 ms countdown.
        String time = "50";

        duration = (Integer.parseInt(time));


        // Log the Mobile Ads SDK version.

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }

        });


        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; when set, the banner container is hidden.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        final ImageView button2 = findViewById(R.id.continuar);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Taken before the old timer is cancelled; for example pausing at 32400 ms starts
                // a new 32400 ms timer whose first progress value is 32400 / 500 = 64.
                long timeRemainingCopy = timeRemaining;

                if (countDownTimer != null) {
                    // Cancels any earlier timer so two timers never tick into the same views.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Pausing or leaving does not stop the timer directly; this check on each
                        // 100 ms tick is what cancels it.
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            // With duration 50 the divisor is 500, so 50000 ms maps to 100 and
                            // 25000 ms to 50, a percentage of the full exercise even after a
                            // resume.
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guard against finishing after a pause or navigation that happened
                        // between the last tick and the end.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();


                if (sharedPref.getBoolean("voz", true)){
                    String anuncioR = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(anuncioR);
                }




            }
        });

        final ImageView button3 = findViewById(R.id.pausa);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)){
                    String anuncioR = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(anuncioR);
                }


                    // The flag alone stops the countdown; timeRemaining keeps the value from the
                    // last tick for the continue button.
                    isPaused = true;

            }
        });


        final ImageView button4 = findViewById(R.id.left);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set before leaving so the still-running timer cannot fire
                // onCountdownFinish and open a second rest screen.
                isCanceled = true;



                if (sharedPref.getBoolean("voz", true)){
                    String anuncioR = getResources().getString(R.string.pausa);
                    String anuncioN = ejercicioName;
                    // The two strings are joined with no separator added in code.
                    String anuncio = anuncioR + anuncioN;
                    ttsManager.initQueue(anuncio);
                }
                


                // Goes to the rest screen before this exercise, announcing the current exercise
                // name.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishing removes this screen from the back stack, so the workout moves forward
                // or back one screen at a time.
                finish();

            }
        });

        final ImageView button5 = findViewById(R.id.right);
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;


                // Same announcement as the natural finish, since skipping forward and timing out
                // both lead to Pause_10.
                if (sharedPref.getBoolean("voz", true)){
                    String anuncioR = getResources().getString(R.string.pausa);
                    String anuncioN = ejercicioNext;
                    String anuncio = anuncioR + anuncioN;
                    ttsManager.initQueue(anuncio);
                }
                

                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Shares the exit dialog with onBackPressed.
        final ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogCerrarRutina cerrar = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                // Start the Intent with a chooser title "Share with"
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar so it drains from the opposite side as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);



// TTS Manager
        ttsManager = new TTSManager();
        // Clicks are handled only after onCreate returns, so the listeners set above can safely
        // use ttsManager, progressBar and textView even though they are assigned down here.
        ttsManager.init(this);


        // Set the duration of the progress bar
        long totalDuration = duration*1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; the text shows whole seconds by integer division, so 49999 ms shows
        // 49.
        countDownTimer = new CountDownTimer(totalDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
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
                onCountdownFinish();
            }
        }.start();




        // Load Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // mInterstitialAd stays null until this callback succeeds and is reset to null on failure,
        // which mostrarAnuncioInt checks before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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

        // Returning from the detail screen or a dialog while paused leaves the GIF still, matching
        // the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The GIF stops whenever the screen is hidden, but the countdown keeps running unless a
        // pause flag was set.
        gifImageView.stopAnimation();

    }

    /**
     * super is not called, so Back never closes the screen directly; it pauses and asks through
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina cerrar = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    private void onCountdownFinish() {
        // The last tick can leave the bar above 0, so it is cleared explicitly at the end.
        progressBar.setProgress(0);
        //Pito
        if (sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
        String anuncioR = getResources().getString(R.string.pausa);
        String anuncioN = ejercicioNext;
        String anuncio = anuncioR + anuncioN;
        ttsManager.initQueue(anuncio);
        }

        // Same destination as the forward button.
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }


    // Called when leaving the activity.
    @Override
    public void onPause() {
        // adView is null until loadBanner has run after layout, hence the checks here and below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes any tick or finish callback that is still pending do nothing after destruction.
        isCanceled = true;
        super.onDestroy();
    }


    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; 0 if the container has not been laid out or is hidden.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to density-independent pixels, e.g. 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create the ad view.
        adView= new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any previous child so repeated loads leave just one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    // Show Interstitial

    private void mostrarAnuncioInt() {
        // Interstitials are shown only to users without the monthly flag, and only when one has
        // already loaded.
        if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);

            }

        }
    }

    /**
     * Builds and shows the confirm-exit dialog from its constructor. The caller has already paused
     * the exercise, so closing or continuing just dismisses the dialog and the timer stays stopped
     * until the continue button is pressed.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing Back dismisses the dialog like the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCloseDialog = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);


            buttonCloseDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    // Closes every activity in this task below and including this one, then opens
                    // the workout overview as a fresh start.
                    finishAffinity();

                    Intent intent = new Intent(getApplicationContext(), Clase4Nivel3Entreno5.class);
                    startActivity(intent);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // The interstitial is shown after the overview has been started, so it
                        // appears on top of it.
                        mostrarAnuncioInt();
                    }

                    // Stops the timer from navigating once the dialog has led the user out of the
                    // workout.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();

        }


    }

}

/*
 * Runs one timed exercise of a workout: it shows the exercise title and animation, counts 35
 * seconds down on a label and a reversed progress bar, then whistles, speaks the next exercise's
 * name and opens Pause_10. The isPaused and isCanceled flags are the shared state every action
 * writes; both countdown timers read them on each tick and in onFinish, so halting only raises a
 * flag and the timer stops itself. timeRemaining keeps the last remainder so the resume button can
 * build a fresh timer from it. Banner and interstitial ads are requested, the banner container is
 * hidden when the monthly subscription flag is set, and the interstitial is shown only when the
 * user exits through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Unit id given to the banner AdView in loadBanner; the interstitial reads its id from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file holding the subscription flags, kept apart from the
     * default preferences that store the "voz" and "pito" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds; it sets the initial timer length (duration * 1000 ms) and the
     * divisor of the progress formula, so the bar stays on a 0 to 100 scale for any length.
     */
    private int duration;
    /**
     * Raised by every action that halts the exercise; the timers cancel on their next tick while
     * it is true, and onStart leaves the animation stopped.
     */
    private boolean isPaused = false;
    /**
     * Raised when this screen is left for good (arrows, exit, destroy); only the resume button
     * clears it again.
     */
    private boolean isCanceled=false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while neither flag was set; the resume button
     * starts its new timer from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;

    /**
     * Filled in onCreate and reused by the detail screen and the spoken announcements.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context gives the same file whichever screen
     * calls these helpers.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored purchase is treated as unsubscribed
     * and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the file is saved, unlike apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoclases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoclases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the animation and raising isPaused makes the running timer cancel
                // itself on its next tick; the user resumes with the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases16(MainActivity9.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        // Spoken when the countdown ends or the right arrow is pressed.
        ejercicioNext = getResources().getString(R.string.trx_02);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final local copies let the anonymous click listener below capture the values.
        final String titu = ejercicioName;
        final String des = ejercicioDesc ;
        final String gif = ejercicioGif ;
        final String video = ejercicioVideo ;

        ImageView ejer = (ImageView) findViewById(R.id.ejer9);
        ejer.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives title, description, animation and video under the
                // keys "titulo", "desc", "gif" and "video".
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Default preferences hold the user's sound settings, read below with "voz" and "pito".
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 35 seconds, so the first timer below runs for 35000 ms.
        duration = Integer.parseInt("35");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked; when true the container is set to GONE so it takes no
        // space, while loadBanner is still posted.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when getAdSize can read a nonzero container width.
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

                // Cancelling any earlier timer first keeps two timers from updating the same views
                // and timeRemaining at once, as after a double tap.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down from the remainder saved by the last tick, ticking every 100 ms, so
                // the exercise continues where the pause stopped it.
                countDownTimer = new CountDownTimer(timeRemaining, 100L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A pause or exit only raises a flag; the timer stops itself on its next
                        // tick, up to 100 ms later.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Whole seconds, truncated: 12900 ms shows 12.
                            textView.setText(String.valueOf(millisUntilFinished / 1000L));
                            // Dividing by duration * 10 maps the full time to 100: with 35 s,
                            // 35000 / 350 = 100 at the start, 17500 / 350 = 50 halfway, 0 at the
                            // end.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;

                        }
                    }
                    @Override
                    public void onFinish() {
                        // A timer reaching its end while paused or canceled must not advance to
                        // the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Counting down is finished here.
                        onCountdownFinish();
                    }
                }.start();

                // "voz" defaults to true, so spoken cues are on until the user turns them off.
                if(sharedPref.getBoolean("voz",true)) {   // si == verdadero
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                if(sharedPref.getBoolean("voz",true)) {   // si == verdadero
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // Only the flag is raised; timeRemaining keeps the value the resume button will
                // start from.
                isPaused = true;
            }
        });

        ImageView pause_left = findViewById(R.id.left);
        pause_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are raised before finishing so the timer does nothing more once this
                // screen closes.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)) {   // si == verdadero
                    String text = getResources().getString(R.string.pausa);
                    String b = ejercicioName ;
                    // Announces the pause text followed by this exercise's own name; the right
                    // arrow and the normal end announce ejercicioNext instead.
                    ttsManager.initQueue(text + b);
                }

                Intent intent;
                intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Zero animation ids make the screen swap instant.
                overridePendingTransition( 0, 0);
                // Finishing removes this exercise from the back stack, so going back from the
                // pause screen does not return here.
                finish();
            }
        });


        ImageView pause_right = findViewById(R.id.right);
        pause_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)) {   // si == verdadero
                    String text = getResources().getString(R.string.pausa);
                    String b = ejercicioNext ;
                    ttsManager.initQueue(text + b);
                }

                Intent intent;
                // Same destination as onCountdownFinish, so skipping ahead acts like completing
                // the exercise, without the whistle.
                intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor; raising isPaused keeps time from
                // running out while it is open.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees mirrors it, so it empties from the other side as the
        // progress falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Created before the timers start, since onCountdownFinish and the click handlers call
        // initQueue on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Int arithmetic gives 35 * 1000 = 35000 ms, then widens to long.
        long timeInMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial timer with the same tick and finish logic as the resume timer, but starting from
        // the full duration.
        countDownTimer = new CountDownTimer(timeInMillis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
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
                // Counting down is finished here.
                onCountdownFinish();
            }
        }.start();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Load an ad.
        AdRequest adRequestInt = new AdRequest.Builder().build();
        // Loads asynchronously; mInterstitialAd stays null until the callback stores the ad, and
        // mostrarAnuncioInt shows nothing while it is null.
        InterstitialAd.load(
                MainActivity9.this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequestInt,
                rewardedInterstitialAdLoadCallback);

    }

    @Override
    protected void onStart(){
        super.onStart();
        // Returning from the detail screen or a dialog leaves isPaused true, so the animation
        // stays stopped until the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and halts the exercise while it is
        // open.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only when a timer ends with neither flag set: empties the bar, whistles if "pito" is
     * on, speaks the next exercise if "voz" is on, opens Pause_10 and finishes.
     */
    private void onCountdownFinish() {
        // Code to be executed when the countdown finishes.
        progressBar.setProgress(0);
        // "pito" defaults to true, like "voz".
        if(sharedPref.getBoolean("pito",true)) {   // si == verdadero
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz",true)) {   // si == verdadero
            String text = getResources().getString(R.string.pausa);
            String b = ejercicioNext ;
            ttsManager.initQueue(text + b);
        }
        Intent intent;
        intent = new Intent(this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition( 0, 0);

        finish();
    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, so the banner is paused only once it exists.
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
        if (adView != null) {
            adView.destroy();
        }
        // Raising isCanceled makes any timer still ticking cancel itself and ignore onFinish, so a
        // destroyed screen never opens Pause_10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner rather than
        // adding a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Sized after the view is attached, from the container width measured in getAdSize.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request for the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad for the ad view.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to density-independent pixels: 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // Inicia boton dialog cerrar rutina ///////////////////////////////////////////////////////////////////////
    private class DialogCerrarRutina {

        /**
         * Builds and shows the exit dialog; the close icon and Continue only dismiss it, leaving
         * the exercise paused until the continue button.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Back or a tap outside also dismisses the dialog without exiting.
            dialog.setCancelable(true);

            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button bt_salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button bt_continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            bt_salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the class screen first; the interstitial is attempted only when the
                    // monthly flag is false.
                    startActivity(new Intent(getApplicationContext(), Clase16Activity.class));

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Raised before finishing so the paused timer stays stopped after the screen
                    // closes.
                    isCanceled=true;
                    dialog.dismiss();
                    finish();
                }
            });

            bt_continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    // Termina boton dialog cerrar rutina //////////////////////////////////////////////////////////////////////

    private void mostrarAnuncioInt() {
        // Repeats the monthly check, so a subscriber sees no interstitial from any caller; a null
        // mInterstitialAd, not yet loaded or failed, also shows nothing.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

    // Create the callback.
    private InterstitialAdLoadCallback rewardedInterstitialAdLoadCallback =
            new InterstitialAdLoadCallback() {
                // The callback methods are called asynchronously.
                @Override
                public void onAdLoaded(InterstitialAd rewardedInterstitialAd) {
                    mInterstitialAd = rewardedInterstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    // Clearing the ad on failure makes mostrarAnuncioInt skip showing it.
                    mInterstitialAd = null;
                }
            };
}

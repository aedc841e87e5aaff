/*
 * Runs one timed exercise step of a workout, in portrait. It shows the exercise GIF, counts down
 * 40 seconds on a text view and progress bar, and speaks prompts through TTSManager. When the
 * count ends, or the right arrow is tapped, it opens Pause_15; the left arrow opens Pause_7. Click
 * handlers and timer callbacks share isPaused, isCanceled and timeRemaining, which is how pausing,
 * resuming and leaving are coordinated. A subscription flag stored in the MyPrfTRX preferences
 * decides whether the banner container is shown and whether an interstitial is displayed on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity  {

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(MainActivity7.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(MainActivity7.PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag; a key that was never written gives false, which the ad code
     * treats as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean val) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, val);
        // commit() writes synchronously, so a later read in the same process already sees the new
        // value.
        editor.commit();
    }
    /**
     * Name of the preferences file that holds the subscription flags read and written by the
     * helpers above.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioNext, ejercicioVideo;
    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds; it scales both the first timer's length and the progress
     * calculation.
     */
    private int duration;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;

    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; the start button builds a
     * new timer from this value to resume.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog freezes the GIF and sets isPaused, so the running timer cancels
        // itself on its next tick.
        ImageView buttonInfo = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases3Nivel3(MainActivity7.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_03);

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies are needed because the anonymous listener below captures them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ImageView ejer1 = (ImageView)findViewById(R.id.ejer7);
        ejer1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity7.this, DetailActCls.class);
                i.putExtra("titulo", titu );
                i.putExtra("desc", des );
                i.putExtra("gif", g );
                i.putExtra("video", v );
                startActivity(i);
            }
        });

        // Hides the icons with ids ejer9 through ejer15, so only the icon set on ejer7 above stays
        // visible for this step.
        ImageView ejer2 = (ImageView)findViewById(R.id.ejer9);
        ejer2.setVisibility(View.GONE);
        ImageView ejer3 = (ImageView)findViewById(R.id.ejer10);
        ejer3.setVisibility(View.GONE);
        ImageView ejer4 = (ImageView)findViewById(R.id.ejer11);
        ejer4.setVisibility(View.GONE);
        ImageView ejer5 = (ImageView)findViewById(R.id.ejer12);
        ejer5.setVisibility(View.GONE);
        ImageView ejer6 = (ImageView)findViewById(R.id.ejer13);
        ejer6.setVisibility(View.GONE);
        ImageView ejer7 = (ImageView)findViewById(R.id.ejer14);
        ejer7.setVisibility(View.GONE);
        ImageView ejer8 = (ImageView)findViewById(R.id.ejer15);
        ejer8.setVisibility(View.GONE);

        // Default preferences hold the user's "voz" (voice) and "pito" (whistle) switches, both
        // treated as on when missing.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Length is fixed at 40 seconds, so parsing gives 40 and the first timer runs for 40 *
        // 1000 = 40000 ms.
        String time_str = "40";
        duration = Integer.parseInt(time_str);

        //AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device id with the ads SDK before any ad request is built below.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        //Configuración de publicidad premium
        boolean isPremiumPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only the container's visibility depends on the flag; loadBanner is still posted
        // afterwards in either case.
        if (isPremiumPurchased){
            //Eliminamos el banner publicitario
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // non-zero width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView start = (ImageView)findViewById(R.id.continuar);
        start.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels any previous timer so two timers never update the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from the last stored remaining time, with ticks every 100 ms.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // A paused or cancelled state makes the timer cancel itself, leaving
                        // timeRemaining at the last running tick for a later resume.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 40 the divisor is 400, so 40000 ms gives progress 100
                            // and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // Guards against navigating away after a pause or exit has already been
                        // requested.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voice prompts are spoken only when the "voz" setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String com = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, but before any click can be
                    // delivered, so it is set by the time this runs.
                    ttsManager.initQueue(com);
                }
            }
        });

        ImageView stop = (ImageView)findViewById(R.id.pausa);
        stop.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String com = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(com);
                }
                isPaused = true;
            }
        });

        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops any running timer on its next tick and blocks its
                // onFinish from opening Pause_15 as well.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String com = getResources().getString(R.string.pausa);
                    String com2 = ejercicioName;
                    // Announces the pause text followed by this exercise's name before moving to
                    // Pause_7.
                    ttsManager.initQueue(com + com2);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                // Passing 0,0 removes the transition animation, so the switch to the pause screen
                // is immediate.
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = (ImageView)findViewById(R.id.right);
        right.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Same exit steps as the left arrow, but it announces the next exercise and opens
                // Pause_15.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String com = getResources().getString(R.string.pausa);
                    String com2 = ejercicioNext;
                    ttsManager.initQueue(com + com2);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView Close = (ImageView)findViewById(R.id.buttonClose);
        Close.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The close button only shows the confirmation dialog and pauses; it does not
                // leave the screen itself.
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new android.view.View.OnClickListener() {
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
        // Rotating 180 degrees draws the bar mirrored, so it visibly drains from the opposite end
        // as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTS engine is initialised here, after the click listeners are registered but before
        // any of them can fire.
        ttsManager.init(MainActivity7.this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first timer starts right away at the full duration, using the same tick logic as the
        // start button's timer.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 ms, mapping the full length onto 0–100: at
                    // 10000 ms left the bar shows 25.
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
                onCountdownFinish();
            }
        }.start();


        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded interstitial is kept for mostrarAnuncioInt; on failure the field is set to
        // null, so no ad is shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // Restarts the GIF when the screen becomes visible again, unless the user had paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back shows the exit confirmation instead of calling super, so pressing it never finishes the
     * screen directly.
     */
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only when the timer ends while neither paused nor cancelled: it clears the bar,
     * optionally whistles and speaks, then opens Pause_15.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // The whistle plays only when the "pito" setting is on, which is its default.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String com = getResources().getString(R.string.pausa);
            String com2 = ejercicioNext;
            ttsManager.initQueue(com + com2);
        }

        Intent intent = new Intent(MainActivity7.this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        // finish() removes this step from the back stack, so returning from the pause screen does
        // not bring it back.
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused along with the activity and resumed in onResume; adView stays null
        // until loadBanner has run.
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
        // Marks the step as cancelled, so a timer callback arriving after destruction does not
        // navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /** Start of Smart Banner Area */

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call builds a new AdView and clears the container first, so the container never
        // holds more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd; it is computed from the container's current width.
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

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Container width in pixels; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.75 gives an ad width of 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** End of Smart Banner Area */

    private void mostrarAnuncioInt() {
        // The interstitial is shown only when the monthly flag is false and an ad has finished
        // loading.
        boolean isPremiumPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isPremiumPurchased){
        } else {
            if (mInterstitialAd != null) { mInterstitialAd.show(MainActivity7.this);
            }
        }

    }

    /**
     * Creating an instance builds and shows the exit confirmation at once; the object itself is
     * not kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(
                final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with back or an outside tap, which leaves
            // the step paused.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this task's activities, then opens the level's class screen, so the
                    // workout flow cannot be returned to with back.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase3ActivityNivel_3.class));
                    // For non-subscribers the interstitial is shown after the class screen has
                    // been started.
                    boolean isPremiumPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if (isPremiumPurchased){
                        boolean biyearlySubscription = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        if (biyearlySubscription){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the step as cancelled, so the timer cannot open a pause screen after
                    // the user exits.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Continuing only closes the dialog; the step stays paused until the start
                    // button is tapped.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}

/*
 * Shows a 40-second rest countdown before an exercise, with that exercise's title, animated image,
 * a number of seconds and a progress bar. onCreate wires everything together. Each timer tick
 * updates the text, the bar and timeRemaining. When the timer finishes, it may play a whistle and
 * speak the exercise name, depending on the "pito" and "voz" preferences, then opens
 * MainActivity4. Pausing only sets isPaused; the next tick then cancels the timer, and the
 * continue button builds a new timer from timeRemaining. The arrows jump to MainActivity3 or
 * MainActivity4, and close or back ask for confirmation. Ads are loaded, but the banner is hidden
 * and the interstitial skipped when the stored monthly flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Every piece of runtime state lives in the fields below and is shared by the anonymous listeners
 * and timers created in onCreate, so any of them can stop or restart the countdown.
 */
public class Pause_4 extends AppCompatActivity {
    private GifImageView gifImageView;
    /**
     * Filled once in onCreate from string resources and Gifs; ejercicioName is used for the title,
     * the detail screen and speech, and ejercicio0Name only for the left-arrow announcement.
     */
    String ejercicio0Name, ejercicioName, ejercicioGif, ejercicioDesc, ejercicioVideo;
    /**
     * Set by every control that should halt the countdown; the timers check it on each tick and in
     * onFinish, and onStart checks it before restarting the animation.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, finish in the dialog, onDestroy) so that no timer
     * callback can still navigate away; continue clears it together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private TTSManager ttsManager = null;
    /**
     * Last millisUntilFinished seen by a running tick, which is the starting length of the timer
     * built by the continue button; it stays 0 if continue is pressed before the first tick.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds; both timers use it to scale progress, so the resumed timer still
     * measures against the full 40 seconds rather than the time left.
     */
    private int duration;

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Name of the private preferences file that holds the subscription flags, separate from the
     * default preferences that hold "pito" and "voz".
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a user counts as a subscriber only after
     * saveSubscribeItemValueToPref has stored true.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously before returning, so a read straight after sees the new
        // value.
        editor.putBoolean(item, value).commit();
    }
    // log tag of this class
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait so that a rotation does not recreate the activity and start a second
        // 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Content Wiew
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // The countdown is not cancelled here; its next tick sees the flag and cancels
                // itself, keeping timeRemaining for continue.
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno6(Pause_4.this);

            }
        });

        // The name and the description both come from the same string resource.
        ejercicio0Name = getResources().getString(R.string.trx_17);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView checked4 = (ImageView) findViewById(R.id.ejer4);
        checked4.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints only the icon's opaque pixels red, marking the fourth exercise indicator.
        checked4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        // Final copies so the click listener below can capture them for the detail intent.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                // Passes title, description, gif and video under the keys "titulo", "desc", "gif"
                // and "video", so the receiving activity must read those exact names.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        //Banner



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed test device IDs with the SDK before any ad is requested, so
        // requests from those devices are treated as test requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
            // The container is hidden for monthly subscribers, but loadBanner below still runs and
            // fills it.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post delays loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {

                                loadBanner();
                            }
                        });

        //Temporizador TTS
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Sound and voice switches are read from the default preferences, not from PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String duracion = "40";
        duration = Integer.parseInt(duracion);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);


        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms, the length of the first countdown.
        long totalDuration = duration * 1000;

        // Timer with a 100 ms tick; its callbacks share the flags and timeRemaining with the
        // buttons.
        countDownTimer = new CountDownTimer(totalDuration, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {

                    // Integer division truncates the seconds, e.g. 39950 ms shows "39", and the
                    // last second shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the time left onto 0 to 100: with duration 40 the divisor is 400, so
                    // 40000 ms gives 100 and 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // calculate progress
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    // Pausing or cancelling stops the timer from its own tick, so the flags alone
                    // are enough to halt it.
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                // Guards against a finish arriving after a pause or after the screen was left,
                // which would otherwise open the next exercise anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // A missing "pito" or "voz" key counts as enabled.
                if(sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                if (sharedPref.getBoolean("voz", true)){

                    String string0 = ejercicioName;
                    ttsManager.initQueue(string0);
                }

                progressBar.setProgress(0);

                // Moves to the exercise screen with no transition animation.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the ones below it in the task,
                // so back from the exercise screen does not return here.
                finishAffinity();
            }

        };

        countDownTimer.start();

        //Buttom Options
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Pausing here keeps the countdown from reaching onFinish while the dialog is
                // open; dismissing the dialog does not resume it.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });


        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Sharing pauses first, because the chooser leaves the timer running in the
                // background.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBodyText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Spoken only when the "voz" switch is on or unset.
                if (sharedPref.getBoolean("voz", true)) {

                    Resources resources = getResources();
                    String string = resources.getString(R.string.sn_weiter);
                    ttsManager.initQueue(string);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Resumes from the last ticked value. For example, pausing at 23400 ms starts a
                // 23400 ms timer whose progress begins at 23400 / 400 = 58.
                long totalDuration2 = timeRemaining;

                // Cancels the old instance explicitly, because it may not have ticked since the
                // pause and so may not have stopped itself yet.
                countDownTimer.cancel();
                // Copy of the first timer's callbacks; any change to the tick or finish logic
                // above must be repeated here.
                countDownTimer = new CountDownTimer(totalDuration2, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10)); // calculate progress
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
                        if(sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String string0 = ejercicioName;
                            ttsManager.initQueue(string0);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                };

                countDownTimer.start();

            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();

                // Only the flag is set; the timer cancels itself on its next tick, which leaves
                // timeRemaining at the last shown value.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    Resources resources = getResources();
                    String string = resources.getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }

            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both flags are set so that neither the running timer nor a late onFinish opens
                // MainActivity4 after the jump to MainActivity3.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    // The left arrow announces ejercicio0Name, while the right arrow announces
                    // ejercicioName.
                    String string0 = ejercicio0Name;
                    ttsManager.initQueue(string0);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish, only this activity is finished, so earlier activities stay in
                // the task.
                finish();

            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same handling as the left arrow, but the target is MainActivity4, the screen the
                // countdown would have opened.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String string1 = ejercicioName;
                    ttsManager.initQueue(string1);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is always requested; whether it is shown is decided later in
        // mostrarAnuncioInt.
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
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the info screen, the detail screen or the share chooser keeps the image
        // still if the countdown was paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the activity is hidden; onStart restarts it only if not
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back does not leave directly; it opens the same confirmation as the close button and
        // pauses.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    // Metodo Cerrar Rutina

    private class DialogCerrarRutina {

        /**
         * The dialog is built and shown from the constructor, so creating the object is the whole
         * call; no reference to it is kept.
         */
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back just dismisses it, leaving the countdown paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonFinish = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonCont = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears the workout activities from the task and then opens
                    // Clase5Nivel2Entreno6.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno6.class));
                   // Only when the monthly flag is false does this branch call mostrarAnuncioInt.
                   if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
                       if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                           getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                       }
                    } else {
                       mostrarAnuncioInt();
                    }
                    // Marks the screen as left so that no timer callback runs after the dialog
                    // closes it.
                    isCanceled = true;
                }
            });

            buttonCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private InterstitialAd mInterstitialAd;
    /**
     * Shows the interstitial only if the monthly flag is false and an ad has already finished
     * loading; otherwise nothing happens.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // Banner

    /** The ad view to show the ad. */
    private AdView adView;

    private FrameLayout adContainerView;

    /** The banner ad unit ID to use. */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The banner, if created, is paused before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes only after the activity has resumed.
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
        // Setting the flag makes any remaining timer tick cancel the timer and any onFinish
        // return, so a destroyed screen cannot start MainActivity4.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load the banner ad. */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any previous one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view has been added, from the container's width at that
        // moment.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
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

        // Width in pixels of the container; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full screen width.
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

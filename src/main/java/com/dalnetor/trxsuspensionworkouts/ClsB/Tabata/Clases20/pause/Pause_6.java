/*
 * Runs a ten-second get-ready countdown that shows the coming exercise's title and animated GIF,
 * then opens the next workout screen when it ends. onCreate wires the views and starts a
 * CountDownTimer whose ticks update the seconds text and progress bar and store timeRemaining. The
 * pause, info, share, close and back actions set isPaused, which makes the next tick cancel the
 * timer. The continue button replaces the timer with a new one started from timeRemaining, while
 * the left and right arrows set isCanceled and jump to the previous or next workout. A
 * subscription flag in the MyPrfTRX preferences decides whether the banner container is shown and
 * whether an interstitial appears on exit; the whistle and voice cues follow the "pito" and "voz"
 * keys in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_6 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * The exercise fields are filled once in onCreate. ejercicioName is spoken when the countdown
     * ends or the right arrow is tapped, and ejercicio0Name is spoken when the left arrow is
     * tapped.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It sets the first timer's total and is the base of the progress
     * percentage in every tick.
     */
    private int duration;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created and initialised in onCreate before any timer starts, so every initQueue call in the
     * listeners and timer callbacks finds it ready.
     */
    private TTSManager ttsManager = null;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by every action that leaves or covers the countdown. The running timer checks it on each
     * tick and in onFinish, so setting it stops the count without an explicit cancel call.
     */
    private boolean isPaused = false;
    /**
     * Unlike isPaused, the continue button clears this flag. The arrows, the exit dialog and
     * onDestroy set it so a timer still pending cannot open the next screen afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last active tick. The continue button reads it to restart the count
     * where the pause froze it.
     */
    private long timeRemaining = 0;

    public static final String PREF_FILE = "MyPrfTRX";


    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The subscription flags live in this named file, separate
        // from the default preferences that hold the sound settings.
        return getApplicationContext().getSharedPreferences (PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String user_name){
        // A key that was never stored reads as false, so a user with no saved subscription is
        // treated as unsubscribed.
        return getPreferenceObject().getBoolean(user_name, false);
    }

    public void saveSubscribeItemValueToPref(String key,boolean value){
        // commit writes synchronously and its success result is discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);


        ((ImageView) findViewById(R.id.buttonInfoClases))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stopping the GIF and setting isPaused before the dialog opens freezes
                        // both the animation and the countdown until the continue button is
                        // tapped.
                        gifImageView.stopAnimation();
                        isPaused = true;

                        new DialogInfoClases20(Pause_6.this);
                    }
                });



        ejercicio0Name = getResources().getString(R.string.trx_20);
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        ImageView imageView= findViewById(R.id.ejer6);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageView1= findViewById(R.id.image);
        imageView1.setImageResource(R.drawable.clases_b_11);


        // Final copies are captured by the info listener, so the extras sent to the detail screen
        // are the values set just above.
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

                // The countdown is paused first, and onStart keeps the GIF stopped on return
                // because isPaused stays true.
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //Banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. A subscribed user gets a GONE container, but
        // loadBanner is still posted below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView textP = findViewById(R.id.textPausa);
        textP.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is ten seconds, so the first timer is built with 10000 ms.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it shrink toward the opposite side as progress
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long durationInMillis = duration * 1000;

        // The timer is constructed with the total milliseconds and 100. Its callbacks are the only
        // place where the display, timeRemaining and the move to the next screen happen.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Once paused or cancelled, the first tick cancels this timer. timeRemaining keeps
                // the value from the last active tick.
                if (!isPaused && !isCanceled) {

                    // Integer division floors the seconds, so 9950 ms shows 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration times 10 gives the remaining share as a percentage. For
                    // example, 7300 ms of a 10-second count gives 7300 / 100 = 73.
                    final int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // cancel the timer
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that finishes after a pause or arrow tap from starting
                // the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cue flags default to true, so the whistle and voice play until the settings
                // turn them off.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    String text1 = ejercicioName;
                    ttsManager.initQueue(text1);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and the activities beneath it with the same
                // affinity, so back from MainActivity6 does not return to this countdown.
                finishAffinity();
            }
        };

        countDownTimer.start();


        ((ImageView) findViewById(R.id.buttonClose))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This only shows the confirm dialog. The countdown pauses at once, and
                        // staying in the dialog does not resume it.
                        new DialogCerrarRutina(Pause_6.this);

                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                });

        ((ImageView) findViewById(R.id.buttonShare))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        // Sharing pauses the countdown just like the info and close buttons do.
                        isPaused = true;

                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                        startActivity(Intent.createChooser(shareIntent, "Share with"));

                    }

                });
       
       
        ((ImageView) findViewById(R.id.continuar))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(sharedPref.getBoolean("voz", true)) {
                            String text1 = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(text1);

                        }

                        gifImageView.startAnimation();
                        isPaused = false;
                        isCanceled = false;

                        // This shadows the field-free duration from onCreate. The new timer runs
                        // only the time left, so a pause at 7300 ms resumes with a 7300 ms count.
                        long durationInMillis = timeRemaining;

                        // The old timer is cancelled before it is replaced. Otherwise a tap while
                        // the count is still running would leave two timers updating the same
                        // views.
                        countDownTimer.cancel();
                        countDownTimer = new CountDownTimer(durationInMillis, 100) {


                            @Override
                            public void onTick(long millisUntilFinished) {

                                if (!isPaused && !isCanceled) {

                                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                                    // The divisor still uses the full duration rather than the
                                    // resumed length. The bar therefore continues from where it
                                    // stopped instead of refilling to 100.
                                    final int progress = (int) (millisUntilFinished / (duration * 10));
                                    progressBar.setProgress(progress);
                                    // This keeps timeRemaining current, so later pauses and
                                    // resumes chain correctly.
                                    timeRemaining = millisUntilFinished; // update the remaining time
                                } else {
                                    this.cancel(); // cancel the timer
                                }
                            }

                            @Override
                            public void onFinish() {
                                // This has the same guard and end-of-countdown steps as the first
                                // timer, so a resumed count ends the same way.
                                if (isPaused || isCanceled) {
                                    return;
                                }
                                if(sharedPref.getBoolean("pito", true)) {
                                    SoundPool.playWhistle(getApplicationContext());
                                }

                                if(sharedPref.getBoolean("voz", true)) {
                                    String text1 = ejercicioName;
                                    ttsManager.initQueue(text1);
                                }

                                progressBar.setProgress(0);

                                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finishAffinity();
                            }
                        };

                        countDownTimer.start();

                    }
                });

        ((ImageView) findViewById(R.id.pausa))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        // Pause only sets the flag. The actual cancel happens on the timer's next
                        // tick.
                        isPaused = true;

                        if(sharedPref.getBoolean("voz", true)) {
                            String text1 = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(text1);
                        }
                    }

                });

        ((ImageView) findViewById(R.id.left))
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Setting both flags stops the running timer, so it cannot also open
                        // MainActivity6 after the jump to MainActivity5.
                        isPaused = true;
                        isCanceled = true;

                        if(sharedPref.getBoolean("voz", true)) {
                            String text1 = ejercicio0Name;
                            ttsManager.initQueue(text1);
                        }

                        Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // This uses finish rather than finishAffinity, so only this screen is
                        // closed when going back.
                        finish();
                    }
                });
        ((ImageView) findViewById(R.id.right))
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // This skips the rest of the countdown and goes straight to the next
                        // workout, without the whistle.
                        isPaused = true;
                        isCanceled = true;

                        if(sharedPref.getBoolean("voz", true)) {
                            String text1 = ejercicioName;
                            ttsManager.initQueue(text1);


                        }

                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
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

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // The interstitial loads in the background. mInterstitialAd stays null until onAdLoaded
        // runs and goes back to null on failure, which mostrarAnuncioInt checks before showing it.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest1,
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
        // The GIF restarts on return only if nothing paused it. After the info screen, share sheet
        // or dialog, it stays stopped until the continue button is tapped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pairs with onStart so the GIF does not animate while the screen is hidden.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed(){
        // Back does not leave directly. It opens the same exit confirmation as the close button
        // and pauses the countdown.
        new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Each instance builds and shows its dialog inside the constructor. Callers create one only
     * for that side effect and keep no reference to it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing with back or an outside tap works like the continue button. The dialog
            // closes, but the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonCont = dialog.findViewById(R.id.buttonContinuar);

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The stack is cleared before the class screen starts, so back from
                    // Clase20Activity cannot return to the workout.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase20Activity.class));

                    // The interstitial is offered only when the monthly flag is false. The nested
                    // reads of the other subscription flags change nothing.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                        {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }

                    } else {
                        mostrarAnuncioInt();
                    }

                    // This stops any timer callback still pending from starting MainActivity6
                    // after the user has exited.
                    isCanceled = true;
                }
            });

            buttonCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only closes the dialog. The user must still tap the continue button to
                    // restart the countdown.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the ad, and an ad that has not loaded yet is silently skipped.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so every lifecycle hook checks for
        // null first.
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
        // Marking the screen cancelled makes any timer callback arriving after destruction do
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared first so a repeated call replaces the banner instead of
        // stacking a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The adaptive size must be set before loadAd, which is why getAdSize runs first.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is zero if the container has not been laid out, which is why loadBanner is posted
        // to run after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banner sizes take dp, so pixels are divided by the density. For example, 1080
        // px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks a banner height for that width in the current orientation, which here is
        // always portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

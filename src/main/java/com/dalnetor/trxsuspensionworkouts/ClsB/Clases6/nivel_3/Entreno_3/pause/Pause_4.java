/*
 * Runs a ten-second rest countdown that shows the upcoming exercise and then opens the next
 * workout screen. onCreate sets up the views, the exercise data, the banner and interstitial ads
 * and a CountDownTimer that ticks every 100 ms, updating the seconds text, the progress bar and
 * timeRemaining. All click handlers share the isPaused and isCanceled flags: setting either makes
 * the running timer cancel itself on its next tick and skip its finish step. The continue button
 * is the only path that clears the flags and rebuilds the timer from timeRemaining. Whistle and
 * spoken cues depend on the default preferences "pito" and "voz", while ad visibility depends on a
 * subscription flag kept in a separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.Clase6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.DialogInfoClases6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    /**
     * Each handler that pauses the screen stops this animation, and onStart restarts it only while
     * the countdown is not paused.
     */
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Speaks the pause, resume and exercise-name cues; it is created and initialised once in
     * onCreate before any handler can queue text.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share and close actions; only the continue button clears it, so
     * leaving a dialog or the detail screen does not restart the countdown.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (navigation, exit or destroy) so a tick or finish that
     * fires afterwards neither updates views nor launches the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time reported by a tick, in milliseconds; the continue button starts a fresh
     * timer from this value, so a pause keeps at most one tick of lost time.
     */
    private long timeRemaining = 0;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    //Subscripciones

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in this named file, opened in mode 0 (private), separate from the
     * default preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }

    /**
     * A flag that was never saved reads as false, so an unknown subscription item counts as not
     * subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value){
        // commit writes synchronously, so the value is on disk before this method returns.
        getPreferenceEditObject().putBoolean(item,value).commit();
    }

    /**
     * Set only when the load callback succeeds and reset to null on failure, so mostrarAnuncioInt
     * shows nothing until a load has completed.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is fixed before the layout is inflated, so the screen is not rebuilt by
        // rotation, which would restart the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);


        ImageView imgBtnInfo = findViewById(R.id.buttonInfoClases);
        imgBtnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the info dialog opens keeps the countdown from reaching the next
                // exercise while the dialog is up.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno3(Pause_4.this);
            }
        });

        // ejercicio0Name is spoken when going back to the previous screen, and ejercicioName when
        // moving forward or when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif =Gifs.trx_01 ;
        ejercicioVideo ="zo6UENcKIsg";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(
                ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageSeccion = findViewById(R.id.image);
        imageSeccion.setImageResource(R.drawable.clases_b_06);

        // Copies the current values into locals captured by the click listener below, so the
        // detail screen receives what was set here.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v =ejercicioVideo;

        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the detail screen pauses the countdown, and returning does not resume
                // it, because onStart leaves the animation stopped while isPaused is true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        //Admob
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Registers the listed test device ids with the ads SDK before any banner or interstitial
        // request is built.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers see no banner container; loadBanner is still posted, but the ad goes into a
        // hidden view.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     loadBanner();
                                 }
                             });



        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Rest length in seconds; it also scales the progress formula, so changing it keeps the
        // bar proportional.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);

        // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress
        // value drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds times 1000 gives 10,000 ms; the 100 ms interval makes ten ticks per second,
        // which keeps the bar smooth.
        long miliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(miliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause or cancel is applied lazily: the flag is checked on the next tick, which
                // stops this timer instead of needing a reference to it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds, so 9,950 ms remaining shows "9".
                    textView.setText("" + millisUntilFinished / 1000);
                    // With duration 10 the divisor is 100, so 10,000 ms gives 100, 5,000 ms gives
                    // 50 and under 100 ms gives 0, a value proportional to the time left.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish arriving after a pause or navigation, which would
                // otherwise open the next screen a second time or over another one.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues are on unless the user switched them off, since a missing preference
                // reads as true.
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
                // Finishes this activity and those below it in the task with the same affinity, so
                // Back from the next exercise does not return to this rest screen.
                finishAffinity();

            }
        }.start();

        ImageView imgBtnClose = findViewById(R.id.buttonClose);
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, then the countdown pauses; closing the dialog with
                // Continue leaves it paused until the continue button is pressed.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imgBtnShare = findViewById(R.id.buttonShare);
        imgBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown so it does not advance to the next exercise while
                // the chooser is open.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView imageContinuar = findViewById(R.id.continuar);
        imageContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume cue before restarting the timer, so the announcement and the
                // countdown start together.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Captures the time saved by the last tick before the old timer is cancelled and
                // replaced.
                long miliseconds = timeRemaining;

                // Cancelling the old timer before creating the new one keeps two timers from
                // running at once if continue is pressed while the countdown is still running.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but it starts from timeRemaining;
                // the bar stays proportional because the divisor still uses the full duration.
                countDownTimer = new CountDownTimer(miliseconds, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // At the end of a resumed countdown the next exercise screen opens.
                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: a pause or navigation after this resume
                        // stops the finish step from opening the next screen.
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
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();
            }
        });

        ImageView imagePausa = findViewById(R.id.pausa);
        imagePausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only sets the flag; the running timer cancels itself on its next tick, so the
                // displayed time stays at the last value it showed.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView imgBtnAtr = findViewById(R.id.left);
        imgBtnAtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before navigating so the pending timer neither ticks nor
                // finishes once this activity is going away.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the countdown's finish step, this uses finish, so only this screen is
                // removed from the stack.
                finish();
            }
        });

        ImageView imgBtnAdl = findViewById(R.id.right);
        imgBtnAdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the countdown and moves straight to the next exercise, setting
                // both flags as the back button does.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });



        //Interstitial ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded ahead of time so it is ready when the user exits through the
        // close dialog.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // Coming back from another screen restarts the animation only when the countdown is
        // running; a paused screen stays frozen.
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
        // Back does not leave the screen directly: it opens the same confirmation dialog as the
        // close button and pauses the countdown.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation dialog in its constructor, so creating an instance is
     * all a caller needs to do.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be closed with Back or an outside tap, which has the
            // same effect as the close icon: the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir=  dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar =  dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears this task's stack before opening the workout overview, so that screen
                    // becomes the root and Back from it does not return here.
                    finishAffinity();

                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno3.class);
                    startActivity(intent);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Non-subscribers get the interstitial on exit, and only if one has
                        // finished loading.
                        mostrarAnuncioInt();
                    }
                    // Set after leaving so that a timer callback still pending in this activity
                    // does nothing.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * The banner is paused and resumed with the activity, and only once loadBanner has created it,
     * which happens after layout.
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
        // Guarantees that a timer still running when the activity is destroyed will not update
        // views or start the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any previous banner in the container, so calling this again does not stack ads.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Converts pixels to density-independent width, the unit the adaptive banner needs: 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        // Once the container has been laid out its real width is used instead of the screen width,
        // which is why loadBanner is posted after layout.
        if (adContainerView.getWidth() != 0) {
            adWidth = (int) (adContainerView.getWidth() / density);
        }

        // Here, an anchored adaptive banner is created for the computed width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Re-checks the subscription flag here as well, so a subscriber never sees the interstitial
     * from this screen.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

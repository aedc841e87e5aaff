/*
 * Runs the timed rest screen shown before an exercise in a workout. It shows the upcoming
 * exercise's title and GIF and counts down 35 seconds on a text view and a progress bar. When the
 * count ends it plays a whistle and speaks the exercise name, each only if the user's setting
 * allows, and then opens the next exercise screen. The isPaused and isCanceled flags are shared by
 * every button, the exit dialog and the timer callbacks: setting either one stops the running
 * timer at its next tick and blocks its finish action. The resume button starts a new timer from
 * the last remaining time. Ads appear only while the stored monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    /**
     * Set when the interstitial finishes loading and reset to null if loading fails, so
     * mostrarAnuncioInt can test for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Shown or hidden in onCreate from the subscription flag, and its measured width sizes the
     * banner in getAdSize.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * ejercicio0Name is spoken before MainActivity7 opens. ejercicioName is spoken when the pause
     * ends or when the right button opens MainActivity8.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private GifImageView gifImageView;
    /**
     * Pause length in seconds. It also sets the millisecond span of each timer and the divisor
     * that turns remaining time into a progress value.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Holds the subscription flags. sharedPref reads the app's default preferences instead, where
     * the "pito" and "voz" sound settings live.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by pausing, opening info or sharing, or the exit dialog. It makes the timer cancel
     * itself at its next tick, and onStart does not restart the GIF while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen by the arrows, the exit button or destruction, so a timer that
     * is still alive never navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused. The resume button starts its
     * new timer from this value.
     */
    private long timeRemaining = 0;


    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes the value before returning, so a read right after it sees the new value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the GIF and setting isPaused halts the countdown while the info dialog
                // is open. Only the resume button clears the flag again.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases2Nivel3(Pause_8.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView txtTitulo = (TextView) findViewById(R.id.titulo);
        txtTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_02);

        // Final copies so the anonymous click listener below can capture them.
        final String title = ejercicioName, desc = ejercicioDesc, gif = ejercicioGif, video = ejercicioVideo;

        LinearLayout lInfo = (LinearLayout) findViewById(R.id.info);
        lInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Setting isPaused before opening the detail screen keeps the countdown from
                // running out and leaving this screen while the user reads.
                Intent myIntent = new Intent(Pause_8.this, DetailActCls.class);
                myIntent.putExtra("titulo", title);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                startActivity(myIntent);
            }
        });


        ImageView buttonRep11 = (ImageView) findViewById(R.id.ejer11);
        buttonRep11.setVisibility(View.GONE);
        ImageView buttonRep12 = (ImageView) findViewById(R.id.ejer12);
        buttonRep12.setVisibility(View.GONE);
        ImageView buttonRep13 = (ImageView) findViewById(R.id.ejer13);
        buttonRep13.setVisibility(View.GONE);
        ImageView buttonRep14 = (ImageView) findViewById(R.id.ejer14);
        buttonRep14.setVisibility(View.GONE);
        ImageView buttonRep15 = (ImageView) findViewById(R.id.ejer15);
        buttonRep15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The banner is still loaded into the container
        // either way, and only its visibility changes.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container delays loadBanner until after layout, so getAdSize can read a
        // measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed to 35, so the first timer runs for 35,000 ms.
        String maxString = "35";
        duration = Integer.parseInt(maxString);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it empty from the opposite end as the value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);


        ttsManager = new TTSManager();
        // Every voice prompt below goes through this manager, so it must be initialised before any
        // initQueue call.
        ttsManager.init(this);


        final long millisInFuture = duration * 1000;
        // Ticks every 100 ms, which sets how quickly a pause or cancel takes effect.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, the next tick cancels this timer. That leaves
                // timeRemaining at the last active value for the resume button to use.
                if (!isPaused && !isCanceled) {
                    // Integer division rounds down, so 34,999 ms shows as 34.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration times 10 to get a value from 100 down to 0. With 35
                    // seconds the divisor is 350, so 35,000 ms gives 100 and 17,500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause, a skip or destruction does nothing: no
                // sound plays and no screen opens.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings count as on when they have never been stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Pause_8.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String coolMessageToSpeak = ejercicioName;
                    ttsManager.initQueue(coolMessageToSpeak);
                }

                progressBar.setProgress(0);
                Intent intentActivity = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intentActivity);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from the next exercise does not return to this pause.
                finishAffinity();
            }

        }.start();


        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens first, and isPaused is then set so the countdown stops at its
                // next tick while the user decides.
                new Pause_8.DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                String subject = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, subject);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speaks a resume prompt if voice is on, then clears both flags so the new timer's
                // ticks and finish run normally.
                if (sharedPref.getBoolean("voz", true)) {
                    String coolMessageToSpeak2 = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(coolMessageToSpeak2);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last tick's remaining time rather than from the full duration.
                // Each press creates a new timer.
                long millisInFutureRemaining = timeRemaining;
                // Cancelling the old timer first means only one timer updates the views and can
                // finish.
                countDownTimer.cancel();
                // Copies the first timer's logic. Progress still divides by the full duration, so
                // the bar resumes where it stopped: 17,500 ms left still gives 50.
                countDownTimer = new CountDownTimer(millisInFutureRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                            SoundPool.playWhistle(Pause_8.this.getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String coolMessageToSpeak = ejercicioName;
                            ttsManager.initQueue(coolMessageToSpeak);
                        }

                        progressBar.setProgress(0);
                        Intent intentActivity = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intentActivity);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag changes here. The running timer cancels itself on its next tick,
                // and timeRemaining keeps the value that resuming will use.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String coolMessageToSpeak2 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(coolMessageToSpeak2);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the current timer cancels at its next tick and skips its
                // finish action while this screen closes.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String coolMessageToSpeak = ejercicio0Name;
                    ttsManager.initQueue(coolMessageToSpeak);
                }
                // Opens MainActivity7 and closes only this screen with finish, unlike the timer's
                // finishAffinity.
                Intent intentActivity = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intentActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the pause and opens the same screen the finished countdown
                // would open, without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String coolMessageToSpeak = ejercicioName;
                    ttsManager.initQueue(coolMessageToSpeak);
                }
                Intent intentActivity = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intentActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adIRequest = new AdRequest.Builder().build();


        // Loaded ahead of time so it may be ready if the user leaves through the exit dialog. The
        // result arrives asynchronously in the callback.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adIRequest,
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
        // The GIF is restarted on every return to the screen, unless isPaused is set.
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
        // Back opens the exit dialog instead of leaving, and it pauses the countdown in the same
        // way as the close button.
        new Pause_8.DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Its constructor builds, wires and shows the exit dialog, and callers discard the object it
     * creates.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or a tap outside dismiss the dialog, with the same effect
            // as the close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            // Closing only dismisses the dialog. isPaused stays true, so the countdown stays
            // stopped until the resume button is pressed.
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
                    // Ends this task, then opens the level screen as the new starting point.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase2ActivityNivel_3.class));

                    // An interstitial is shown only when the monthly flag is false, and only if
                    // one has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Marks the screen as cancelled so a timer that is still pending cannot open
                    // the next exercise after the user has left.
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


    // Loads and shows a banner ad.
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing earlier views leaves exactly one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adsize = getAdSize();
        adView.setAdSize(adsize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if layout has not run yet, which is why the screen width is used as a fallback.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so the check covers a pause that
        // comes first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same null check as onPause, for a resume that comes before the banner exists.
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a timer that is still running cancel itself at its next tick,
        // so onFinish cannot start the next screen after destruction.
        isCanceled = true;
        super.onDestroy();
    }


    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so the ad is shown only when that flag is false and an
        // interstitial has loaded. In every other case nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }

}

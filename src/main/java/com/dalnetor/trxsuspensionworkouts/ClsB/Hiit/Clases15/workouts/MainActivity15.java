/*
 * Runs one timed exercise screen: it shows the exercise animation, counts down 35 seconds with a
 * progress bar and a seconds label, and speaks cues through a text-to-speech helper when the "voz"
 * preference allows. Control passes through four shared fields: isPaused and isCanceled are set by
 * the buttons, the dialogs and the lifecycle callbacks, and each countdown tick checks them to
 * stop itself. timeRemaining holds the last tick so the continue button can start a new timer from
 * there, and isFinished blocks any restart after the end. Leaving goes either to the pause screen
 * or, through the close dialog, to the class screen, which may show an interstitial to
 * non-subscribers. A banner ad is sized and loaded once the layout is measured.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {

    private GifImageView gifImageView;
    SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;


    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the app's own "MyPrfTRX" file in private mode (0), which holds the subscription flags,
     * not the default preferences used for the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0 );
        return pref.edit();
    }
    /**
     * An absent key reads as false, so a user with no saved entitlement is treated as a
     * non-subscriber and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeName) {
        return getPreferenceObject().getBoolean(subscribeName, false);
    }
    public void saveSubscribeItemValueToPref(String subscribeName, boolean entitlementFlag ) {
        // commit() writes synchronously and returns only after the file is saved, so a read right
        // after this call sees the new flag.
        getPreferenceEditObject().putBoolean(subscribeName, entitlementFlag ).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        // Stopping the animation and setting isPaused makes the running timer cancel itself on its
        // next tick, so the countdown does not run while the info dialog is open.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases15(MainActivity15.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        ejercicioVideo = "wh105gSfmVI";

        // Indicators ejer8 to ejer15 are hidden on this screen, so only those up to ejer7 stay
        // visible.
        ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setVisibility(View.GONE);
        ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);
        ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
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

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_10);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies let the anonymous click listener below capture the values at the time of
        // setup.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opening the detail screen pauses the countdown first. The user must press continue on
        // return to restart it.
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Only sets the ejer7 view's icon.
        ImageView ejer7 = (ImageView) findViewById(R.id.ejer7);
        ejer7.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The exercise lasts 35 seconds. Every later time value is derived from this, for example
        // 35 * 1000 = 35000 ms for the first timer.
        duration = Integer.parseInt("35");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. When it is true the container is collapsed with
        // GONE, so it takes no layout space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(FrameLayout.GONE);
        }else {
            adContainerView.setVisibility(FrameLayout.VISIBLE);
        }
        // Posting defers loadBanner until after the first layout pass, so
        // adContainerView.getWidth() in getAdSize returns the measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        // Botón de continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resumes the workout. Any existing timer is cancelled and replaced with one that starts
        // from the last saved remaining time, so pressing it while already running also restarts
        // from the latest tick.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After onCountdownFinish has set isFinished, the workout cannot be restarted from
                // this screen.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it at once.
                isPaused = false;
                isCanceled = false;

                // Get the remaining time and start a new countdown timer with the same progress bar and time remaining text
                long timeRemaining = MainActivity15.this.timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // If no tick has run yet, timeRemaining is still 0 and the new timer has nothing
                // left to count.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // if the activity is paused or canceled, stop the timer
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Update the progress bar and time remaining text
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // set the progress bar from the remaining time
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // save the remaining time in a variable
                            MainActivity15.this.timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // The "voz" preference defaults to true, so cues are spoken unless the user has
                // turned voice off.
                if (sharedPref.getBoolean("voz", true) != false) {
                    String sn_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter);
                }
            }
        });

        // Botón de pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag. The timer notices it on its next tick, within 100 ms, and
        // timeRemaining keeps the value from the last tick before that.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true) != false) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
                isPaused = true;
            }
        });

        // vista izquierda
        ImageView left = (ImageView) findViewById(R.id.left);
        // Setting both flags stops the timer before the screen is left. The spoken cue joins the
        // pause text and the exercise name with no separator.
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true) != false) {
                    String pausa = getResources().getString(R.string.pausa);
                    String NombEjerc = ejercicioName;
                    ttsManager.initQueue(pausa + NombEjerc);
                }


                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                // Passing 0 for both animations switches off the transition, and finish() takes
                // this screen off the back stack, so back from the pause screen does not return
                // here.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        // The forward control is hidden because this screen has no next exercise to move to.
        right.setVisibility(View.GONE);

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        // Shows the close confirmation and pauses the countdown. Dismissing the dialog does not
        // clear isPaused, so the timer stays stopped until continue is pressed.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sends a plain-text store link through the system chooser after pausing the
                // workout.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it mirrored, so its fill shrinks from the opposite
        // side as the progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        // The click handlers above use ttsManager, and creating it here is enough because clicks
        // are only delivered after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long timeInMilliseconds = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. Each tick shows whole seconds, for example 34950 / 1000 = 34, and a
        // progress value of 35000 / (35 * 10) = 100 at the start, falling to 0 at the end.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works only through these flags: the timer cancels itself on the next
                // tick, within 100 ms, and timeRemaining keeps the last value written.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Update the progress bar and time remaining text
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // set the progress bar from the remaining time
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // save the remaining time in a variable
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer cancelled by the flags can still reach onFinish here, and returning
                // early keeps a paused or closed workout from being marked finished.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Solicitar anuncio intersticial
        AdRequest adRequestfull = new AdRequest.Builder().build();

        // The loaded interstitial is only stored here. It is shown later by mostrarAnuncioInt, and
        // a failed load sets the field to null so nothing is shown.
        InterstitialAd.load(this, this.getResources().getString(R.string.interstitial_ad_unit_id), adRequestfull, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;;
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
        // Restarting the animation only when the workout is not paused keeps it still after
        // returning from a screen that paused it.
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
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from an onFinish that found neither flag set. It marks the workout done, empties
     * the bar, shows the end text and plays the whistle ("pito", default true) and the spoken end
     * cue.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        if (sharedPref.getBoolean("pito",true))
        {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true) != false) {
            String end = getResources().getString(R.string.end);
            ttsManager.initQueue(end);
        }

    }

    private InterstitialAd mInterstitialAd;
    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise nothing happens.
     */
    private void mostrarAnuncioInt (){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){}else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * The constructor builds and shows the confirmation dialog at once, so creating an instance is
     * the whole call. The dialog can also be dismissed by tapping outside it, because it is
     * cancelable.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context myContext) {
            final Dialog dialog = new Dialog(myContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

            // Exiting opens the class screen, tries the interstitial for non-monthly users, sets
            // isCanceled so the timer stops and onFinish does nothing, and then closes this
            // activity.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Clase15Activity.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }


                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            // Continue only closes the dialog. The countdown stays paused until the screen's own
            // continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Each call builds a new AdView and clears the container first, so at most one banner view
     * sits in it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner. For example, 1080 px at density 2.625 gives 411. A width of 0, before layout, falls
     * back to the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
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
        isCanceled = true;
        super.onDestroy();
    }
}

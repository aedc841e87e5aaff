/*
 * Runs one timed exercise screen of a suspension-training workout. It shows the exercise title and
 * animated GIF, counts down a fixed 40 seconds with a text readout and a progress bar, and then
 * moves on to Pause_4. The pause, continue, previous, next and close controls share the isPaused
 * and isCanceled flags and the timeRemaining field with the countdown callbacks, and those
 * callbacks cancel themselves on the first tick after either flag is set. Spoken cues go through
 * TTSManager and the whistle through SoundPool, each switched by a setting in the default
 * preferences. A monthly-subscription flag, kept in a separate private preferences file, hides the
 * banner container and skips the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity3 extends AppCompatActivity {
    /**
     * Ad unit given to each AdView built in loadBanner. The interstitial takes its unit from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private TTSManager ttsManager = null;
    private AdView adView;
    private FrameLayout adContainerView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds. It sets the timer length and is also the divisor that scales the
     * progress bar.
     */
    private int duration;
    /**
     * Private preferences file that holds the subscription flags. It is separate from the default
     * preferences in sharedPref, which hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by pause, by the info, share and close actions, and by back. Every timer tick and
     * onFinish check it together with isCanceled.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (previous, next, exit, destroy), so a stale timer never updates
     * views or navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick. The continue button restarts from this
     * value. It stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    /**
     * Stays null until the load callback delivers an ad, or after a failed load, so
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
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
        // commit() writes synchronously on the calling thread, so the flag is stored before this
        // method returns.
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The timer is not cancelled here. The flag makes the running timer cancel itself
                // on its next tick, within about 100 ms.
                new DialogInfoClases6Nivel2Entreno1(MainActivity3.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";

        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // Effectively final copies, so the anonymous click listener below can capture them as
        // intent extras.
        String title = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView ejer3 = findViewById(R.id.ejer3);
        ejer3.setImageResource(R.drawable.ic_tool_8);

        LinearLayout id_info = findViewById(R.id.info);
        id_info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent act = new Intent(MainActivity3.this, DetailActCls.class);
                act.putExtra("titulo", title);
                act.putExtra("desc", desc);
                act.putExtra("gif", gif);
                act.putExtra("video", video);
                startActivity(act);
            }
        });

        // Default preferences hold the voice ("voz") and whistle ("pito") switches. Both default
        // to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed 40-second exercise, so the first timer runs 40000 ms.
        duration = Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(MainActivity3.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        //subscriptions
        boolean monthlyPrm = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Monthly subscribers get the container hidden. loadBanner is still posted below either
        // way.
        if(monthlyPrm){
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posted so it runs after layout. getAdSize can then read the container's measured width
        // instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //ejercicio
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last remaining time recorded by a running tick, not from the
                // full duration. Each press creates a new timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Example: paused with 23456 ms left, the new timer runs from 23456 ms. If
                // continue is pressed before any tick has run, timeRemaining is still 0.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining time onto 0–100. For example, 40000 / (40*10) =
                            // 100 at the start and 20000 / 400 = 50 at halfway.
                            int millisProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(millisProgress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }


                };
                countDownTimer.start();

                boolean voicePrm = sharedPref.getBoolean("voz",true);
                if(voicePrm){
                    String continuar = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, before any click can reach this
                    // listener.
                    ttsManager.initQueue ( continuar);
                }
            }

        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();

                boolean voicePrm = sharedPref.getBoolean("voz",true);
                if(voicePrm){
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue ( pausa);
                }

                // Only the flag is set. The running timer stops itself on its next onTick, and
                // timeRemaining keeps the value to resume from.
                isPaused = true;
            }
        });

        ImageView back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set, so the old timer neither ticks on nor fires
                // onCountdownFinish after this screen is replaced.
                isCanceled = true;

                boolean voicePrm = sharedPref.getBoolean("voz",true);
                if(voicePrm){
                    String text= getResources().getString(R.string.pausa);
                    ttsManager.initQueue(text+ejercicioName);
                }
                Intent intent = new Intent(MainActivity3.this, Pause_3.class);
                startActivity(intent);
                // Disables the transition animation. finish() removes this screen, so returning
                // from Pause_3 does not land back here.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                boolean voicePrm = sharedPref.getBoolean("voz",true);
                if(voicePrm){
                    String text= getResources().getString(R.string.pausa);
                    ttsManager.initQueue( text+ejercicioNext);
                }

                // Skipping ahead goes to the same Pause_4 screen that a finished countdown opens.
                Intent intent = new Intent(MainActivity3.this, Pause_4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity3.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                final String appPackageName = "com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar is drawn from the opposite edge and drains in that
        // direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        // Created before the first timer starts, so the countdown finish and every later click
        // find a live TTS manager.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms for the initial run.
        int milliseconds = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick logic as the continue button's timer. Each tick updates the whole seconds, the
        // progress and timeRemaining, or cancels itself once a flag is set.
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates. For example, 39950 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int millisProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(millisProgress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                onCountdownFinish();


            }


        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded once per screen. The result only lands in mInterstitialAd, and only the exit
        // dialog shows it.
        InterstitialAd.load(this,this.getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Coming back from the detail screen or the share chooser while paused leaves the GIF
        // still, matching the stopped timer.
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
        // super is not called, so the back key opens the exit dialog and pauses instead of closing
        // the screen.
        new DialogCerrarRutina(MainActivity3.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // This method is called after the countdown finishes
    private void onCountdownFinish() {
        // Ticks come every 100 ms, so the last tick may leave a small non-zero value. This clears
        // it.
        progressBar.setProgress(0);
        boolean whistle = sharedPref.getBoolean("pito",true);
        if(whistle){
            SoundPool.playWhistle(getApplicationContext());
        }

        boolean voicePrm = sharedPref.getBoolean("voz",true);
        if(voicePrm){
            // Announces the next exercise by joining the "pausa" string with its name.
            String text= getResources().getString(R.string.pausa);
            ttsManager.initQueue(text+ejercicioNext);
        }

        Intent next = new Intent(MainActivity3.this, Pause_4.class);
        startActivity(next);
        overridePendingTransition(0,0);
        // Closes this exercise so the pause screen replaces it in the back stack.
        finish();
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
        // Any tick or onFinish that still arrives sees this flag and neither updates views nor
        // starts the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier AdView, so a repeated call replaces the banner instead of stacking
        // it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's measured width in pixels. It is 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {

        // subscriptions
        boolean monthlyPrm = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only unsubscribed users with an ad already loaded see the interstitial. Otherwise
        // nothing is shown.
        if (!monthlyPrm) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Confirms leaving the workout. It is built and shown in the constructor, and callers pause
     * the timer alongside it.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses it like the close icon, and the timer
            // stays stopped until continue is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears this task's activities, then opens the workout overview.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno1.class));

                    // subscriptions
                    boolean monthlyPrmEntreno = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if (monthlyPrmEntreno) {
                        //subs biyearly
                        boolean byearlyPrm= getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        if(byearlyPrm){
                            //subs year
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        // The interstitial is shown only on this exit path, and only for users
                        // without the monthly flag.
                        mostrarAnuncioInt();
                    }

                    // Stops the already paused timer for good, so it cannot navigate after the
                    // exit.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Only dismisses the dialog. The timer stays paused until the user presses the
                    // continue control on the screen.
                    dialog.dismiss();

                }
            });

            //mostrar
            dialog.show();
        }
    }


}

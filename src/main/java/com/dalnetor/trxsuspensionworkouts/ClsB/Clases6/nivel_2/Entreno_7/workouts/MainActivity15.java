/*
 * Runs one 40-second timed exercise step of a workout. It shows the exercise animation, counts
 * down with a text readout and a progress bar, and speaks pause, resume and end cues when voice is
 * enabled. Pause, info, share, close and back all stop the animation and set isPaused, and each
 * 100 ms tick of the running CountDownTimer checks that flag and cancels itself; resume builds a
 * fresh timer from the saved timeRemaining. When the countdown ends, onCountdownFinish marks the
 * step finished and plays a whistle and a spoken cue, each controlled by its own default
 * preference. The left arrow hands off to Pause_15 and closes this screen, while leaving through
 * the close dialog returns to Clase6Nivel2Entreno7 and may show an interstitial ad; subscription
 * flags from a private preference file decide whether ads are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Set by every control that interrupts the exercise; both timers' ticks read it to cancel
     * themselves, and onStart reads it to decide whether to restart the animation.
     */
    private boolean isPaused = false;
    /**
     * Marks the step as abandoned (left arrow, leaving through the dialog, or destruction); only
     * the resume button clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Becomes true once the countdown completes, and from then on the resume button does nothing,
     * so a finished step cannot restart from a stale timeRemaining.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; the resume button starts its new
     * timer from this value.
     */
    private long timeRemaining = 0;
    private TextView textView;
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Length of the step in seconds; the countdown length and the progress scale are both derived
     * from it.
     */
    private int duration;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * Private file (mode 0) holding the subscription flags, kept apart from the default
     * preferences that hold the voice and whistle toggles.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    /**
     * Returns false for an id that was never saved, so a user with no stored flag is treated as
     * unsubscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        return getPreferenceObject().getBoolean(itemId,false);
    }
    /**
     * commit writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemId,boolean value){
        getPreferenceEditObject().putBoolean(itemId,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the step; this handler never resumes it, so the
                // user continues through the resume button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno7(MainActivity15.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_22);
        ejercicioDesc = getResources().getString(R.string.trx_22);
        ejercicioGif = Gifs.trx_22;
        // Identifier handed to DetailActCls as the "video" extra together with the name,
        // description and animation.
        ejercicioVideo = "llKOsz8iqDg";

        // The shared layout holds more exercise icons than this step uses, so icons 11 to 15 are
        // hidden.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);


        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Copied into locals so the click listener below can capture them and pass them as extras.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                // The timer stays paused while the detail screen is open; onStart will not restart
                // the animation on return because isPaused is still true.
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
        // Changing this value changes both the countdown length and the progress divisor, since
        // both are computed from duration.
        int segundos = 40;
        duration = segundos;

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {@Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the banner area; without it the area is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post defers loadBanner until the container has been laid out, so getAdSize can read a
        // measured width instead of 0.
        adContainerView.post(new Runnable() {@Override
        public void run() {loadBanner();}});

        ImageView buttonResume = (ImageView) findViewById(R.id.continuar);
        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the step has ended, resume is ignored.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancelling the previous timer first keeps two timers from both writing to the
                // views when resume is tapped more than once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starts from the last saved remaining time; for example, paused at 23400 ms, the
                // readout continues at 23 and the bar at 23400 / 400 = 58.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // remaining time as a percentage of the full duration
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // If the step was paused or abandoned just as time ran out, no end cue is
                        // given.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Voice cues default to on when the "voz" preference has never been set.
                if(sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }
                // Pausing only sets the flag; the running timer cancels itself on its next tick,
                // leaving timeRemaining at the value the last running tick saved.
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the countdown stops and cannot reach
                // onCountdownFinish after this screen is gone.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String speak = getResources().getString(R.string.pausa);
                    String text = ejercicioName;
                    ttsManager.initQueue(speak + text);
                }

                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to the pause screen instant.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonSiguiente = findViewById(R.id.right);
        // This step has no next button, so it is hidden.
        buttonSiguiente.setVisibility(View.GONE);

        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor, so creating it is enough; the step
                // is paused behind it.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                String app = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, app);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes its filled part shrink toward the opposite end as
        // the time runs down.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // Created after the listeners are registered, but those listeners only use it when
        // clicked, which happens after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms.
        long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works through these flags. The next tick, at most 100 ms later, cancels
                // this timer and leaves timeRemaining at the last value a running tick saved.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 39950 ms shows "39" and the last 999 ms show
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 40 the divisor is 400: 40000 ms gives 100, 20000 ms gives 50,
                    // 399 ms gives 0.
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
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {@Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; mInterstitialAd stays null until onAdLoaded runs and is reset to
        // null on failure, which mostrarAnuncioInt checks before showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
        // The animation restarts only if the step is not paused, so returning from the info,
        // detail or share screens leaves it stopped.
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
        // The default back action is replaced: super is not called, so the activity stays open and
        // the close dialog asks whether to leave.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Inner (non-static) class so its handlers can start activities, finish this screen and set
     * the outer flags.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelling or dismissing the dialog leaves isPaused set, so the user resumes with
            // the resume button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The corner button only closes the dialog; the step stays paused.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The workout overview is started before this screen finishes, so it replaces
                    // this one.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno7.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{
                        // Users without a stored monthly subscription are shown the interstitial
                        // if one has loaded.
                        mostrarAnuncioInt();
                    }
                    // Setting this flag cancels the countdown on its next tick.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue only closes the dialog; the countdown stays paused until the resume
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Called only from a timer's onFinish, and only when neither flag is set.
     */
    private void onCountdownFinish() {
        isFinished = true;
        // Forces the bar and readout to their end state, since the last tick may have left them
        // above zero.
        progressBar.setProgress(0);
        textView.setText(R.string.end);

        gifImageView.stopAnimation();

        // The whistle defaults to on when the "pito" preference has never been set.
        if(sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if(sharedPref.getBoolean("voz", true)) {
            String message = getResources().getString(R.string.end);
            ttsManager.initQueue(message);
        }
    }
    private void mostrarAnuncioInt(){
        // Checks the monthly flag again, so the interstitial is skipped for subscribers even if
        // this method is called from elsewhere.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (adView != null) {adView.pause();}
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {adView.resume();}
    }
    @Override
    public void onDestroy() {
        if (adView != null) {adView.destroy();}
        // Setting the flag here makes a running countdown cancel on its next tick instead of
        // updating views of a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // A new AdView is created on each call; removeAllViews drops any earlier one from the
        // container before the new one is added.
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
     * Converts the container width from pixels to dp for an adaptive banner; for example, 1080 px
     * at density 2.625 gives 1080 / 2.625 = 411 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the container has not been measured yet, the full screen width is used instead.
        if (adWidthPixels == 0) {adWidthPixels = outMetrics.widthPixels;}
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

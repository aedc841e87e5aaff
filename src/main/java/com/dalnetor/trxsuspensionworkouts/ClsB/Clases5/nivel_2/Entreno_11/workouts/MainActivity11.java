/*
 * Runs one timed exercise screen of a workout. It shows the exercise's animation and name, counts
 * down 40 seconds with a text readout and a progress bar, and speaks cues through TTSManager when
 * the "voz" preference is on. Every button handler and both countdown callbacks share two flags,
 * isPaused and isCanceled. A running timer cancels itself on its next tick once either flag is
 * set, and timeRemaining keeps the last ticked value so the continue button can start a fresh
 * timer from there. When the countdown ends, or the left or right button is pressed, the screen
 * opens a pause screen and finishes itself.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity11 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in whole seconds, set to 40 in onCreate; it is also the divisor that scales
     * milliseconds to the progress bar value.
     */
    private int duration ;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown but lets the continue button resume it. isCanceled is set when
     * the screen is being left, so a late onFinish does not open the next screen.
     */
    private boolean isPaused=false;
    private boolean isCanceled=false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while unpaused. It starts at 0 and only
     * onTick updates it.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    /**
     * Names a separate preferences file that holds the subscription flags, apart from the default
     * preferences in sharedPref that hold "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the following exercise, spoken in the cue when moving forward.
     */
    String ejercicioNext;

    private GifImageView gifImageView;

    //AD
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String IAP_ID) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(IAP_ID, false);
    }
    /**
     * commit() writes synchronously, so the flag is on disk before this returns.
     */
    public void saveSubscribeItemValueToPref(String IAP_ID, boolean value) {
        SharedPreferences.Editor prefEditor = getPreferenceEditObject();
        prefEditor.putBoolean(IAP_ID, value).commit();
    }

    /**
     * Stays null until the load callback succeeds, or goes back to null when loading fails;
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    /**
     * Views and ttsManager are all assigned before the countdown starts at the end of this method,
     * because onTick writes to textView and progressBar. The click handlers only run after
     * onCreate returns, when ttsManager is already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the screen. Only the continue button starts a new
                // timer afterwards.
                gifImageView.stopAnimation();
                isPaused=true;
                DialogInfoClases5Nivel2Entreno11 alert = new DialogInfoClases5Nivel2Entreno11(MainActivity11.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_21);
        ejercicioDesc = getResources().getString(R.string.trx_21);
        ejercicioGif = Gifs.trx_21;
        ejercicioVideo = "WNcOTAtM6n4";
        ejercicioNext= getResources().getString(R.string.trx_02);

        ImageView image11 = (ImageView) findViewById(R.id.image);
        image11.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Copied into locals so the listener below captures the values as they are at this point.
        String ejercicioName11 = ejercicioName;
        String ejercicioDesc11 = ejercicioDesc;
        String ejercicioGif11 = ejercicioGif;
        String ejercicioVideo11 = ejercicioVideo;

        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setImageResource(R.drawable.ic_tool_8);
        LinearLayout caja11 = (LinearLayout) findViewById(R.id.info);
        caja11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused=true;
                Intent intent = new Intent(MainActivity11.this, DetailActCls.class);
                intent.putExtra ("titulo", ejercicioName11);
                intent.putExtra ("desc", ejercicioDesc11);
                intent.putExtra ("gif", ejercicioGif11);
                intent.putExtra ("video", ejercicioVideo11);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40, the countdown length in seconds.
        duration = Integer.parseInt("40");

        //Google AD
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The test device list is applied before any ad request in this method is built.
        MobileAds.initialize(MainActivity11.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        //AD BANNER
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked. The container is hidden for subscribers, but
        // loadBanner still runs through the post below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView button4 = (ImageView) findViewById(R.id.continuar);
        // Resumes the countdown from timeRemaining by building a new timer. The old timer is
        // cancelled first so two timers never write to the same views.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused=false;
                isCanceled=false;
                long tempoRestante = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Repeats the callbacks of the timer started in onCreate, so both timers behave
                // the same way.
                countDownTimer = new CountDownTimer(tempoRestante, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The flags are checked here, so a running timer stops on its next
                        // tick, up to about 100 ms after a flag is set.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates: 39 999 ms shows as 39.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 40 the divisor is 400, so 40 000 ms gives 100 and 20
                            // 000 ms gives 50. The value falls to 0 as time runs out.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining=millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Without this guard, a timer that reaches zero just after pausing or
                        // leaving would still open the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // "voz" defaults to true, so speech is on unless it was turned off.
                if(sharedPref.getBoolean("voz", true)) {
                    String full = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(full);
                }
            }
        });

        ImageView button = (ImageView) findViewById(R.id.pausa);
        // Only sets the flag. The running timer cancels itself on its next tick, and timeRemaining
        // keeps the value from the last tick.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)) {
                    String full = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(full);
                }
                isPaused=true;
            }
        });

        ImageView button2 = (ImageView) findViewById(R.id.left);
        // Sets both flags so the current timer stops and its onFinish returns early. It then opens
        // Pause_11 without a transition animation and finishes, so Back does not return to this
        // screen.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                if(sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    // The cue joins the pause string with the current exercise's name.
                    String full = pausa + ejercicioName;
                    ttsManager.initQueue(full);
                }
                Intent intent = new Intent(MainActivity11.this, Pause_11.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView button3 = (ImageView) findViewById(R.id.right);
        // Same steps as onCountdownFinish minus the whistle: it speaks the next exercise's name
        // and opens Pause_12.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled=true;
                if(sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String full = pausa + ejercicioNext;
                    ttsManager.initQueue(full);
                }
                Intent intent = new Intent(MainActivity11.this, Pause_12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Asks the user to confirm leaving and pauses the countdown while the dialog is open.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity11.this);
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            // Pauses before handing off to the system share chooser with a plain-text link.
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused=true;
                String link= "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent=new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,link);
                startActivity(Intent.createChooser(shareIntent,"Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Speech requests in the handlers go through this instance.
        ttsManager.init(this);

        // 40 × 1000 gives 40 000 ms for the first run.
        long tempoReposo = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so a flag set by a button takes effect within about one tick.
        countDownTimer = new CountDownTimer(tempoReposo, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining=millisUntilFinished;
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

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial in the background for mostrarAnuncioInt to show later; the unit
        // id comes from a string resource.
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
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF unless paused. The countdown stays paused until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stops only the animation; the countdown keeps running while the screen is stopped unless a
     * flag was set.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly. It opens the confirm dialog and pauses, and a dismissed dialog
     * leaves the countdown paused until continue.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity11.this);
        gifImageView.stopAnimation();
        isPaused=true;
    }

    /**
     * Runs only from an unpaused, uncancelled timer's onFinish. It resets the bar, plays the
     * whistle if "pito" is on (default true), speaks the next exercise, then opens Pause_12 and
     * finishes.
     */
    private void onCountdownFinish() {

        progressBar.setProgress(0);
        Context context = getApplicationContext();
        if(sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(context);

        }

        if(sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String full = pausa + ejercicioNext;
            ttsManager.initQueue(full);
        }

        Intent intent = new Intent(MainActivity11.this, Pause_12.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Builds and shows its dialog in the constructor and keeps no state, so callers create it only
     * for that effect.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Cancelable, so tapping outside or pressing Back dismisses it the same way as the
            // close icon or continue, leaving the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button alertSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button alertContinuar =   (Button) dialog.findViewById(R.id.buttonContinuar);

            imageCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            alertSalir.setOnClickListener(new View.OnClickListener() {
                // Leaves the workout: it opens the class screen and shows the interstitial unless
                // the monthly flag is true. It then sets isCanceled so a running timer stops
                // without opening a pause screen, and finishes.
                public void onClick(View v) {
                    // Starts the class screen.
                    startActivity(new Intent(getApplicationContext(),Clase5Nivel2Entreno11.class));

                    // Only the monthly flag decides whether the interstitial is shown from this
                    // dialog.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }

                    } else {
                        mostrarAnuncioInt();
                    }

                    isCanceled=true;
                    dialog.dismiss();
                    finish();
                }
            });
            alertContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when the activity is paused. */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run from the posted Runnable, hence the checks
        // here and below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when the activity is resumed. */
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
        // Stops a timer that is still ticking after destroy on its next tick, and keeps its
        // onFinish from opening another screen.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Creates a new AdView on each call. removeAllViews keeps at most one banner in the container.
     * It must run after layout so getAdSize can read the container's real width.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts pixels to density-independent units for the adaptive banner. For example, a 1080 px
     * wide container at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth;

        float adContainerViewWidth = adContainerView.getWidth();
        // A width of 0 means the container has not been measured, so the screen width is used
        // instead.
        if (adContainerViewWidth == 0) {
            // If the ad hasn't been laid out, default to the full screen width.
            adWidth = (int) (widthPixels / density);
        } else {
            adWidth = (int) (adContainerViewWidth / density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity11.this);
            }
        }
    }
}

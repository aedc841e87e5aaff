/*
 * Runs a single timed exercise screen. It shows the exercise's title, image and GIF, counts 35
 * seconds down on a text view and a reversed progress bar, then whistles and speaks an end message
 * at zero. Pausing works through the shared flags isPaused and isCanceled: every tick checks them
 * and cancels its own timer, while timeRemaining keeps the last ticked value so the continue
 * button can build a fresh timer from it. Each button that interrupts or leaves the screen sets
 * isPaused first. Banner and interstitial ads load alongside, and the banner is hidden when the
 * stored monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {

    /**
     * Named preference file that holds the subscription flags; the "voz" and "pito" switches are
     * read from the default shared preferences instead, so the two sets live in separate stores.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Length of the exercise in seconds, used both to build the first timer's milliseconds and as
     * the progress divisor in every tick.
     */
    private int duration;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private TextView textView;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    /**
     * Set by every button that interrupts or leaves the screen and cleared only by the continue
     * button; a tick that sees it cancels its own timer.
     */
    private boolean isPaused = false;
    /**
     * Also cleared by continue, but set together with isPaused when the activity is about to
     * finish (left, Salir, onDestroy), so onFinish returns early as well.
     */
    private boolean isCanceled = false;
    /**
     * Set only by onCountdownFinish; after that the continue button ignores presses, so a finished
     * exercise cannot be restarted on this screen.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished written by a tick that ran while neither flag was set; continue
     * restarts from this value, so time spent paused is not counted.
     */
    private long timeRemaining = 0;


    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails;
     * mostrarAnuncioInt shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is opened through the application context, so it
     * does not depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }


    /**
     * A key that was never written reads as false, so a user with no stored purchase counts as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subTypeKey) {
        return getPreferenceObject().getBoolean(subTypeKey, false);
    }


    public void saveSubscribeItemValueToPref(String subTypeKey, boolean value) {
        SharedPreferences.Editor preference = getPreferenceEditObject();
        // commit writes synchronously on the calling thread; its boolean success result is not
        // checked.
        preference.putBoolean(subTypeKey, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoImageView = findViewById(R.id.buttonInfoClases);

        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and pauses the countdown before the info dialog is constructed;
                // the new object is not kept.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno15 InfoClases6Nivel3Entreno15 = new DialogInfoClases6Nivel3Entreno15(MainActivity15.this);
            }
        });


        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";


        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        // Local copies let the click listener below capture the values to send to the detail
        // screen.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {

                gifImageView.stopAnimation();

                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                isPaused = true;

                // The detail screen receives the four values under the keys titulo, desc, gif and
                // video; the countdown stays paused after returning until continue is pressed.
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });


        ImageView imageViewEjercicio = findViewById(R.id.ejer15);
        imageViewEjercicio.setImageResource(R.drawable.ic_tool_8);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

        // 35 seconds, so the first timer runs for 35 * 1000 = 35000 ms.
        duration = Integer.parseInt("35");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Marks the listed device id as a test device for every ad request made after this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Gather the views.
        adContainerView = findViewById(R.id.ad_view_container);

        // Monthly subscribers get the banner container hidden; any other stored state leaves it
        // visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else adContainerView.setVisibility(View.VISIBLE);

        // Step 1 - Create an AdView and set the ad unit ID on it. Included in loadBanner().
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting to the container defers the banner until after layout, so
                        // getAdSize can usually read the container's real width instead of 0.
                        loadBanner();
                    }
                });


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Once the countdown has ended, continue does nothing, so no new timer is built.
                if (isFinished) {
                    return;
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Snapshot of the time left when the last live tick ran; the new timer counts down
                // from here.
                long timeRemainingInit = timeRemaining;

                // Cancelling the previous timer keeps two timers from ticking at once and
                // overwriting timeRemaining and the display with different values.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingInit, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Whole seconds are truncated: 34999 ms left shows 34.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Divisor is duration * 10 = 350, so 35000 ms left gives progress 100
                            // and 17500 ms gives 50, the share of time still remaining.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A tick that finds either flag set stops this timer, leaving
                            // timeRemaining at the last live value for a later continue.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A finish that arrives while paused or cancelled must not end the
                        // exercise.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        onCountdownFinish();
                    }
                };
                countDownTimer.start();


                // Speech defaults to on when the "voz" preference has never been stored.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }


            }
        });


        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // The timer is not cancelled here directly; its next tick sees the flag and
                // cancels itself.
                isPaused = true;

            }
        });


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both flags stop the running timer and make a pending onFinish return early,
                // since this activity finishes below.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(text + ejercicio);
                }

                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                // Zero transition animations make the switch to the pause screen instant; finish
                // removes this screen, so back does not return to it.
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView right = findViewById(R.id.right);
        // The next-exercise arrow is hidden on this screen.
        right.setVisibility(View.GONE);

        ImageView buttonX = findViewById(R.id.buttonClose);
        buttonX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's constructor builds and shows it, so no reference is needed.
                DialogCerrarRutina algoCustomDialog = new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonS = findViewById(R.id.buttonShare);
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sharing pauses the countdown first; it resumes only through the continue button.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180); // run anticlockwise
        textView = findViewById(R.id.timer);

        // The click listeners above run only after onCreate returns, so ttsManager is already set
        // whenever they use it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Set up and display the Countdown Timer
        long durationMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the continue button's timer, but starting from the full
        // duration instead of timeRemaining.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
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
                onCountdownFinish();
            }
        };
        countDownTimer.start();


        //Intersticial
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(MainActivity15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequestInt = new AdRequest.Builder().build();
        // The interstitial is requested once per onCreate; once used it is not reloaded on this
        // screen.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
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
        // The GIF restarts whenever the activity becomes visible, unless the timer is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the activity is hidden; onStart restarts it only if the countdown
        // is not paused.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens the close dialog instead of leaving,
        // and the countdown pauses meanwhile.
        DialogCerrarRutina algoCustomDialog = new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Confirmation dialog for leaving the workout. Dismissing it by the X, the continue button,
     * back or tapping outside leaves isPaused set, so the countdown stays stopped until the
     * screen's continue button is pressed.
     */
    private class DialogCerrarRutina {
        public DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonX = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the workout screen before this activity finishes, so the user lands
                    // there rather than on whatever was below.
                    Intent intent = new Intent(MainActivity15.this.getApplicationContext(), Clase6Nivel3Entreno15.class);
                    startActivity(intent);

                    // The interstitial is attempted only when the monthly subscription flag is
                    // false.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){}
                        }}else{

                        // Shown after the workout screen is started and before this activity
                        // finishes.
                        mostrarAnuncioInt();
                    }

                    // Stops the timer. The workout screen is started above.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    /**
     * Reached only from a timer's onFinish when neither isPaused nor isCanceled is set, so a
     * paused or abandoned exercise never ends this way.
     */
    private void onCountdownFinish() {
        // Setting this first makes later continue presses do nothing.
        isFinished = true;
        // Zero progress and the end text replace the last tick's values, which may have stopped
        // just short of zero.
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // Whistle defaults to on when the "pito" preference has never been stored.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.end);
            ttsManager.initQueue(text);
        }
    }


    private void mostrarAnuncioInt(){

        // The subscription flag is checked again here, and nothing is shown when no interstitial
        // has loaded yet or loading failed.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so the lifecycle methods check it
        // before forwarding.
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
        // Setting isCanceled makes any tick that arrives after destruction cancel its timer and
        // any finish return early, so nothing touches the destroyed views.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the AdView and put it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves exactly one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the AdView is added but before the request is made.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

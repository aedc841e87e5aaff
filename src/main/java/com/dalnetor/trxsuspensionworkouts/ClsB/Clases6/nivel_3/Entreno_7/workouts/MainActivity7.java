/*
 * Runs one timed exercise step of a workout sequence. It shows the exercise's image, title and
 * animated gif, then counts down 40 seconds with a seconds label and a progress bar. When the
 * countdown ends it can whistle and speak the next exercise's name, then opens the Pause_8 screen
 * and finishes itself. The buttons and lifecycle callbacks steer the timer only through the shared
 * isPaused and isCanceled flags, which every tick and the finish callback check. timeRemaining
 * carries the time left from a pause to the next resume. A subscription flag in a private
 * preference file decides whether the banner is visible and whether the interstitial is shown on
 * exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {

    /**
     * Tag for the log line that records the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences, which hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Exercise data set once in onCreate. The same values are sent to the detail screen and spoken
     * by text-to-speech.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in whole seconds. onCreate multiplies it by 1000 for the timer, and it also
     * scales the progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Set by pause, info, share and close actions and by navigation. While true, the next tick
     * cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit, onDestroy) so a timer still pending can't
     * open the next screen a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick before a pause. The continue button starts a new timer
     * from this value, so a resume picks up where the countdown stopped.
     */
    private long timeRemaining = 0;

    /**
     * Mode 0 opens the private preference file for this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored subscription is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key,boolean value){
        // commit writes synchronously, so the value is on disk when the method returns.
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno7(MainActivity7.this);}
        });

        // The title and the description both use the same string resource.
        ejercicioName = getResources().getString(R.string.trx_12);
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = getResources().getString(R.string.trx_21);
        // These exercise slots are hidden, and ejer7 below gets its icon.
        ejer11 = findViewById(R.id.ejer11);  ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);  ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);  ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);  ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);  ejer15.setVisibility(View.GONE);

        //set imagevew
            ImageView imageView = findViewById(R.id.image);
            imageView.setImageResource(R.drawable.clases_b_06);

        //set title
        final TextView title = findViewById(R.id.titulo);
            title.setText(ejercicioName);

        //set gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final String title2 =  ejercicioName;
        final String desc2 =  ejercicioDesc;
        final String gif2 =  ejercicioGif;
        final String video2 =  ejercicioVideo;
        ImageView ejer7 = findViewById(R.id.ejer7);  ejer7.setImageResource(R.drawable.ic_tool_8);

            LinearLayout info = findViewById(R.id.info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing before opening the detail screen keeps the countdown from running
                    // out while the user is away. Coming back needs the continue button.
                    gifImageView.stopAnimation();
                    isPaused = true;
                    Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                    intent.putExtra("titulo", title2);
                    intent.putExtra("desc", desc2);
                    intent.putExtra("gif", gif2);
                    intent.putExtra("video", video2);
                    startActivity(intent);
                }
            });

        /////////////////////////////////////////// LOGICA DEL TEMPORIZADOR


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The fixed length of 40 s gives a 40000 ms timer in onCreate, and the progress divisor
        // becomes 40*10 = 400.
        String dura = "40";
        duration = Integer.parseInt(dura);




        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly flag hides the banner container. loadBanner is still posted below and
        // fills the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The post defers loadBanner until after layout, so getAdSize can read the container's
        // real width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });



        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The continue handler replaces any running timer with a fresh one built from
                // timeRemaining. The flags are cleared first so its ticks aren't cancelled at
                // once.
                gifImageView.startAnimation(); // Reiniciar la animación al volver
                isPaused = false;
                isCanceled = false;

                long timeRemainingCopy = timeRemaining; // Guardar el tiempo remanente
                // Iniciar el temporizador
                if (countDownTimer != null) {
                    // Cancels the old timer so two timers can't tick at once and both call
                    // onCountdownFinish.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the time left onto a value that falls toward 0. For example,
                            // 20000 ms / (40*10) = 50.
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            // Saving on every tick means a later pause loses at most about one 100
                            // ms interval.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        // Skips the move to the next screen if the user paused or left after the
                        // last tick.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();


                // Spoken cues are on unless the "voz" preference has been set to false.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });


        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag. The running timer cancels itself on its next tick,
                // within about 100 ms, and timeRemaining keeps the last value.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;

            }
        });


        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Pausar el temporizador
                    isPaused = true;
                    isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String name = ejercicioName;
                    ttsManager.initQueue(text + name);
                }
                // Left goes back to the pause screen before this exercise, and right skips ahead
                // to the same screen the countdown ends on. Neither adds a transition animation,
                // and both finish this activity so it isn't left on the back stack.
                Intent i = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    isPaused = true;
                    isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    // Skipping announces the next exercise, the same as a normal finish.
                    String name = ejercicioNext;
                    ttsManager.initQueue(text + name);
                }
                Intent i = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit confirmation and pauses. Dismissing the dialog doesn't resume, so
                // the user must press continue.
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String appName = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, appName);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so the falling progress value is drawn from the other
        // side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        
        // Created before the timer starts, so text-to-speech exists by the time any handler or
        // onCountdownFinish calls initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity7.this);


        // This local shadows the field. Inside the timer, MainActivity7.this.duration reaches the
        // field in seconds, not this millisecond value.
        int duration = this.duration * 1000; // duración en milisegundos

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown ticks every 100 ms. At 39999 ms left, the label shows 39 through
        // integer division.
        countDownTimer = new CountDownTimer(duration, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (MainActivity7.this.duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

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
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial ahead of time. The reference stays null until a load succeeds and
        // is reset to null on failure, which mostrarAnuncioInt checks before showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until an ad is loaded.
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

        // showing gif
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        // Stops the animation while hidden. The countdown itself is only stopped by the flags.
        super.onStop();

        //stopping gif
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // super isn't called, so the back key opens the exit confirmation instead of closing the
        // screen.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Resets the bar, whistles unless the "pito" preference is false, announces the next exercise,
     * then moves to Pause_8 and finishes.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String name = ejercicioNext;
            ttsManager.initQueue(text + name);
        }
        Intent i = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();


    }

    /**
     * Builds and shows the exit confirmation dialog as soon as it is constructed. Callers keep no
     * reference to it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina (Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // setCancelable(true) lets back or an outside tap dismiss the dialog, like the close
            // and continue buttons. All of these leave the timer paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit returns to the workout's overview screen and shows the interstitial
                    // only when the monthly flag is false.
                    Intent i = new Intent(getApplicationContext(), Clase6Nivel3Entreno7.class);
                    startActivity(i);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    // Marks the timer as cancelled before finish, so a pending onFinish can't open
                    // the next screen.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
    }}

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background. adView stays null until
        // loadBanner has run.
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

  /** Called before the activity is destroyed. */

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled here covers timers that outlive the activity, such as one left
        // running when the system destroys the screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView replaces whatever the container held, so repeated calls don't stack
        // banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the adaptive banner size from the container width in density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Before layout the container width is 0, so the full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Checks the subscription again and shows only an ad that has already loaded. If loading
        // failed or hasn't finished, nothing is shown.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }

        }
    }

}

/*
 * A timed exercise screen in a workout sequence. It shows the exercise title and animated GIF,
 * counts down 40 seconds with a text counter and a progress bar, then opens the following pause
 * screen with an optional whistle and spoken cue. Pausing works through two shared flags, isPaused
 * and isCanceled, which the running timer reads on each tick. Resuming builds a fresh timer from
 * the saved remaining time. The navigation buttons, the back key and the exit dialog set these
 * flags before leaving, so the old timer's finish handler returns without navigating. Banner and
 * interstitial ads load as the screen is created, and the banner area is hidden when a stored
 * monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds the subscription flags. The voice and
     * whistle settings are read from the default preferences instead.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds, set to 40 in onCreate. It also scales the progress bar value.
     */
    private int duration;
    /**
     * Set by the pause, info, share, close and back actions. The running timer's tick reads it and
     * cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so neither the tick nor the finish handler acts after
     * navigation.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining milliseconds recorded by a tick while the timer was running. The continue
     * button builds its new timer from this value.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;


    /**
     * Mode 0 is the private mode, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the flag was never saved, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemId) {
        return getPreferenceObject().getBoolean(subscribeItemId, false);
    }
    /**
     * commit writes synchronously, so the value is stored before the method returns.
     */
    public void saveSubscribeItemValueToPref(String subscribeItemId, boolean innerValue) {
        getPreferenceEditObject().putBoolean(subscribeItemId, innerValue).commit();
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases=(ImageView)findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                // The info button stops the GIF and flags a pause, so the countdown halts while
                // the info dialog is shown.
                gifImageView.stopAnimation();
                isPaused=true;
                new DialogInfoClases6Nivel2Entreno11(MainActivity9.this);
            }
        });

        // Name and description both come from the same string resource. The next exercise's name
        // is kept for the spoken cue on leaving.
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        ejercicioNext = getResources().getString(R.string.trx_23);

        ImageView category=(ImageView)findViewById(R.id.image);
        category.setImageResource(R.drawable.clases_b_06);
        TextView titulo =(TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF source into the view. From then on, its animation is driven through
        // startAnimation and stopAnimation.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Local copies captured by the info listener below and passed as extras to the detail
        // screen.
        String titulo9 = ejercicioName;
        String desc9=ejercicioDesc;
        String gif9=ejercicioGif;
        String video9=ejercicioVideo;

        ImageView ejer1_9=(ImageView)findViewById(R.id.ejer9);
        ejer1_9.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info=(LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            gifImageView.stopAnimation();
            // Pausing before opening the detail screen keeps the countdown from expiring in the
            // background. onStart will not restart the GIF while this flag is set.
            isPaused=true;

            Intent ver9=new Intent(MainActivity9.this, DetailActCls.class);
            ver9.putExtra("titulo",titulo9);
            ver9.putExtra("desc",desc9);
            ver9.putExtra("gif",gif9);
            ver9.putExtra("video",video9);
            startActivity(ver9);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed duration: "40" parses to 40 seconds, which gives 40000 ms for the first timer.
        String editTextValue = "40";
        duration = Integer.parseInt(editTextValue);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Hides the banner area when the monthly subscription flag is stored as true, and shows it
        // otherwise.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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

        ImageView continuar=(ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            // Continue clears both flags and replaces any existing timer with one that starts from
            // timeRemaining. A pause with 25300 ms left therefore resumes at 25300 ms, not at
            // 40000.
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(timeRemaining, 100) {
                public void onTick(long millisUntilFinished) {
                    // Pausing never cancels a timer directly. The timer checks the flags here
                    // and cancels itself on its next tick, within about 100 ms.
                    if (!isPaused && !isCanceled) {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Remaining ms divided by duration*10. With 40 seconds this divides by
                        // 400, so 40000 ms gives 100, 25000 ms gives 62 and 300 ms gives 0.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    } else {
                        cancel();
                    }
                }

                public void onFinish() {
                    // Returning here keeps a paused or abandoned screen from opening the next
                    // pause screen.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            }.start();

                    // The voice setting defaults to true when absent, so the cue is spoken unless
                    // it was turned off.
                    if (sharedPref.getBoolean("voz", true)) {
                        String sn = getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(sn);
                    }
                }
        });

        ImageView pausa=(ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            // Pause only stops the GIF, speaks a cue and sets the flag. The saved remaining time
            // is kept for the continue button.
            gifImageView.stopAnimation();

            if (sharedPref.getBoolean("voz", true)) {
                String sn = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(sn);
            }
            isPaused = true;
            }
        });

        ImageView left=(ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both flags are set before leaving, so the old timer cancels on its next tick and
                // its finish handler does nothing. It therefore cannot open a second pause screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.pausa);
                    String nombreEjercicio = ejercicioName;
                    ttsManager.initQueue(sn + nombreEjercicio);
                }
                // Left goes back to Pause_9 and announces the current exercise. Right and the
                // normal finish both go to Pause_10 with the next exercise's name.
                Intent siguiente = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(siguiente);
                // Zero transition animations make the switch between exercise and pause screens
                // instant.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right=(ImageView)findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.pausa);
                    String nombreEjercicio = ejercicioNext;
                    ttsManager.initQueue(sn + nombreEjercicio);
                }
                Intent siguiente = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(siguiente);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose=(ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The dialog's constructor builds and shows it. The instance itself is not kept.
                MainActivity9.this.new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });
        //***dialog close

        ImageView buttonShare=(ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {

                gifImageView.stopAnimation();
                // Pauses before the share chooser, so the countdown does not expire while another
                // app is in front.
                isPaused=true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        //***dialog Share

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it drains toward the opposite side as
        // progress falls from 100 to 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // The speech manager is created after the button listeners are registered. Those listeners
        // only reach it when clicked.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms in total, with ticks requested every 100 ms.
        long timeInMilliseconds = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {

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

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded once per screen. mInterstitialAd stays null until the load
        // succeeds and is reset to null on failure, and mostrarAnuncioInt checks for that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    //***gifInicio
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only when not paused. Coming back from the detail screen or
        // the share chooser leaves it stopped until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //***gifPausa
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //***dialog close
    @Override
    public void onBackPressed()
    {
        // Back does not leave directly. It opens the exit dialog and pauses the exercise.
        MainActivity9.this.new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused=true;
    }
    /**
     * Exit confirmation dialog, written as an inner class so its buttons can reach the activity's
     * flags, preferences and ad method.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog2 = new Dialog(context);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is cancelable, so tapping outside it or pressing back dismisses it like
            // the close and continue buttons. In each of those cases isPaused stays true, and the
            // countdown resumes only through the continue button.
            dialog2.setCancelable(true);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar=(ImageView)dialog2.findViewById(R.id.buttonCerrar);
            Button buttonSalir=(Button)dialog2.findViewById(R.id.buttonSalir);
            Button buttonContinuar=(Button)dialog2.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    // Exit returns to the workout's class screen. The interstitial is offered only
                    // when the monthly flag is false.
                    Intent salir =new Intent(getApplicationContext(),Clase6Nivel2Entreno11.class);
                    startActivity(salir);
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    // Setting isCanceled stops the paused timer from acting once the activity has
                    // finished.
                    isCanceled = true;
                    dialog2.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });
            dialog2.show();
        }
    }
    //***dialog close

    //***Whistle
    private void onCountdownFinish() {
        // Reached only from a timer finish with neither flag set. The bar is zeroed because the
        // last tick may have left a small value.
        progressBar.setProgress(0);
        // The whistle setting defaults to on when absent.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String sn = getResources().getString(R.string.pausa);
            String nombreEjercicio = ejercicioNext;
            ttsManager.initQueue(sn + nombreEjercicio);
        }
        Intent siguiente=new Intent(this, Pause_10.class);
        startActivity(siguiente);
        overridePendingTransition(0, 0);
        finish();
    }
    //***Whistle

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted runnable has run loadBanner, so each lifecycle call
        // checks for it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        // Marks the timer as canceled, so a tick arriving after destruction cancels itself instead
        // of updating views.
        isCanceled = true;
        super.onDestroy();
    }

    /** Determine the container, set the ad size and request the ad. */
    private void loadBanner() {

        // A new AdView is created on each call. removeAllViews clears any earlier one from the
        // container first.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 if the container is not laid out yet. In that case the full screen width
        // is used.
        if (adWidthPixels == 0) {

            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for the anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows nothing when the monthly flag is set or when the interstitial has not loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

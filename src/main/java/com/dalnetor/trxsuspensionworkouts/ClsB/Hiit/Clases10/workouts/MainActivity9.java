/*
 * An exercise screen in a timed workout sequence. It shows one exercise's title and GIF and runs a
 * 40-second countdown with a progress bar. When time runs out or the user skips, it hands off to a
 * pause screen. The flags isPaused and isCanceled are shared by the button handlers, the lifecycle
 * methods and the timer callbacks. Ticks read the flags and cancel the timer, and the continue
 * button rebuilds a timer from timeRemaining. Banner and interstitial ads depend on a
 * monthly-subscription flag, and the spoken and whistle cues depend on the "voz" and "pito"
 * settings in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Subscription flags live in the private preferences file PREF_FILE (mode 0 is MODE_PRIVATE),
     * separate from the default preferences that hold the "voz" and "pito" settings.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref=getApplicationContext().getSharedPreferences(PREF_FILE,0);
        SharedPreferences.Editor editor=pref.edit();
        return editor;
    }
    // SharedPreferences(읽기) 객체 반환
    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref=getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref;
    }

    // SharedPreferences 에서 boolean 연산을 수행하는 Helper 함수
    public boolean getSubscribeItemValueFromPref(String item_key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item_key,false);
    }
    public void saveSubscribeItemValueToPref(String item_key,boolean item_value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.putBoolean(item_key, item_value).commit();
    }


    private InterstitialAd mInterstitialAd;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; the progress and millisecond calculations below divide or
     * multiply by it.
     */
    private int duration;
    String ejercicioName,ejercicioGif,ejercicioDesc, ejercicioVideo,ejercicioNext;
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private AdView adView;
    private GifImageView gifImageView;
    private boolean isPaused = false;
    private boolean isCanceled=false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while neither paused nor canceled; the
     * continue button starts its new timer from this value.
     */
    private long timeRemaining = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //EJERCICIO
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running timer cancel itself on
                // its next tick, so the countdown halts while the info dialog is up.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases10 dialog = new DialogInfoClases10(MainActivity9.this);
            }
        });

        ejercicioName = this.getResources().getString(R.string.trx_07);
        // The description is taken from the same string resource as the title.
        ejercicioDesc = this.getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = this.getResources().getString(R.string.trx_08);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_10);
        TextView txTitulo = findViewById(R.id.titulo);
        txTitulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // The exercise values are copied into final locals so the anonymous click listener below
        // can capture them.
        final String title, desc, gif, video;
        title = ejercicioName;
        desc = ejercicioDesc;
        gif = ejercicioGif;
        video = ejercicioVideo;

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // isPaused stays true after the detail screen opens, so onStart does not restart
                // the GIF on return; the user has to press continue.
                isPaused = true;
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity9.this);

        // Parses to 40, so the first timer runs 40 × 1000 = 40000 ms.
        duration = Integer.parseInt("40"); // Set the desired duration in seconds
// Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Registers the listed device id as a test device for all later ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
// Check if the user has a monthly subscription
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.VISIBLE);
        }else{
            adContainerView.setVisibility(View.GONE);
        }

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //CONTINUAR
        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled=false;
                long remainingTimeInMillis = timeRemaining;

                // Create a new CountDownTimer with the remaining time
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(remainingTimeInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Pausing and canceling do not stop the timer directly; the next tick sees
                        // a flag and cancels it, so at most one more 100 ms interval passes.
                        if(isPaused || isCanceled) {
                            cancel(); // Cancella il conto alla rovescia
                        } else {
                            int seconds = (int) (millisUntilFinished / 1000);
                            textView.setText(String.valueOf(seconds));
                            // Progress is a percentage of the full duration: with duration 40 the
                            // divisor is 400, so 40000 ms gives 100 and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against a finish that arrives after the user paused or left,
                        // which would otherwise open the next pause screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                // Start the new CountDownTimer
                countDownTimer.start();
                //TEXTO a VOZ - VOICE - TEXT TO SPEECH - TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String textoFinal = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoFinal);
                }
            }
        });

        ImageView pausaButton = findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                //TEXTO a VOZ - VOICE - TEXT TO SPEECH - TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String textoFinal = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoFinal);
                }
                // Only the flag is set; the running timer cancels on its next tick and keeps
                // timeRemaining as of the last tick, ready for continue.
                isPaused = true;
            }
        });

        ImageView leftButton = findViewById(R.id.left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so that no later tick or finish callback from
                // this screen acts after it is finished.
                isPaused = true;
                isCanceled=true;
                //TEXTO a VOZ - VOICE - TEXT TO SPEECH - TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String textoInicio = getResources().getString(R.string.pausa);
                    String textoFinal = ejercicioName;
                    // Announces the pause cue followed by this exercise's own name, since the
                    // previous pause screen leads back into it.
                    ttsManager.initQueue(textoInicio + textoFinal);
                }
                // The left button goes back to the pause screen before this exercise, while the
                // right button and the natural finish both go forward to Pause_10.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Zero animations make the switch between the exercise and pause screens look
                // seamless.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView rightButton = findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled=true;
                //TEXTO a VOZ - VOICE - TEXT TO SPEECH - TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String textoInicio = getResources().getString(R.string.pausa);
                    // Skipping forward announces the upcoming exercise, matching what
                    // onCountdownFinish says when time runs out.
                    String textoFinal = ejercicioNext;
                    ttsManager.initQueue(textoInicio + textoFinal);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button behaves like the back button: it shows the exit dialog and
                // pauses the countdown and the GIF.
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //COMPARTIR
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String url_store = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, url_store);
                sendIntent.setType("text/plain");
                // Sends the store link as plain text through the system chooser; the countdown
                // stays paused until the user presses continue.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //T I M E R
        progressBar = findViewById(R.id.progressBar);
        // The rotation flips the bar so that it drains in the opposite direction as the progress
        // value falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //VOICE - VOZ - TTS
        ttsManager = new TTSManager();
        // The TTS manager is created here, after the button listeners are registered; handlers
        // that call initQueue rely on this having run.
        ttsManager.init(MainActivity9.this);

        long milliseconds = duration * 1000; // Convert to milliseconds
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isPaused || isCanceled) {
                    cancel(); // Cancella il conto alla rovescia
                } else {
                    // Integer division truncates, so 39999 ms shows as 39 and the display reads 0
                    // during the last second.
                    int seconds = (int) (millisUntilFinished / 1000);
                    textView.setText(String.valueOf(seconds));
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

        // The first countdown starts as soon as the screen is created, with no user action needed.
        countDownTimer.start();

    //ANUNCIO INTERSTITIAL

    MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}
    });

    AdRequest adRequest = new AdRequest.Builder().build();
    // The interstitial is loaded up front so it is ready if the user later leaves through the exit
    // dialog.
    InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
        // The parameter shadows the field, so the outer field has to be assigned through
        // MainActivity9.this.
        @Override
        public void onAdLoaded(InterstitialAd mInterstitialAd) {
            // The mInterstitialAd reference will be null until
            // an ad is loaded.
            MainActivity9.this.mInterstitialAd = mInterstitialAd;

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // No parameter has this name here, so this clears the activity's field, and
            // mostrarAnuncioInt then skips showing an ad.
            mInterstitialAd = null;
        }
    });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when the workout was not paused, so returning from the detail
        // screen or the share chooser keeps it still.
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
        // super is not called, so back never closes the screen directly; the exit dialog decides
        // instead.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from a timer finish that was not paused or canceled. It zeroes the bar and,
     * depending on "pito" and "voz", plays the whistle and announces the next exercise. It then
     * replaces this screen with Pause_10 without an animation.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textoInicio = getResources().getString(R.string.pausa);
            String textoFinal = ejercicioNext;
            ttsManager.initQueue(textoInicio + textoFinal);
        }
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
    //ANUNCIO BANNER
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner while the activity is not in the foreground; onResume resumes it,
            // so the two must stay paired.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes any timer callback that still arrives after destruction cancel or
        // return without acting.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and clears the container first, so only one banner is ever
     * attached. The size is computed from the container width at call time, which is why this runs
     * from the posted Runnable.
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
     * Converts the available width from pixels to density-independent units for the adaptive
     * banner. For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp. When the container
     * has not been measured and reports 0, the full screen width is used instead.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //DIALOG CERRAR RUTINA
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task, and the
                    // class list screen then becomes the only one left.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase10Activity.class));

                    // Check if the user has a monthly subscription
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        // Check if the user has a biyearly subscription
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            // Check if the user has a yearly subscription
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // Shown only when the monthly flag is false; mostrarAnuncioInt repeats
                        // that check itself.
                        mostrarAnuncioInt();
                    }
                    // Marks this screen canceled so that any pending timer callback does nothing
                    // during teardown.
                    isCanceled = true;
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
     * Shows the interstitial only to users without the monthly flag, and only once a load has
     * succeeded and set mInterstitialAd; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        // Check if the user has a monthly subscription
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

/*
 * Rest screen shown before an exercise: it shows the exercise title and animated image, then
 * counts down 60 seconds on a text label and a progress bar. When the countdown ends, it
 * optionally whistles and speaks the exercise name, then opens MainActivity8 and closes the task
 * behind it. Pause, info, share, close and back set isPaused, and the timer's tick cancels itself
 * when it sees that flag. Continue starts a new timer from timeRemaining. The left and right
 * arrows set isCanceled and jump to MainActivity7 or MainActivity8. A banner and an interstitial
 * ad are loaded, and both depend on a stored subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    /**
     * Name of the preferences file that holds the subscription flags. The helper methods below
     * write the same name as a literal instead of using this constant.
     */
    public final static String PREF_FILE= "MyPrfTRX";

    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Countdown length in seconds. It also sets the divisor that turns the remaining milliseconds
     * into progress.
     */
    private int duration;

    /**
     * Set by every control that interrupts the countdown. The running timer checks it on each tick
     * and in onFinish, and only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is being left (arrows, exit dialog, destroy). It keeps a pending
     * onFinish from also opening the next exercise.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that was not paused. Continue restarts the timer from
     * this value, and it stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    /**
     * Holds the loaded interstitial. It is null until loading succeeds, and null again if loading
     * fails.
     */
    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    String ejercicio0Name;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Mode 0 is Context.MODE_PRIVATE, so the flags are readable only by this app.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref=getApplicationContext().getSharedPreferences("MyPrfTRX",0);
        return pref.edit();
    }


    /**
     * Returns false when the flag was never stored, so a user with no saved flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId){
        return getPreferenceObject().getBoolean(productId,false);
    }

    /**
     * commit writes to disk synchronously before returning, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String productId,boolean value){
        getPreferenceEditObject().putBoolean(productId,value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog pauses both the animation and the countdown. Nothing here
        // resumes them; the user has to press continue.
        final ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno12(Pause_8.this);
            }
        });


        //ejercicio anterior
        ejercicio0Name = getResources().getString(R.string.trx_05);

        //detalle del ejercicio
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);  //Descripcion
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        //titulo del ejercicio
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        //gif del ejercicio
        gifImageView = findViewById(R.id.gifImageView);


        String ejercicioGifUrl = ejercicioGif;
        // Gifs.trx_06 is handed to Glide as the load source for the animated view.
        Glide.with(this).load(ejercicioGifUrl).into(gifImageView);

        //image
        ImageView image =  (ImageView) (findViewById(R.id.ejer8));
        image.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps only the icon's shape and fills it with the red color, whatever colors the
        // drawable had.
        image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView fondo =  (ImageView) (findViewById(R.id.image));
        fondo.setImageResource(R.drawable.clases_b_06);

        //info
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) (findViewById(R.id.info));
        // Opens the detail screen with the same title, description, image and video values shown
        // here, and pauses the countdown so it does not run out in the background.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent detalleActivity = new Intent(Pause_8.this, DetailActCls.class);
                detalleActivity.putExtra("titulo", titulo1);
                detalleActivity.putExtra("desc", desc);
                detalleActivity.putExtra("gif", gif);
                detalleActivity.putExtra("video", video);
                startActivity(detalleActivity);
            }
        });


        //Ads
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so ad loading below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from the listed device ID are served as test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly-subscription flag hides the banner container. The banner is still
        // loaded by the posted runnable below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        final TextView textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        // The sound ("pito") and voice ("voz") switches come from the default preferences file,
        // not from the subscription file. Both default to on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 60, so the timer below runs 60 × 1000 = 60000 ms.
        duration = Integer.parseInt("60");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar mirrored, so it drains from the opposite end.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The speech helper must be ready before the timer starts, because onFinish and the
        // buttons queue phrases on it.
        ttsManager.init(this);

        // Calculamos el tiempo total del temporizador en milisegundos
        long millisInTotal = duration * 1000;

        // Instanciamos el temporizador con el tiempo total y un intervalo de 100 milisegundos
        countDownTimer = new CountDownTimer(millisInTotal, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on each 100 ms tick, so a pause stops the timer on its
                // next tick and timeRemaining keeps the last value written before it.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 59950 ms remaining shows "59".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 60 the divisor is 600, so 60000 ms gives 100, 30000 ms gives
                    // 50 and 599 ms gives 0. The bar runs from 100 down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer that was paused or canceled must not move on to the exercise screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken exercise name each play only when their preference is
                // on. Both default to true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String frase =  ejercicioName;
                    ttsManager.initQueue(frase);
                }
                progressBar.setProgress(0);
                // The zero-duration transition makes the switch to the exercise screen instant.
                Intent workoutActivity = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(workoutActivity);
                overridePendingTransition(0, 0);
                // Closes this activity and every activity below it in the task, so back from the
                // exercise screen does not return to this rest screen.
                finishAffinity();
            }
        }.start();




        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                // Sends the store link as plain text through the system chooser. The countdown
                // stays paused until continue is pressed.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the exit confirmation and pauses. Dismissing the dialog does not resume
                // the countdown.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });




        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces the resume by voice, clears both flags, then replaces the old timer
                // with a new one that starts from timeRemaining. Pressing it while already running
                // restarts from the last tick's value.
                if (sharedPref.getBoolean("voz", true)) {
                    String frase =  getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(frase);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Calculamos el tiempo total del temporizador en milisegundos
                long millisInTotal = timeRemaining;

                // Instanciamos el temporizador con el tiempo total y un intervalo de 100 milisegundos
                countDownTimer.cancel();
                // The replacement timer has the same tick and finish logic as the first timer, so
                // pause and cancel behave the same after a resume.
                countDownTimer = new CountDownTimer(millisInTotal, 100) {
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
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String frase =  ejercicioName;
                            ttsManager.initQueue(frase);
                        }
                        progressBar.setProgress(0);

                        Intent workoutActivity = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(workoutActivity);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Only the flag changes here. The running timer sees it on its next tick and
                // cancels, and timeRemaining keeps the value to resume from.
                if (sharedPref.getBoolean("voz", true)) {
                    String frase =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(frase);
                }
            }
        });

        final ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before leaving, so the old timer stops and its onFinish
                // cannot also launch MainActivity8. The previous exercise's name is spoken and
                // MainActivity7 opens.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String frase =   ejercicio0Name;
                    ttsManager.initQueue(frase);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        final ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown and goes straight to MainActivity8. Unlike
                // onFinish, it plays no whistle and calls finish rather than finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String frase =   ejercicioName;
                    ttsManager.initQueue(frase);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background. Until onAdLoaded runs, mostrarAnuncioInt finds
        // null and shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The animation restarts on every start unless the countdown is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the screen is hidden. onStart restarts it unless the
        // countdown is paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It asks through the exit dialog and pauses the countdown.
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation as soon as it is constructed. Callers create it only
     * for that side effect and keep no reference.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap also dismisses the dialog, with the same effect as the close
            // and continue buttons: the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. The screen stays paused until continue is pressed on
                    // the main view.
                    dialog.dismiss();
                }
            });


            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the workout. It closes this task's activities and opens the workout's
                    // overview screen.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno12.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{
                        // The interstitial is attempted only when the monthly flag is false, and
                        // mostrarAnuncioInt checks that flag again before showing.
                        mostrarAnuncioInt();
                    }

                    // Stops the paused timer for good, so a later tick or onFinish cannot reopen
                    // the exercise screen.
                    isCanceled = true;
                }
            });


            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. Like the close icon, it leaves the countdown paused.
                    dialog.dismiss();
                }
            });


            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle call checks for it
        // first.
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
        // Any timer still running sees this flag on its next tick and cancels, and its onFinish
        // returns without starting another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs after layout so that getAdSize can read the container's real width. Each call creates a
     * new AdView.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so each call leaves a single banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive anchored banner size whose width is the container width in dp.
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

        // Converts pixels to dp: a 1080 px width at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only for users without the monthly flag, and only once an ad has
     * loaded.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }

}

/*
 * Runs one timed exercise step: it shows the exercise title and GIF, counts down a fixed duration
 * on a reversed progress bar, then plays a whistle and speaks the name (each unless disabled in
 * preferences), opens M10 and closes the task. The flags isPaused and isCanceled are shared by
 * buttons, lifecycle methods and the timer; either one makes the next tick cancel the timer and
 * onFinish do nothing, while the continue button starts a new timer from timeRemaining. Left and
 * right jump to M9 or M10; close and back open an exit dialog. Ads are hidden only when the
 * MyPrfTRX subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioGif;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in whole seconds; it is also the base of the progress divisor, so it must
     * not be zero once the timer is running.
     */
    private int duration;
    private SharedPreferences sharedPref;

    /**
     * Set by every control that interrupts the step; the timer is not stopped at that moment but
     * cancels itself on its next tick when this or isCanceled is true.
     */
    private boolean isPaused = false;
    /**
     * Marks the step as abandoned (navigation, exit dialog, destroy), so a timer still running
     * afterwards can never reach the navigation in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick, used by the continue button to rebuild the
     * timer; it stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    //////////ADS////////////////
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject(){
        // Opens the MyPrfTRX file in mode 0 (private) on the application context, a different
        // store from the default preferences that hold the sound and voice settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String PREF_NAME){
        // A missing key reads as false, so a user with no stored subscription flag counts as
        // unsubscribed and gets ads.
        return getPreferenceObject().getBoolean(PREF_NAME , false);
    }

    public void saveSubscribeItemValueToPref(String PREF_NAME , boolean value){
        // commit writes synchronously and its boolean success result is ignored.
        getPreferenceEditObject().putBoolean(PREF_NAME , value).commit();
    }
    //////////ADS////////////////
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    /////////ADS_INTERSTICIAL//////////////////
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the orientation locked, rotating the device does not recreate the activity, which
        // would run onCreate again and start a fresh timer from the full duration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfoClases;
        buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here sets only the flag; nothing resumes when the info dialog closes, so
                // the user has to press continue.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno1 dialogInfo10;
                dialogInfo10 = new DialogInfoClases5Nivel3Entreno1(P10.this);
            }
        });

        // ejercicio0Name is what gets spoken when moving back to M9; ejercicioName titles this
        // screen and is spoken when moving on or when time runs out.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo;
        titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10;
        ejer10 = (ImageView)findViewById(R.id.ejer10);//NOPMD
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and alpha and paints its pixels in colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image;
        image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // Values are copied into locals once so the anonymous listener below captures them;
        // anonymous classes may only use effectively final locals.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        final LinearLayout info;
        info =(LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        //////////ADS////////////////

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Subscribers get the container collapsed; the banner is still posted for loading
            // below.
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

        //////////ADS////////////////

        TextView textPausa; //NOPMD
        textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Exercise duration in seconds
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain toward the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 s times 1000L is computed as a long, giving 35000 ms for the timer.
        long miliseconds = duration * 1000L;
        // The timer starts right away with the full length, so the countdown begins as soon as the
        // screen is created.
        countDownTimer = new CountDownTimer(miliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress runs from 100 down to 0: with 35 s the divisor is 350, so 35000 ms
                    // gives 100 and 17500 ms gives 50.
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    // Only unpaused ticks record the time left, so after a pause this keeps the
                    // value from the last tick before the flag was set.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausing works through this self-cancel: the flags are checked on the next
                    // tick, not at the moment the button is pressed.
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that ends while the step is paused or abandoned must neither play cues
                // nor navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // pito and voz both default to true, so each cue plays unless the user turned it
                // off in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String string01 = ejercicioName;
                    ttsManager.initQueue(string01);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // M10 does not return to this step.
                finishAffinity();
            }
        }.start();

        final ImageView buttonClose;
        buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina;
                // Opens the exit dialog and pauses; dismissing it or choosing to continue there
                // leaves the step paused until the continue button is pressed.
                dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare;
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The step is paused before handing plain text to the system chooser, and it is
                // not resumed on return.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView continuar;
        continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String string01 = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(string01);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The timer is rebuilt, not resumed: the old one is cancelled and a new one runs
                // for timeRemaining. Example: paused with 20400 ms left, the new timer runs 20400
                // ms and the bar restarts at 20400 / 350 = 58. If no tick had run yet,
                // timeRemaining is still 0.
                long miliseconds = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(miliseconds, 100) {
                    // Same tick and finish logic as the first timer; any change to one has to be
                    // copied to the other.
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String string02 = ejercicioName;
                            ttsManager.initQueue(string02);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa;
        pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag changes here; the running timer cancels on its next tick, and
                // timeRemaining keeps the last recorded value.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String string01 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string01);
                }
            }
        });

        final ImageView left;
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the still-running timer cancels on its next
                // tick instead of opening M10 after the move to M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String string0 = ejercicio0Name;
                    ttsManager.initQueue(string0);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, not finishAffinity, so activities below this one stay in the task.
                finish();
            }
        });

        final ImageView right;
        right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flag handling as the left button, so the old timer cannot open M10 a second
                // time.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String string02 = ejercicioName;
                    ttsManager.initQueue(string02);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ///////ADS_INTERSTICIAL//////////
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from resources; the load is asynchronous and its result
        // arrives in the callback.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the field stays null, so mostrarAnuncioInt shows
                        // nothing.
                        mInterstitialAd = null;
                    }
                });
        ///////ADS_INTERSTICIAL//////////

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts when the screen becomes visible unless the user paused; onStart and
        // onStop touch only the animation, never the timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }


    /**
     * An inner, non-static class so its buttons can reach the activity's flags, finishAffinity and
     * mostrarAnuncioInt.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar;
            buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir;
            buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar;
            buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: close this task's activities, open the workout screen, then show the
                    // interstitial if allowed; isCanceled keeps the paused timer from ever
                    // navigating.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno1.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue only dismisses, so the step stays paused until the activity's own
                    // continue button is used.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina;
        // Back never leaves directly; like the close button it pauses and opens the exit dialog.
        dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer outliving the activity stops on its next tick and never starts M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // This runs from the posted runnable, after layout, so the container's width can be read;
        // any earlier banner view is removed first.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A container that is GONE for subscribers has width 0, so the size falls back to the
        // screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp: 1080 px at density 2.75 gives 392 dp, with the fraction
        // dropped.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // Subscribers see no interstitial
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Null until a load succeeds or after a failure, so leaving early simply shows
            // nothing.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }

    }
}

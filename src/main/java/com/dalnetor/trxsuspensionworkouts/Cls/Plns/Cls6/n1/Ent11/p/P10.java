/*
 * Runs one timed exercise screen: it shows the exercise GIF, counts down 45 seconds on a label and
 * a progress bar, and then moves on to M10. Pause, info, share and close actions set isPaused, and
 * the countdown callback reads that flag on its next tick and cancels itself. Continue builds a
 * new timer from timeRemaining, which is the last value a tick recorded. A boolean in the
 * PREF_FILE preferences, keyed by SubsActivity.monthlyId, hides the banner and suppresses the
 * interstitial. Default shared preferences under "pito" and "voz" control the whistle and the
 * spoken cues.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription flags. It is separate from
     * the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used so that the same file is
     * opened whatever activity calls this.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE , 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE , 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a user with no stored flag is treated as
     * not subscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemsName)
    {
        SharedPreferences prefObject = getPreferenceObject();
        return prefObject.getBoolean(subscribeItemsName, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemsName, boolean bool){
        Boolean valueObject = bool;
        SharedPreferences.Editor prefEditObject = getPreferenceEditObject();

        // commit writes synchronously on the calling thread and blocks until the value is stored.
        prefEditObject.putBoolean(subscribeItemsName, valueObject).commit();
    }

    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Shared by every click handler and by both timers. Setting it true makes the running timer
     * cancel itself on its next tick, within about 100 ms, and stops onFinish from navigating.
     */
    private boolean isPaused = false;
    /**
     * Set by back, skip, exit and onDestroy. Like isPaused, it stops the countdown, but only the
     * continue button clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Replaced, not reused, on each resume. The continue button cancels the old instance before it
     * starts a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick. It starts at 0 and is only updated in onTick, so it
     * stays 0 if continue runs before the first tick.
     */
    private long timeRemaining = 0L;

    private static final String TAG = "MyActivity";

    private InterstitialAd mInterstitialAd;

    SharedPreferences sharedPref;
    /**
     * Full length in seconds. Both timers divide by duration * 10 to get the progress percentage.
     */
    private int duration;
    private ProgressBar progressBar;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked here, which means rotation does not recreate the activity and restart
        // the countdown.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The running timer notices this flag on its next tick and cancels itself. The
                // info dialog has no way to resume, so the user must press continue.
                isPaused = true;// PAUSE
                new DialogInfoClases6Nivel1Entreno11(P10.this);
            }
        });

        // The name of the previous exercise, spoken when going back to M9. ejercicioName is spoken
        // on skip and when the timer finishes.
        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        ejercicioVideo = "BCW8kgr8D9c";

        TextView titleText = findViewById(R.id.titulo);
        titleText.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_06);

        // Ejercicio en Info
        String titulo = ejercicioName;
        // These locals are effectively final, so the anonymous listener below can capture them.
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String cod = ejercicioVideo;
        LinearLayout ej_info = findViewById(R.id.info);
        ej_info.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;// PAUSE

                // Passes the title, description, GIF and video code as extras. The timer stays
                // paused while the detail screen is open.
                Intent intent = new Intent(P10.this, DetailActCls.class );//Intent to launch new Activity
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", cod);
                startActivity(intent);
            }
        });

        // ****************************************************************************
        // BANNER

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner or interstitial requests are built.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The request configuration applies to the ad requests made after this call.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(new String[]{"ABCDEF012345"}))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A subscriber only has the container hidden. The banner is still loaded into it by the
        // post below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been laid out, so getAdSize can read its
                        // real width instead of 0.
                        loadBanner();
                    }
                });

        // ****************************************************************************
        // CRONOMETRO SONIDO

        TextView txtPausa = findViewById(R.id.textPausa);
        txtPausa.setText(R.string.preparate);

        // The "pito" and "voz" flags both default to true, so the whistle and the speech are on
        // until a setting turns them off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String duration1 = "45";
        // 45 seconds becomes 45000 ms for the timer below, with a tick every 100 ms.
        duration = Integer.parseInt(duration1);
        progressBar =  findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // The first countdown starts right away in onCreate. The label and the bar only change on
        // ticks, so neither updates while the timer is cancelled.
        countDownTimer = new CountDownTimer(
                duration * 1000L, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing works by cancelling, not by suspending: once cancelled, this timer never
                // ticks again, and continue has to create a replacement.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division drops the fraction, so 44900 ms shows as "44" and the last
                    // second shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This maps the remaining time to 0–100 of the full duration: 45000 / 450 =
                    // 100 and 22500 / 450 = 50. Because the divisor is always the full duration, a
                    // resumed timer continues the bar where it stopped.
                    int progress = (int) (millisUntilFinished / (duration * 10L));
                    progressBar.setProgress(progress);
                    // Keeps the resume point up to date. Continue restarts from this value, so up
                    // to one tick of about 100 ms can be counted twice.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // This guard stops a timer that was paused or cancelled right at the end from
                // playing sounds or leaving the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name of the current exercise are queued before the
                // activity switch.
                if ( sharedPref.getBoolean("pito", true) ) { SoundPool.playWhistle(getApplicationContext()); }
                if ( sharedPref.getBoolean("voz", true) ) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from M10 does not return here.
                finishAffinity();
            }
        }.start();

        // ****************************************************************************
        // BOTON CERRAR

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                // The dialog is built and shown before the GIF stops and the pause flag is set.
                // All three happen in the same click, before the timer's next tick.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;// PAUSE
            }
        });


        // ****************************************************************************
        // BOTON COMPARTIR

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;// PAUSE
                String share_app = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, share_app);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // ****************************************************************************
        // BUTTONS

        // BUTTON "CONTINUAR" IMAGE BUTTON
        ImageView weiter = findViewById(R.id.continuar);
        weiter.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                // The resume cue is spoken before the new timer starts.
                if ( sharedPref.getBoolean("voz", true) ) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancelling the old timer before the new one starts keeps two timers from
                // updating the same label and bar.
                countDownTimer.cancel();
                // Restarts from the last recorded remaining time. The progress still uses the full
                // duration, so the bar resumes at the same percentage.
                countDownTimer = new CountDownTimer(
                        timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10L));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if ( sharedPref.getBoolean("pito", true) ) { SoundPool.playWhistle(getApplicationContext()); }
                        if ( sharedPref.getBoolean("voz", true) ) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);

                        Intent i = new Intent(P10.this, M10.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // IMAGE BUTTON PAUSA
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides stopping the GIF, pausing only sets the flag; the timer cancels itself
                // on its next tick and timeRemaining keeps the resume point.
                gifImageView.stopAnimation();
                isPaused = true;
                if ( sharedPref.getBoolean("voz", true) ) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        // IMAGEN BUTTON BACK (TOTAL) BUTTON
        ImageView back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer cancels and its onFinish cannot also
                // start M10 after this navigation.
                isPaused = true;
                isCanceled = true;
                if ( sharedPref.getBoolean("voz", true) ) {
                    String back = ejercicio0Name;
                    ttsManager.initQueue(back);
                }
                // Unlike onFinish, back and skip use finish(), so only this activity is removed
                // from the task.
                Intent i = new Intent(P10.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // IMAGE BUTTON SALTAR (MATAR) BUTTON
        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skipping goes to the same next screen as a finished countdown, but without the
                // whistle and with finish() instead of finishAffinity().
                isPaused = true;
                isCanceled = true;
                if ( sharedPref.getBoolean("voz", true) ) {
                    String next = ejercicioName;
                    ttsManager.initQueue(next);
                }
                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //INT
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adIntRequest = new AdRequest.Builder().build();
        // The load is asynchronous. mInterstitialAd stays null until the callback runs, and
        // mostrarAnuncioInt checks for that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adIntRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load clears the reference, so nothing is shown on exit.
                        mInterstitialAd = null;
                    }
                });
    }

    // ******************************************************************************
    // GIF ANIMATION

    @Override
    protected void onStart() {
        super.onStart();
        // When the screen comes back, the GIF only restarts if it was not paused; a paused
        // exercise keeps a frozen animation until continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped whenever the activity leaves the screen, and onStart decides
        // whether to restart it.
        gifImageView.stopAnimation();
    }

    // ******************************************************************************
    // DIALOGO CERRAR RUTINA

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour: back opens the exit dialog and pauses, and it
        // does not finish the activity.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;// PAUSE
    }

    /**
     * A non-static inner class, so its listeners can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled. Construction builds and shows the
     * dialog.
     */
    private class DialogCerrarRutina {

        @SuppressLint("UseCompatLoadingForDrawables")
        private DialogCerrarRutina(final Context context){
            // The same window setup as the info dialog: no title, cancelable, and a transparent
            // background around the custom layout.
            final Dialog dialog= new Dialog(context);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT ));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar= dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir= dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar= dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit clears this activity's part of the task, opens the workout's
            // Clase6Nivel1Entreno11 screen, tries to show the interstitial, and then marks the
            // countdown as cancelled.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    Intent mainIntent = new Intent(getApplicationContext(), Clase6Nivel1Entreno11.class);
                    startActivity(mainIntent);
                    mostrarAnuncioInt();
                    // Setting this makes the paused timer's onFinish return early if it ever runs,
                    // so it cannot also open M10.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing in the dialog only dismisses it. isPaused stays true, so the
                    // countdown stays stopped until the continue button on the screen is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    // INTER
    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. Everyone else sees it only if a load has already
        // finished.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // *************************************
    // TO BANNER
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call. The null check covers the case where
        // loadBanner has not run yet.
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
        // Marks the timer as cancelled, so a countdown still running after destruction stops on
        // its next tick and does not open M10.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates and loads a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit has to be set on the AdView before loadAd below.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The container is emptied first so that it only ever holds this one AdView.
        adContainerView.addView(adView);

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and it is based on the width of the container once
        // laid out.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        // The display metrics supply the density for converting pixels to dp and a full-width
        // fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 if the container has not been laid out yet, which is why loadBanner is posted
        // to run after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: 1080 px at density 2.75 becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that width in the current orientation; the
        // height is chosen by the SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * A timed rest screen in a workout sequence: it counts down 40 seconds with a number and a
 * progress bar while a GIF of the next exercise plays, then plays a whistle, speaks the exercise
 * name if the settings allow, and opens MainActivity8. Pause, info, share, close and back all set
 * isPaused, and the timer's next tick cancels itself when it sees that flag. Continue builds a
 * fresh timer from timeRemaining, the last value an active tick recorded. The left and right
 * buttons and the exit path set isCanceled, so the timer neither updates the views nor moves on. A
 * banner and an interstitial ad are loaded, and both are hidden or skipped when the monthly
 * subscription flag in the PREF_FILE preferences is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_8 extends AppCompatActivity {

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Rest length in seconds. It also sets the progress divisor, so changing it keeps the bar
     * scaled to 100 at the start.
     */
    private int duration;
    private static final String TAG = "MyActivity";
    /**
     * Only ejer11 to ejer15 are assigned, and onCreate hides each of them. The ejer8 indicator is
     * reached through a local variable instead.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) switches. Both are read
     * with a default of true, so sounds play until a setting turns them off.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preferences file that holds the subscription booleans, keyed by the
     * SubsActivity ids.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialised in onCreate. Every spoken cue on this screen is queued through
     * initQueue.
     */
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    /**
     * Set once in onCreate. ejercicioName is spoken when moving forward and ejercicio0Name when
     * going back. The title and description come from the same string resource.
     */
    String ejercicioDesc, ejercicioName, ejercicio0Name, ejercicioGif, ejercicioVideo;

    /**
     * Mode 0 is MODE_PRIVATE. Going through the application context keeps the lookup independent
     * of this activity instance.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * Keys never stored read as false, so a missing subscription flag counts as not subscribed and
     * ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and only returns once the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value ){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Set by info, close, share, pause and back, and cleared only by continue. onStart also reads
     * it to decide whether the GIF may restart.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, the dialog's exit button, onDestroy). A running
     * timer then cancels itself at its next tick and its onFinish returns without navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an active tick. For example, pausing at 23,400 ms makes
     * continue start a new 23,400 ms timer.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locking to portrait avoids a rotation recreating the activity, which would start a
        // second full-length timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stopping the GIF and setting the flag makes the next tick cancel the countdown,
                // so the rest cannot run out while the dialog is open. Only continue resumes it.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel1Entreno7(Pause_8.this);
            }
        });

        // Name spoken by the left button when going back to the previous exercise.
        ejercicio0Name = getResources().getString(R.string.trx_12);

        ejercicioName  = getResources().getString(R.string.trx_21);
        ejercicioDesc  = getResources().getString(R.string.trx_21);
        ejercicioGif   = Gifs.trx_21;
        ejercicioVideo = "WNcOTAtM6n4";

        // The layout has fifteen indicator slots. Five are removed with GONE, so they take no
        // space.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = (ImageView) findViewById(R.id.ejer8);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces its colors with colorRojo.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView ejer0 = (ImageView) findViewById(R.id.image);
        ejer0.setImageResource(R.drawable.clases_b_05);


        LinearLayout info = (LinearLayout) findViewById(R.id.info);

        // Final copies are captured by the anonymous listener below.
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Passes the exercise under the extra keys titulo, desc, gif and video.
                Intent i = new Intent(Pause_8.this, DetailActCls.class);
                i.putExtra("titulo", titulo1);
                i.putExtra("desc", desc1);
                i.putExtra("gif", gif1);
                i.putExtra("video", video1);
                startActivity(i);
            }
        });

//----------------------------------------------------------------------------------------ANUNCIO
        //BANNER

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applied before either ad request in this activity is made, so both the banner and the
        // interstitial use this configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly flag hides the banner container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

////--------------------------------------------------------------------------------------TIMER

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, the rest length in seconds.
        duration = Integer.parseInt("40");

        progressBar  = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so as progress falls the fill drains from the
        // other end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager= new TTSManager();
        ttsManager.init(Pause_8.this);

        // 40 × 1000 = 40,000 ms, with a tick every 100 ms.
        long timer= duration * 1000;
        countDownTimer = new CountDownTimer(timer, 100) {

            public void onTick(long millisUntilFinished) {

                // The timer is stopped from inside its own tick rather than by the click handlers.
                // The display and timeRemaining keep the values from the last active tick.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39,950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 40 × 10 = 400. 40,000 ms gives 100, 20,000 gives 50 and 399
                    // gives 0, the percentage of rest left.
                    int progress = (int) (millisUntilFinished / (duration * 10)); //dynamic progress
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else {
                    cancel();
                }
            }

            public void onFinish() {
                // A flag may be set after the last tick, so this check stops a paused or left
                // screen from advancing on its own.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String letras = ejercicioName;
                    ttsManager.initQueue(letras);
                }

                // The bar is reset to empty before leaving, because the last tick can leave a
                // small value showing.
                progressBar.setProgress(0);
                
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task, so the
                // next exercise starts without this rest screen in its back stack.
                finishAffinity();
            }
        }.start();

//-------------------------------------------------------------------------TIMER
//***************************************************************************CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The constructor shows the dialog itself. The countdown pauses behind it and
                // stays paused if the dialog is dismissed, until continue is pressed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
//***************************************************************************CERRAR
//***************************************************************************SHARED

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Sends a plain-text link to the app's store listing through a chooser. The rest
                // stays paused while sharing.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
//***************************************************************************SHARED
//***************************************************************************CONTINUAR
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resume cue is spoken before the timer restarts, in the same way the pause
                // button announces pausing.
                if (sharedPref.getBoolean("voz", true)) {
                    String letras = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(letras);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timer= timeRemaining;
                // Cancelling first matters when continue is pressed without a pause: the old timer
                // is still running and would otherwise tick alongside the new one.
                countDownTimer.cancel();
                // Same callbacks as the first timer, so pausing and continuing can repeat any
                // number of times, each restart using the latest timeRemaining.
                countDownTimer = new CountDownTimer(timer, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else {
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
                            String letras = ejercicioName;
                            ttsManager.initQueue(letras);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
//***************************************************************************CONTINUAR
//***************************************************************************PAUSA

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set here. The countdown stops at its next tick, within 100 ms.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String letras = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(letras);
                }

            }
        });
//***************************************************************************PAUSA
//***************************************************************************LEFT

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set so this screen's timer stops at its next tick and never
                // advances after the user has moved elsewhere.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String letras = ejercicio0Name;
                    ttsManager.initQueue(letras);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);

                overridePendingTransition(0,0);
                // Only this activity is finished here, unlike the finishAffinity used when the
                // timer ends on its own.
                finish();
            }
        });
//***************************************************************************LEFT
//***************************************************************************RIGHT

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Skips the rest of the countdown and goes straight to the next exercise, with the
                // same voice cue the timer gives when it ends.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String letras = ejercicioName;
                    ttsManager.initQueue(letras);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);

                overridePendingTransition(0,0);
                finish();
            }
        });
//***************************************************************************RIGHT
//----------------------------------------------------------------------------------------ANUNCIO
        //INTERSTITIAL

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is loaded eagerly and kept in mInterstitialAd, which is null after a failure so
        // mostrarAnuncioInt skips showing it.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
    protected void onStart(){
        super.onStart();
        // Returning from the detail screen or the share chooser leaves the GIF stopped, because
        // those set isPaused. Continue restarts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        // Stops the animation whenever the screen is hidden. onStart decides whether it restarts.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {

        // Back opens the exit confirmation instead of leaving, and pauses the rest while the
        // dialog is up.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Building an instance shows the dialog at once. No reference has to be kept, since its
     * listeners close over the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialogCerrar = new Dialog(context);
            dialogCerrar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelling by tapping outside only dismisses the dialog. isPaused stays true, so the
            // countdown stays stopped until continue.
            dialogCerrar.setCancelable(true);
            dialogCerrar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCerrar.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialogCerrar.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialogCerrar.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialogCerrar.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Closes the whole task and opens the class screen. Without a true monthly
                    // flag, the interstitial is shown on top.
                    dialogCerrar.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno7.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Stops any tick still pending from changing this screen's views or advancing
                    // to the next exercise.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });
            dialogCerrar.show();
        }
    }

    /**
     * The monthly flag is checked again here. The ad is null until loading succeeds, and stays
     * null after a failure.
     */
    private void mostrarAnuncioInt(){
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }

    //BANNER

    private InterstitialAd mInterstitialAd;
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, hence the check in each lifecycle
        // method.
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
        // Destroy the AdView.
        if (adView != null) {
            // The banner is released together with the activity.
            adView.destroy();
        }
        // A tick that arrives after destruction sees this flag and cancels the timer instead of
        // touching the views or starting MainActivity8.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Removing all views first leaves only one AdView in the container, even if loadBanner runs
     * more than once.
     */
    private void loadBanner() {
        // Create an ad request.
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
     * Converts the container's pixel width to density-independent units for an adaptive banner
     * that fits the current orientation.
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

        // For example, 1080 px at density 2.625 gives 411.43, which is truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a 40-second rest countdown between two exercises of a workout. The screen shows the
 * upcoming exercise's name and GIF, a seconds readout and a draining progress bar, plus a banner
 * ad and a preloaded interstitial for users without the monthly subscription flag. onCreate wires
 * everything up and starts a CountDownTimer whose ticks store the remaining milliseconds in
 * timeRemaining. Pause, info, share, close and back all set isPaused so that the next tick cancels
 * the timer, and the continue icon builds a new timer from timeRemaining. When a timer finishes
 * while not paused or canceled, it plays a whistle and speaks the exercise name, depending on
 * preferences, then opens MainActivity10 and calls finishAffinity; the left and right arrows set
 * isCanceled and jump straight to MainActivity9 or MainActivity10.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Stays null until the interstitial load callback succeeds, and is set to null if loading
     * fails; mostrarAnuncioInt checks it before showing anything.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Names the private preference file (mode 0 is MODE_PRIVATE) that holds the subscription
     * flags. It is separate from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject()
    {

        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    private SharedPreferences.Editor getPreferenceEditObject()
    {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();

    }

    /**
     * Returns false for any id that was never saved, so a fresh install counts as not subscribed
     * and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String id)
    {

        return getPreferenceObject().getBoolean(id, false);

    }

    public void saveSubscribeItemValueToPref(String id, boolean value)
    {

        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        getPreferenceEditObject().putBoolean(id, value).commit();

    }

    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private AdView adView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;

    private TextView textView;

    private SharedPreferences sharedPref;

    /**
     * Countdown length in seconds. The timer's total time and the divisor for the progress value
     * are both derived from it.
     */
    private int duration;

    private TTSManager ttsManager = null;

    /**
     * Set by every control that interrupts the rest. A tick that sees it true cancels its own
     * timer, and onFinish returns without navigating. Only the continue icon sets it back to
     * false.
     */
    private boolean isPaused = false;

    /**
     * Set when the screen is being left through the arrows, the exit button or onDestroy; any tick
     * or finish that sees it stops without navigating. The continue icon resets it to false.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Holds the last millisUntilFinished seen by an unpaused tick, and the continue icon restarts
     * from this value. It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is spoken by the left arrow. ejercicioName is shown as the title, spoken when
     * time runs out or on the right arrow, and sent to the detail screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   gifImageView.stopAnimation();
                                                   isPaused = true;
                                                   // The countdown is paused before the exercise list
                                                   // opens. Dismissing that dialog does not resume it;
                                                   // the user must tap the continue icon.
                                                   new DialogInfoClases6Nivel2Entreno11(Pause_10.this);
                                               }
                                           }
        );
        // Obtener nombre de ejercicios
        ejercicio0Name = getResources().getString(R.string.trx_08);
        // Title and description both use trx_23, which is row 10 of the info dialog. trx_08, used
        // for ejercicio0Name, is row 9 there.
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);
        ejercicioGif = Gifs.trx_23;
        ejercicioVideo = "jgL64QfouPQ";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colors with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        // The listener below sends these copies, so later changes to the fields do not reach the
        // intent.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif ;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitar gif
                gifImageView.stopAnimation();
                isPaused = true;
                // The key strings titulo, desc, gif and video are what DetailActCls receives, so
                // any rename must match on both sides.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // This request configuration applies to every later ad request in the process, including
        // the banner and the interstitial.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides the banner's visibility; the biyearly and yearly flags are
        // not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);

        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);

        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_10.this);

        // Parsing the literal gives 40, so the timer below runs for 40,000 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips it, so its fill shrinks from the opposite end as
        // the progress value falls.
        progressBar.setRotation(180); // progress bar rotation
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The 1000L literal makes the multiplication use long arithmetic.
        final long millis = duration * 1000L;

        // The second argument is the tick interval of 100 ms, so the readout and the bar refresh
        // several times a second.
        countDownTimer = new CountDownTimer(millis, 100){

            @Override
            public void onTick(long millisUntilFinished) {

                // Pausing works by the timer cancelling itself: once isPaused is true, the next
                // tick cancels it, which leaves timeRemaining at the last unpaused value.
                if (!isPaused){

                    if (isCanceled) {
                        // Code to handle the canceled scenario
                        cancel();
                        return;
                    }
                    // Display Seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Set Progress
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                    timeRemaining = millisUntilFinished;

                } else{

                    cancel();

                }
            }

            @Override
            public void onFinish() {
                // This guard stops a paused or abandoned timer from playing the whistle or opening
                // the next screen if it still reaches onFinish.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both "pito" and "voz" default to true, so sound and speech stay on until the
                // user saves false.
                if (sharedPref.getBoolean("pito",true)) {

                    SoundPool.playWhistle(getApplicationContext());

                }

                if (sharedPref.getBoolean("voz",true)) {
                    String entreno = ejercicioName;
                    ttsManager.initQueue(entreno);
                }

                progressBar.setProgress(0);

                // The next exercise screen opens with no transition animation. finishAffinity then
                // finishes this activity and the ones below it in the task, so back cannot return
                // to this rest screen.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finishAffinity();

            }
        }.start();


        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // The exit dialog opens and the timer is paused. The
                                                   // dialog's continue button only dismisses the
                                                   // dialog, so the rest stays paused until the
                                                   // continue icon is tapped.
                                                   new DialogCerrarRutina(Pause_10.this);
                                                   gifImageView.stopAnimation();
                                                   isPaused = true;

                                               }
                                           }
        );

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // Quitar gif
                                         gifImageView.stopAnimation();
                                         isPaused = true;
                                         Intent intent = new Intent(Intent.ACTION_SEND);
                                         intent.setType("text/plain");
                                         String outUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                                         intent.putExtra(Intent.EXTRA_TEXT, outUrl);
                                         startActivity(Intent.createChooser(intent, "Share with"));

                                     }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {

                                         if (sharedPref.getBoolean("voz", true)) {
                                             String continuar = getResources().getString(R.string.sn_weiter);
                                             ttsManager.initQueue(continuar);
                                         }
                                         // Iniciar gif
                                         gifImageView.startAnimation();
                                         isPaused = false;
                                         isCanceled = false;

                                         // The new timer starts from the saved time, but the
                                         // progress formula still divides by the full duration, so
                                         // the bar resumes at the same level; for example, 25,000
                                         // ms shows 62.
                                         final long millis = timeRemaining;

                                         // The old timer is cancelled before its reference is
                                         // replaced, so tapping continue while the countdown runs
                                         // does not leave two timers updating the same views.
                                         countDownTimer.cancel();
                                         // This timer repeats the first timer's tick and finish
                                         // logic; a change to one needs the same change in the
                                         // other.
                                         countDownTimer = new CountDownTimer(millis, 100){

                                             @Override
                                             public void onTick(long millisUntilFinished) {

                                                 if (!isPaused){

                                                     if (isCanceled) {
                                                         // Code to handle the canceled scenario
                                                         cancel();
                                                         return;

                                                     }
                                                     // Display Seconds
                                                     textView.setText(String.valueOf(millisUntilFinished / 1000));

                                                     // Set Progress
                                                     progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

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
                                                 if (sharedPref.getBoolean("pito",true)) {

                                                     SoundPool.playWhistle(getApplicationContext());

                                                 }
                                                 if (sharedPref.getBoolean("voz",true)) {
                                                     String entreno = ejercicioName;
                                                     ttsManager.initQueue(entreno);
                                                 }

                                                 progressBar.setProgress(0);

                                                 Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                                                 startActivity(intent);
                                                 overridePendingTransition(0, 0);
                                                 finishAffinity();

                                             }
                                         }.start();

                                     }
        }
        );

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Quitar gif
                                           gifImageView.stopAnimation();
                                           // Announcing the pause does not stop the countdown by
                                           // itself; the isPaused flag set here makes the next
                                           // tick cancel the timer.
                                           isPaused = true;

                                           if (sharedPref.getBoolean("voz", true)) {
                                               String pausa = getResources().getString(R.string.sn_pause);
                                               ttsManager.initQueue(pausa);
                                           }

                                       }
                                   }
        );


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Both flags are set before leaving, so the running
                                              // timer cancels on its next tick and its onFinish
                                              // does nothing. finish closes only this activity,
                                              // unlike the finishAffinity used when time runs out.
                                              isPaused = true;
                                              isCanceled = true;

                                              if (sharedPref.getBoolean("voz", true)) {
                                                  String text = ejercicio0Name;
                                                  ttsManager.initQueue(text);
                                              }

                                              Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                                              startActivity(intent);
                                              overridePendingTransition(0, 0);
                                              finish();
                                          }
                                      }
        );

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {

                                              // Same exit pattern as the left arrow, but it speaks
                                              // the upcoming exercise and opens MainActivity10.
                                              isPaused = true;
                                              isCanceled = true;

                                              if (sharedPref.getBoolean("voz", true)) {
                                                  String text = ejercicioName;
                                                  ttsManager.initQueue(text);
                                              }

                                              Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                                              startActivity(intent);
                                              overridePendingTransition(0, 0);
                                              finish();
                                          }
                                      }
        );

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads in the background and is shown only when the user leaves through
        // the exit dialog's exit button.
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


    /**
     * The gif restarts whenever the screen becomes visible again, unless isPaused is set; isPaused
     * is left unchanged.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Iniciar gif
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    /**
     * Paired with onStart: the GIF stops whenever the screen is hidden, and restarts on return
     * only if the rest is not paused.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Quitar gif
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; like the close icon, it opens the
        // exit dialog and pauses the countdown.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Declared as an inner class so that its listeners can call the activity's finishAffinity,
     * startActivity and preference helpers. Constructing it shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context cont) {


            final Dialog dialog = new Dialog(cont);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);

            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            }
            );

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // The activities are finished first, then the workout overview is started
                        // from the application context; after that, users without the monthly flag
                        // get the interstitial.
                        finishAffinity();

                        Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno11.class);
                        startActivity(intent);

                        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
                        {
                            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                            {
                                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                            }
                        }
                        else
                        {
                            mostrarAnuncioInt();
                        }
                        // The timer is already paused by the control that opened this dialog;
                        // isCanceled additionally makes sure it cannot navigate later.
                        isCanceled = true;
                    }
            }
            );
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {

                                                       dialog.dismiss();

                                                   }
                                               }
            );

            dialog.show();
        }
    }
    /**
     * Shows the preloaded interstitial only when the monthly flag is false and a load has
     * succeeded; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        }  else {

        { if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        }
    }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why this method, onResume
        // and onDestroy check for null.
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
        // Setting isCanceled stops any tick or finish that still runs after destruction from
        // acting.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs after the container has been laid out, because onCreate posts it. Any earlier children
     * are removed, so only this banner sits in the container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get Ad Size
        AdSize adSize = getAdSize();

        // Set the ad size for the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }
    /**
     * The adaptive banner takes its width in dp: the container's width in pixels, or the screen
     * width if the container measures 0, divided by density. For example, 1080 px at density 2.625
     * gives 411 dp.
     */
    private AdSize getAdSize() {
        // Use the container width for the ad width, or the screen width if it isn't laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int w = adContainerView.getWidth();
        if (w == 0) {
            w = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so 411.43 becomes 411.
        int adWidth = (int) (w / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

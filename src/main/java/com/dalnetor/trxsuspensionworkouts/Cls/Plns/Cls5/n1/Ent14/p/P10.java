/*
 * Runs one timed exercise step: it shows the step's title and animated image, counts down 40
 * seconds, then moves on to M10. Two shared flags, isPaused and isCanceled, control the timer.
 * Every pause, exit, share, info or navigation action sets isPaused. onTick cancels the timer on
 * its first tick after either flag is set, and onFinish returns early, so a stopped timer never
 * navigates. Resuming through the continuar button builds a new timer from timeRemaining, which is
 * the last value saved by onTick. A subscription flag stored in "MyPrfTRX" hides the banner
 * container and suppresses the interstitial shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    /**
     * These are filled once in onCreate. ejercicioName is spoken and shown as the title, while
     * ejercicio0Name is spoken only when stepping back to M9.
     */
    String ejercicio0Name; String ejercicioName; String ejercicioDesc; String ejercicioGif; String ejercicioVideo;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * The length in seconds. It sets the timer's total milliseconds, and every tick also divides
     * by it to scale the progress bar.
     */
    private int duration;
    /**
     * isPaused stops the timer and blocks navigation when it finishes, and the continuar button
     * clears it. isCanceled marks a step that is being left and is never cleared except by
     * continuar.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * The milliseconds left at the last tick that ran while not paused. It is the starting length
     * of the timer that continuar builds.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    private SharedPreferences sharedPref;

    /**
     * This file holds only subscription flags. The sound and voice switches ("pito", "voz") are
     * read from the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An absent key reads as false, so a product with no stored value counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId,
                                             boolean value) {
        // commit() writes synchronously before returning.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases); // Botón info clases
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here only sets the flag; the running timer cancels itself on its next
                // tick. The user must press continuar to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno14(P10.this);
            }
        });

        // Spoken when the left button goes back to the previous step.
        ejercicio0Name = getResources().getString(R.string.z78);

        ejercicioName = getResources().getString(R.string.z38);

        ejercicioDesc = getResources().getString(R.string.Desc_z38);

        ejercicioGif = Gifs.z38;

        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "8XToAM3I8YE";


        TextView titulo= findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints this step's ejer10 marker red.
        ImageView ejerPNG = findViewById(R.id.ejer10);
        ejerPNG.setImageResource(R.drawable.ic_ejercicios);
        ejerPNG.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);


        // These final locals are captured by the info listener, which sends all four values to
        // DetailActCls.
        final String titulo2 = ejercicioName;
        final String desc =  ejercicioDesc;
        final String gif =  ejercicioGif;
        final String vid =  ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", vid);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loading until the container has been laid out, so getAdSize can usually
        // read a non-zero width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa= findViewById(R.id.textPausa);
        String prepara = getResources().getString(R.string.preparate);
        textPausa.setText(prepara);

        // Initialize preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Exercise duration in seconds
        duration = Integer.parseInt("40");
        // Initialize views
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar drains in the opposite on-screen direction as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Start countdown timer
        long milliInFuture = duration * 1000;
        long countDownInterval = 100;
        countDownTimer = new CountDownTimer(milliInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled){
                    // Whole seconds are truncated, so 25300 ms shows "25" and the final partial
                    // second shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 (400 here) gives hundredths of the full length:
                    // 40000 ms gives 100, 20000 gives 50, 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only while running, so a pause keeps the value from the last live tick
                    // for continuar.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer stops itself rather than running on in the background while
                    // paused.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer that finished after a pause, exit or step change
                // would still play sounds and open M10.
                if(isPaused || isCanceled){
                    return;
                }
                // Both sound and voice default to on when the setting was never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);

                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from M10 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // CERRAR ACTIVIDAD
        ImageView buttonCerrar = findViewById(R.id.buttonClose); // Botón Cerrar actividad.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit confirmation dialog and pauses the timer. The timer stays paused
                // if the user chooses to keep going in that dialog.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // COMPARTIR
        ImageView buttonShare = findViewById(R.id.buttonShare); // Botón compartir.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sharing pauses the step, then sends a plain-text store link through the system
                // chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {

                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);

                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The new timer starts from the last saved remainder, not from the full duration.
                long time = timeRemaining;
                // Start countdown timer
                if (countDownTimer != null) {
                    // The old timer is cancelled first, so two timers never write to the same text
                    // and progress views.
                    countDownTimer.cancel();
                }
                // This repeats the first timer's callbacks. A change to tick or finish behaviour
                // must be made in both places.
                countDownTimer = new CountDownTimer(time, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 40, so progress stays relative to the full step:
                            // resuming at 20000 ms shows 50, not 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {

                        if(isPaused || isCanceled){
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });


        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the flag; the timer cancels itself within one 100 ms tick. It can be
                // resumed through continuar.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);

                }

            }
        });


        // VOLVER AL EJERCICIO ANTERIOR
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled as well makes any pending timer callback do nothing while
                // this activity is finishing.
                isPaused = true;
                isCanceled = true;


                if (sharedPref.getBoolean("voz", true)) {

                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);

                }


                // Unlike the timer's end, this uses finish(), so only this activity is closed.
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips straight to M10 without waiting for the timer, and speaks the same name
                // the timer's end would.
                isPaused = true;
                isCanceled = true;


                if (sharedPref.getBoolean("voz", true)) {

                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);

                }


                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // ANUNCIO INTERSTICIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The interstitial is requested once per creation. The callback fills mInterstitialAd
        // asynchronously, so it stays null until loading succeeds.
        AdRequest adRequest = new AdRequest.Builder().build();
        String id = getResources().getString(R.string.interstitial_ad_unit_id);
        InterstitialAd.load(this,id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Cleared on failure so mostrarAnuncioInt skips showing anything.
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * An inner class, so its buttons can finish the task, start activities and set isCanceled on
     * this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar); // Botón Cerrar actividad.

            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The sequence is: close the dialog, end the task's activities, open the
                    // Clase5Nivel1Entreno14 screen, try the interstitial, then mark the step
                    // cancelled so any late timer callback returns without navigating.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno14.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses. The step stays paused until the screen's continuar button is
                    // pressed.
                    dialog.dismiss();
                }
            });

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {dialog.dismiss();}
            });

            dialog.show();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The gif animates only while the activity is visible. onStop halts it, and onStart
        // restarts it unless the timer is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the animation here pairs with onStart, which restarts it unless paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave directly. It opens the exit dialog and pauses the step the
        // same way the close icon does.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. Others see it only if it finished loading.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //Do nothing.
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }




    @Override
    public void onPause() {
        // The banner is paused and resumed together with the activity.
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
        // Marks the step cancelled, so a timer still running after destruction cancels on its next
        // tick and onFinish does not start M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Step 1: Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container keeps at most one AdView in it, even if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2: Determine the screen width (in dp) to use for ad sizing.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Step 3: Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 4: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 1: Get the ad size in DP using the ad container width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Your adContainerView may not have been laid out yet, so you can check the view width and
        // if it's 0, use the full width of the screen (outMetrics.widthPixels).
        float adWidthPixels =
                adContainerView.getWidth() == 0 ? outMetrics.widthPixels : adContainerView.getWidth();
        // Pixels are converted to dp and truncated: 1080 px at density 2.75 gives 392.7, which
        // becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 2: We return the ad size using the adWidth value we got in the previous step.
        return (AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

    }

}

/*
 * Runs a 40-second rest countdown before the next exercise, showing that exercise's title and
 * animation, then opens the next exercise screen when time runs out. The timer ticks every 100 ms,
 * and each running tick updates the digits and the progress bar and records the remaining time.
 * Controls that pause set isPaused, so the next tick cancels the timer and onFinish does nothing.
 * The continue control builds a fresh timer from the recorded time. Whistle and voice settings
 * come from the default preferences. A subscription flag in the MyPrfTRX file decides whether the
 * banner is visible and whether an interstitial is shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one rest pause. It shares the isPaused and isCanceled flags, timeRemaining and
 * countDownTimer across the click listeners, the timer callbacks and the lifecycle methods, so any
 * change to one flag affects all of them.
 */
public class Pause_2 extends AppCompatActivity {

    /**
     * ejercicio0Name is announced when stepping back, while ejercicioName is announced on finish
     * or when skipping forward. All five strings are filled once in onCreate.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;

    /**
     * Created in onCreate before any listener can run, so the listeners that speak never see it
     * null.
     */
    private TTSManager ttsManager = null;

    /**
     * Countdown length in seconds. It also scales the progress value, so both timers keep the same
     * 40-second scale even when restarted with less time.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;

    private boolean isPaused = false; // To track whether the CountDownTimer is paused
    private boolean isCanceled = false; // To track whether the CountDownTimer is canceled
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0; // To store the remaining time of the running countdown

    /**
     * Name of the preferences file that holds the subscription flags. It is separate from the
     * default preferences that hold the "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and restart
        // the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and pauses the countdown before the info dialog is built, so time
                // does not run while it is open.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno11 dialogInfo = new DialogInfoClases6Nivel3Entreno11(Pause_2.this);
            }
        });


        // Entrena
        ejercicio0Name = getResources().getString(R.string.trx_17);
        ejercicioName = getResources().getString(R.string.trx_09);
        ejercicioDesc = getResources().getString(R.string.trx_09);
        ejercicioGif = Gifs.trx_09;
        ejercicioVideo = "YzOvnvRDBLQ";

        TextView textViewEjercicio = findViewById(R.id.titulo);
        textViewEjercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageViewEjercicios = findViewById(R.id.ejer2);
        imageViewEjercicios.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageViewImage = findViewById(R.id.image);
        imageViewImage.setImageResource(R.drawable.clases_b_06);


        // Local copies made at onCreate time. The detail listener sends these values, not whatever
        // the fields hold later.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        LinearLayout openDetail = findViewById(R.id.info);
        openDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing here keeps the countdown from finishing and navigating away while the
                // detail screen is in front. onStart then leaves the GIF stopped on return.
                isPaused = true;
                Intent detailAct = new Intent(Pause_2.this, DetailActCls.class);
                detailAct.putExtra("titulo", titu);
                detailAct.putExtra("desc", des);
                detailAct.putExtra("gif", g);
                detailAct.putExtra("video", v);
                startActivity(detailAct);
            }
        });


        //ANUNCIO
        String TAG = "MyActivity";
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers one test device ID with the ads SDK before any ad request is built in this
        // activity.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Hides the banner container when the monthly subscription flag is true. A missing key
        // reads as false, so the banner shows by default.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // FIN ANUNCIO


        // Contador
        TextView textViewPausa = findViewById(R.id.textPausa);
        textViewPausa.setText(R.string.preparate);
        // Default preferences, used only for the "pito" (whistle) and "voz" (voice) switches, both
        // of which default to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String seconds = "40";
        duration = Integer.parseInt(seconds);
        progressBar = findViewById(R.id.progressBar);
        // Rotated by 180 degrees so the bar is drawn mirrored as it drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 s becomes 40000 ms. The long literal keeps the multiplication in long arithmetic.
        long millisInFuture = duration * 1000L;

        // Ticks every 100 ms. While the countdown runs, each tick updates the screen and
        // timeRemaining, which the continue control later uses as the new start value.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows as 39 and the last second
                    // shows as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 (400) maps 40000 ms to 100 and 20000 ms to 50, so
                    // the value falls linearly to 0 over the full duration.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Store the remaining time
                } else {
                    // A paused or canceled state is only acted on at the next tick. The timer
                    // stops itself up to 100 ms after the flag is set, and timeRemaining keeps the
                    // last running value.
                    cancel(); // Cancel the timer when canceled or paused
                }
            }

            @Override
            public void onFinish() {
                // Guards against navigating if the time ran out between a pause and the next tick,
                // or after the activity was canceled.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String utterance = ejercicioName;
                    ttsManager.initQueue(utterance);
                }

                progressBar.setProgress(0);

                // Opens the next exercise. finishAffinity closes this screen and the activities
                // below it in the same affinity, so back does not return to the pause.
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        //FIN contador


        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building DialogCerrarRutina shows the exit dialog at once. The countdown is
                // paused so it cannot finish behind the dialog.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //ENVIAR
        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses before the share chooser opens, so the countdown does not expire while
                // the user is choosing.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Announces the resume phrase only when voice is enabled, which is the default.
                if (sharedPref.getBoolean("voz", true)) {
                    String selectedText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(selectedText);
                }

                // Clearing both flags before the new timer starts is required, because the new
                // timer's onTick cancels itself if either flag is still set.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume the CountDownTimer with the remaining time
                countDownTimer.cancel();
                // New timer starting from the last recorded remaining time. For example, pausing
                // at 23400 ms resumes from 23400 ms, and the progress value continues from 58
                // since duration is unchanged. Pressing continue while already running also
                // restarts it from the last tick value.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Store the remaining time
                        } else {
                            cancel(); // Cancel the timer when canceled or paused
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
                            String utterance = ejercicioName;
                            ttsManager.initQueue(utterance);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag and stops the GIF. The timer then cancels itself on
                // its next tick, and only the continue control restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String selectedText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(selectedText);
                }
            }
        });


        ImageView botonLeft = findViewById(R.id.left);
        botonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the running timer cancel on its next tick and keeps
                // onFinish from opening a second screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String utterance = ejercicio0Name;
                    ttsManager.initQueue(utterance);
                }
                // Steps back to the previous exercise screen. Unlike the finish path, plain finish
                // leaves the activities below this one in place.
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView botonRight = findViewById(R.id.right);
        botonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the pause and goes straight to the next exercise. The flags
                // stop the old timer the same way as the left control.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String utterance = ejercicioName;
                    ttsManager.initQueue(utterance);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //INT
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts loading the interstitial as the screen opens, so it may be ready by the time the
        // user exits through the dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Stores the loaded ad for mostrarAnuncioInt. Until this runs, mInterstitialAd
                    // stays null and nothing is shown.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load the reference is cleared, so mostrarAnuncioInt skips
                        // showing.
                        mInterstitialAd = null;
                    }
                });
        //FIN INT
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when not paused, so returning from the detail screen or the share
        // chooser keeps a paused pause screen still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is hidden. The countdown itself is not affected here.
        gifImageView.stopAnimation();
    }

    public void onBackPressed() {
        // Back opens the exit dialog and pauses, instead of leaving the screen.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Helper whose constructor builds and shows the exit dialog. It keeps no state after that,
     * because each listener holds its own reference to the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // The close and continue buttons only dismiss the dialog. isPaused stays true, so the
            // countdown remains stopped until the continue control on the screen is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Exit path: closes the affinity stack and returns to the workout's main screen.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    Intent mainAct = new Intent(getApplicationContext(), Clase6Nivel3Entreno11.class);
                    startActivity(mainAct);
                    // Only the monthly flag decides the outcome here. When it is false the
                    // interstitial is attempted, and when it is true nothing is shown.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the timer as canceled, so a late tick stops it and onFinish cannot
                    // open the next exercise after the user has left.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Holds the interstitial once loaded, or null before loading or after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only for users without the monthly flag, and only when an ad has
     * finished loading.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }


    //ANUNCIO
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public void onPause() {
        // Pauses the banner before the superclass call and resumes it after. adView is null until
        // loadBanner has run.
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
        // Frees the banner's resources.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any tick still pending after destruction cancel the timer, and
        // makes onFinish return without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each time. Clearing the container first ensures only one banner is
     * attached.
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
     * Computes an adaptive banner width in dp from the container width. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured width in pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width when the container has no width yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates the dp value, so the banner is never wider than the available space.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Opens the private MyPrfTRX file, where mode 0 is MODE_PRIVATE. This is where the
     * subscription flags live.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never stored. An unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item_key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item_key, false);
    }

    /**
     * Stores one subscription flag. commit writes synchronously, and its boolean result is not
     * checked here.
     */
    public void saveSubscribeItemValueToPref(String item_key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item_key, value);
        editor.commit();
    }
}

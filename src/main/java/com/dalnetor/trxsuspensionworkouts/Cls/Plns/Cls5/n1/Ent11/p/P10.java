/*
 * Runs one timed exercise screen. onCreate loads the exercise title and gif, then starts a
 * 45-second countdown that updates a timer label and a progress bar. When the countdown ends, it
 * plays a whistle and speaks the exercise name if those default preferences allow, then opens M10.
 * Pause, info, details, share, close and back set isPaused, and the countdown stops itself at its
 * next tick; only the continuar button clears the flags and starts a new timer from timeRemaining.
 * The arrow buttons set isCanceled and jump straight to M9 or M10. A monthly subscription flag
 * stored in the MyPrfTRX file hides the banner and skips the interstitial shown when leaving
 * through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Set once in onCreate: ejercicioName is the title, goes to the detail screen and is spoken
     * when moving forward, while ejercicio0Name is spoken only when going back.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    private ProgressBar progressBar;
    private GifImageView gifImageView;
    /**
     * Null until the load callback in onCreate succeeds, and reset to null if loading fails, so
     * every use must check for null first.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes the running timer cancel at its next tick and stops onFinish from navigating;
     * it starts false so the first countdown runs.
     */
    private boolean isPaused = false;
    /**
     * Same effect as isPaused, but set when the screen is being left (arrows, exit dialog,
     * onDestroy); only the continuar button resets it.
     */
    private boolean isCanceled = false;
    private TextView textView;
    /**
     * Last millisUntilFinished seen by an active tick; the continuar button builds its new timer
     * from this value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * File for subscription flags, kept apart from the default preferences that hold the whistle
     * and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Get the subscribe status from sharedpref by item key
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemKey, false);
    }

    // Save the purchase item status in shared pref
    public void saveSubscribeItemValueToPref(String itemKey, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemKey, value);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Only sets the flag; the countdown cancels at its next tick and stays stopped
                // until continuar is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                // The constructor shows the dialog itself, so the new object is not kept.
                new DialogInfoClases5Nivel1Entreno11(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        // This path string goes both to Glide here and to the detail screen.
        ejercicioGif = Gifs.z65; //Ruta del archivo gif
        ejercicioVideo = "BCW8kgr8D9c";

        TextView tituloClase = (findViewById(R.id.titulo));
        tituloClase.setText(ejercicioName);

        gifImageView = (findViewById(R.id.gifImageView));
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps only the drawable's shape and fills it with the red color, tinting the
        // whole icon.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc ;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo ;

        LinearLayout ejerciciosDesc = (findViewById(R.id.info));
        ejerciciosDesc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Passes the four values under the string keys the detail activity reads.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The flag defaults to false, so a user with no stored subscription sees the banner
        // container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView pausa = (findViewById(R.id.textPausa));
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(P10.this);

        // Seconds; the first timer gets 45 * 1000 = 45000 ms.
        duration = Integer.parseInt("45");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar shrinks toward the other end as the progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Ticks every 100 ms over the full duration; pausing never calls cancel directly, and each
        // tick checks the flags instead.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {

                    // Integer division floors, so 44999 ms shows 44.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Remaining share of the full duration in hundredths: with duration 45 the
                    // divisor is 450, so 45000 ms gives 100 and 22500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante cada vez que se llama a onTick()
                    timeRemaining = millisUntilFinished;

                } else {

                    // This is where a pause or exit actually stops the timer; timeRemaining keeps
                    // the value from the previous tick, which continuar resumes from.
                    cancel();
                }

            }

            public void onFinish() {

                // A timer that ends while paused or canceled must not advance to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both settings count as on when they have never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it in the task, so back from
                // M10 does not return here.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();

            }

        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The dialog appears first; the countdown stops at its next tick because of the
                // flag set below.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Sharing pauses the exercise the same way the pause button does, without the
                // spoken cue.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);


            }
        });

        // The only place that clears isPaused and isCanceled; it replaces the timer with one that
        // runs from timeRemaining.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeak);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume the countdown from the remaining time
                if (countDownTimer != null) {
                    // Cancels the old timer in case it has not yet reached a tick that stops it,
                    // so two timers never update the same views.
                    countDownTimer.cancel();
                }
                // Progress still divides by the full duration, so the bar continues where it
                // stopped: 20000 ms left gives 20000 / 450 = 44.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualiza el tiempo restante cada vez que se llama a onTick()
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    // Same completion path as the first timer: whistle, spoken name, then M10 with
                    // the back stack cleared.
                    public void onFinish() {

                        if (isPaused || isCanceled) {
                            return;
                        }

                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();

                    }
                };
                countDownTimer.start();
            }
        });


        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Sets the flag only; the running timer cancels itself at its next tick.
                isPaused = true;


                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }

            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both flags are set so the timer cancels at its next tick and its onFinish does
                // nothing once this screen closes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }
                // finish removes only this activity before M9 appears; earlier activities stay on
                // the stack.
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Skips the rest of the countdown and goes to M10, speaking the current exercise name as
        // onFinish does.
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept for mostrarAnuncioInt, which runs only when the user exits through
        // the close dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // onStart also runs at first launch; a paused screen keeps its animation stopped when it
        // returns to the foreground.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden; onStart restarts it only if not
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key never leaves directly; it opens the exit dialog and
        // pauses.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * A non-static inner class, so its listeners can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled.
     */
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

            // Dismissing leaves isPaused true, so the countdown stays stopped until the continuar
            // button is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears this task's activities, then starts the class screen; the
                    // interstitial is shown after that, if one has loaded.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno11.class));
                    mostrarAnuncioInt();
                    // Keeps a timer that has not yet ticked from reaching onFinish and opening
                    // M10.
                    isCanceled = true;

                }
            });

            // Closes only the dialog; resuming still needs the continuar button.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {

        // Subscribers never see the interstitial; for others it shows only if loading has
        // succeeded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //Do nothing
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so each lifecycle call checks it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running cancels at its next tick and cannot open M10 after the activity is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Sets up and loads the banner ad.
     */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a single AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Determine the adaptive ad size and pass that to the ad view on load.
     */
    private AdSize getAdSize() {
        // Determine the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels, which is 0 if the container has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

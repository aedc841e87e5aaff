/*
 * Runs one timed exercise of a guided suspension-training session. It shows the exercise GIF,
 * counts down 45 seconds on a label and a rotated progress bar, then moves on to a pause screen.
 * The play, pause, info, detail, share and close controls share the isPaused and isCanceled flags.
 * Every countdown tick checks them, so a stopped timer cancels itself and never navigates, while
 * timeRemaining lets play rebuild the timer where it stopped. Voice prompts and a whistle depend
 * on default preferences, and banner and interstitial ads depend on a subscription flag kept in a
 * separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    ImageView back;
    /**
     * These texts are fixed in onCreate. ejercicioName is spoken when going back, and
     * ejercicioNext is spoken when going forward or when the countdown ends.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    /**
     * Every control that leaves or interrupts the exercise sets these flags, and only the play
     * button clears them. A running timer sees either flag on its next tick and cancels itself,
     * and onFinish then does nothing.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the milliseconds left when the last tick ran. The play button starts its replacement
     * timer from this value instead of the full duration.
     */
    private long timeRemaining = 0;

    //sonido
    private SharedPreferences sharedPref;
    /**
     * Created and initialised near the end of onCreate. The click handlers that queue speech only
     * run after onCreate has returned.
     */
    private TTSManager ttsManager = null;

    //subscribe
    private SharedPreferences getPreferenceObject() {
        // Mode 0 opens the file privately. Both helpers use the file named by PREF_FILE, which is
        // separate from the default preferences that hold the voice and whistle switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored subscription state counts as
        // unsubscribed and is shown ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public static final String PREF_FILE = "MyPrfTRX";

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread and returns only after the write has
        // finished.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Info ejercicios
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog stops the GIF and raises isPaused, so the countdown cancels
        // itself on its next tick. The user resumes with the play button.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno7(MainActivity9.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";
        // ejercicioNext is appended to the spoken pause prompt when this exercise is left going
        // forward.
        ejercicioNext = getResources().getString(R.string.trx_22);

        //esconder ejercicios no usados
        ejer11 = findViewById(R.id.ejer11);
        // The shared layout has slots up to ejer15, and this exercise hides the last five.
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView tituloText = findViewById(R.id.titulo);
        tituloText.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Achtung
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);
        LinearLayout infoAchtung = findViewById(R.id.info);
        // Captures the locals titulo, desc, gif and video and passes them on under extras of the
        // same names. The countdown is paused first so it cannot run out while the detail screen
        // is in front.
        infoAchtung.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity9.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });
        // The default preferences hold the "voz" and "pito" switches, both defaulting to true.
        // Each handler reads them again when it runs, so a changed setting applies to the next
        // prompt.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //timer
        duration = Integer.parseInt("45"); // duration in seconds

        //banner code
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing below waits for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed IDs as test devices for every later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            // Only the monthly subscription flag decides whether the container is visible.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The banner load is posted whatever visibility was chosen above.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //play
        ImageView comenzar = findViewById(R.id.continuar);
        comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are cleared before the new timer is built, because its first tick
                // would otherwise cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                //CODE for TIMER
                countDownTimer.cancel();
                // The old timer is cancelled and replaced rather than restarted, because the new
                // one must begin from timeRemaining. Its tick and finish logic matches the first
                // timer's.
                countDownTimer = new CountDownTimer(timeRemaining, 100) { // time remaining instead of duration
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Progress is the remaining time as a share of the full duration. With
                        // duration 45 the divisor is 450, so 45000 ms gives 100 and 22500 ms gives
                        // 50. Because it divides by the full duration and not by timeRemaining,
                        // the bar carries on smoothly after a resume.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished; // update remaining time
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                //preferencias ON-OFF voz
                boolean vozPref = sharedPref.getBoolean("voz", true);
                // The resume prompt is spoken only when the voice switch is on.
                if (vozPref) {
                    String words = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(words);
                }


            }
        });

        //pause layout
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only stops the animation, speaks the prompt and raises isPaused. The
                // timer cancels itself at its next tick and leaves timeRemaining at the last
                // ticked value.
                gifImageView.stopAnimation();
                boolean vozPref;
                vozPref = sharedPref.getBoolean("voz", true);
                if (vozPref == true) {
                    String words = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(words);
                }
                isPaused = true;
            }
        });

        //anterior
        back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are raised before leaving, so a tick or finish still pending from
                // this timer cannot start a second navigation to Pause_15.
                isPaused = true;
                isCanceled = true;
                boolean vozPref;
                vozPref = sharedPref.getBoolean("voz", true);
                if (vozPref == true) {
                    String words = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(words);
                }
                // Going back opens Pause_9. The zero transition suppresses the animation, and
                // finish removes this screen so back navigation does not return to it.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //proximo click
        back = findViewById(R.id.right);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                //word
                boolean vozPref;
                vozPref = sharedPref.getBoolean("voz", true);
                if (vozPref == true) {
                    String words = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(words);
                }
                // Skipping forward follows the same path as a finished countdown: the
                // next-exercise prompt, then Pause_15.
                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //close
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown and the countdown paused. Dismissing the dialog does not
                // clear isPaused.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

        // Rotated 180 degrees, so the bar, which shrinks from 100 toward 0, is drawn mirrored.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Initialize the TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity9.this);

        // CODE for TIMER
        //countdown
        int durationInMillis = duration * 1000;

        // The first timer runs the full 45000 ms with 100 ms as its tick interval, so the label
        // and bar update about ten times a second.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }
                // Integer division floors the label, so 44999 ms shows 44.
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);
                timeRemaining = millisUntilFinished; // update remaining time
            }

            // A timer may still reach onFinish after a pause or cancel. The flag check stops it
            // from whistling, speaking or navigating.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background. mInterstitialAd stays null until onAdLoaded
        // and is set back to null on failure, and mostrarAnuncioInt relies on that null check.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The InterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Declared after onCreate but assigned there before any listener or lifecycle callback can use
     * it.
     */
    private GifImageView gifImageView;

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on return only if the user had not paused, so a screen left
        // paused by a dialog stays still until play is pressed.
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
        // The superclass is not called, so back never finishes the screen directly. It opens the
        // confirm dialog and pauses the countdown instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the close confirmation as soon as it is constructed, and no reference to it
     * is kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so pressing back dismisses the dialog and leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button exit = dialog.findViewById(R.id.buttonSalir);
            Button continueBtn = dialog.findViewById(R.id.buttonContinuar);
            // Close and continue only dismiss. Neither clears isPaused, so the user must press
            // play to resume the countdown.
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Leaving starts Clase5Nivel3Entreno7, shows the interstitial only when the
                    // monthly flag is false, marks the run cancelled and finishes this screen.
                    Intent thisIntent = new Intent(getApplicationContext(), Clase5Nivel3Entreno7.class);
                    startActivity(thisIntent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) != true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            continueBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //cuenta regresiva
    private void onCountdownFinish() {
        // Reached only from a timer's onFinish when neither flag is set, so the bar is cleared
        // once per completed countdown.
        progressBar.setProgress(0);
        //sonido begin or end
        boolean pitoPref = sharedPref.getBoolean("pito", true);
        if (pitoPref) {
            SoundPool.playWhistle(this.getApplicationContext());
        }
        //siguiente pagina words
        boolean vozPref = sharedPref.getBoolean("voz", true);
        if (vozPref) {
            String words = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(words);
        }
        //siguiente pagina
        Intent intent = new Intent(this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity. adView stays null until the posted
        // loadBanner has run, hence the checks.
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

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Raising isCanceled keeps a timer that outlives the activity from ending in a navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * The {@link AdView} to be shown.
     */
    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * The ad unit ID for the banner ad.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    private InterstitialAd mInterstitialAd;

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // A new AdView replaces whatever the container holds, so another call does not stack
        // banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // Before layout the container width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0) adWidthPixels = widthPixels;

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392 after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner for orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    private void mostrarAnuncioInt() {
        // Shown only to users without the monthly flag and only once an ad has loaded. Otherwise
        // nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

}

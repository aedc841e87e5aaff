/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise
 * animation, counts down 40 seconds on a text label and a progress bar, and then opens the next
 * rest screen. The flags isPaused and isCanceled are shared by every button, lifecycle callback
 * and timer callback: setting either one makes the running timer cancel itself on its next tick
 * and makes onFinish do nothing. Resuming builds a fresh timer from the last recorded
 * timeRemaining. Spoken cues and a whistle depend on user toggles in the default preferences,
 * while subscription flags in a separate preference file decide whether banner and interstitial
 * ads appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Length of the exercise in seconds. The countdown length and the progress-bar scale are both
     * derived from it.
     */
    private int duration;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Stays null until near the end of onCreate, but click listeners that use it cannot run before
     * onCreate returns.
     */
    private TTSManager ttsManager = null;
    String ejercicioGif, ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioNext;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, as of the last tick that ran while neither paused nor canceled.
     * Continuing restarts the countdown from this value.
     */
    private long timeRemaining = 0;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Name of the preference file that holds subscription flags, kept apart from the default
     * preferences that hold the sound toggles.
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
     * Returns false when the key has never been stored, so a user with no recorded subscription is
     * treated as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit(), so the flag is written synchronously before the method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the animation and sets isPaused, so the next timer tick cancels the
                // countdown while the info dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno5(MainActivity9.this);
            }
        });

        // Info Ejercicio
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        // Video identifier forwarded as-is to the detail screen under the "video" key.
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView imageView001 = findViewById(R.id.image);
        imageView001.setImageResource(R.drawable.clases_b_05);
        TextView textView01 = findViewById(R.id.titulo);
        textView01.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the animated image named by the Gifs entry into the GifImageView.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);

        LinearLayout buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail screen with the title, description, image and video under the
                // keys "titulo", "desc", "gif" and "video". Setting isPaused first cancels the
                // countdown, and onStart will not restart the animation when the user returns.
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Default preferences hold the "voz" (spoken cues) and "pito" (whistle) toggles, and both
        // default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String time = "40";
        // Exercise length is fixed at 40 seconds.
        duration = Integer.parseInt(time);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Create the initialization listener.
        OnInitializationCompleteListener listener =
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                };
        // Initialization completion is not acted on because the listener body is empty.
        MobileAds.initialize(
                this,
                listener);
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Comprobar si se completó la suscripción mensual
        boolean removeAd = MainActivity9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // With the monthly subscription flag set, the banner container is hidden. loadBanner is
        // still posted either way.
        if (removeAd) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes from the remaining time of the last valid tick. Both flags are cleared
                // first so the new timer's ticks are not cancelled immediately.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long remainingTime = timeRemaining;
                // Cancels any previous timer so that only one countdown drives the label and bar.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisRemaining) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisRemaining / 1000));

                            // Scales remaining milliseconds to a 0–100 range: with duration 40 the
                            // divisor is 400, so 30000 ms left gives a progress of 75 and 40000 ms
                            // gives 100.
                            int progress = (int) (millisRemaining / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisRemaining;
                        } else {
                            // A pause or cancel is detected only at the next tick; the timer stops
                            // itself there, and timeRemaining keeps the last unpaused value.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against a finish that arrives after the user paused or left, so
                        // no whistle, cue or screen change happens then.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_weiter);
                    // Speaks the resume cue only when the voice toggle is on.
                    ttsManager.initQueue(sonido);
                }
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sonido);
                }
                // The flag is set after the cue is queued, and the running timer stops itself on
                // its next tick.
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags stops the current timer and keeps a late onFinish from also
                // launching a rest screen after this activity has finished.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.pausa);
                    String ejer = ejercicioName;
                    ttsManager.initQueue(sonido + ejer);
                }
                // Going back opens the rest screen Pause_9, announced with the current exercise
                // name. Going forward, below, opens Pause_10 with the next exercise name.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishing removes this exercise from the back stack, so the rest screen does not
                // return here with Back.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.pausa);
                    String ejer = ejercicioNext;
                    ttsManager.initQueue(sonido + ejer);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Dialog Cerrar Rutina
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses the workout; the routine is left only through the dialog's exit
                // button.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a plain-text store link through the system chooser, after pausing the
                // countdown.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(MainActivity9.this);

        // 40 × 1000 = 40000 ms. The int product is widened to long, which cannot overflow at this
        // size.
        long milisLong = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milisLong, 100) {
            @Override
            public void onTick(long millisRemaining) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisRemaining / 1000));

                    int progress = (int) (millisRemaining / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisRemaining;
                } else {
                    cancel();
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
        // Starts the first countdown as soon as the screen is created.
        countDownTimer.start();

        // Interstitial Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial in the background. mInterstitialAd stays null until onAdLoaded
        // runs and is reset to null on failure, which mostrarAnuncioInt checks.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Acciones al iniciar la actividad
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Acciones al detener la actividad
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with the close-routine dialog and pauses. super is not
        // called, so Back alone never finishes the activity.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only on an unpaused, uncanceled finish. It zeroes the bar, plays the whistle and speaks
     * the next exercise name if their toggles allow, then moves to Pause_10 without a transition
     * animation.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String sonido = getResources().getString(R.string.pausa);
            String ejer = ejercicioNext;
            ttsManager.initQueue(sonido + ejer);
        }
        startActivity(new Intent(MainActivity9.this, Pause_10.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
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
        // Marks the countdown canceled so that ticks or a finish still queued after destruction do
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Obtener el tamaño del banner publicitario y cargar el anuncio.
     */
    private void loadBanner() {

        // Crear un nuevo AdView que sustituye al anterior.
        adView = new AdView(this);
        // Each call builds a new AdView and replaces whatever the container held.
        adView.setAdUnitId(AD_UNIT_ID);

        // Reemplazar ad container con the new AdView
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Comenzar a cargar el anuncio
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the container width in pixels. A GONE container also reports 0 here.
        float adWidthPixels = adContainerView.getWidth();

        // Si el contenedor aún no tiene anchura (sin layout todavía),
        // se usa el ancho de la pantalla.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units for the adaptive size: for example 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Holds the loaded interstitial, or null until loading succeeds or after it fails.
     */
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Comprobar si se completó la suscripción mensual
        boolean removeAd = MainActivity9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // The ad is shown only when the monthly subscription flag is unset and an ad has finished
        // loading; otherwise nothing happens.
        if (!removeAd) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    private class DialogCerrarRutina {
        /**
         * The constructor builds, wires and shows the dialog immediately. Callers discard the
         * object, and the dialog lives on through its window.
         */
        private DialogCerrarRutina(Context activity) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View btnCerrar) {
                    dialog.dismiss();
                }
            });
            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View btnSalir) {
                    dialog.dismiss();
                    // Closes this task's activities down to this affinity, then opens the
                    // routine's overview screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno5.class));
                    boolean removeAd = MainActivity9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if (removeAd) {
                        if (MainActivity9.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            MainActivity9.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // For unsubscribed users, the interstitial is shown as the routine is
                        // exited.
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown canceled so a pending finish cannot open a rest screen
                    // after the exit.
                    isCanceled = true;
                }
            });
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View btnContinuar) {
                    // Only dismisses the dialog; the workout stays paused until the continue
                    // button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

/*
 * Runs a 45-second get-ready countdown before the next exercise, with a rotated progress bar, a
 * seconds label, the exercise GIF and optional whistle and spoken cues. Every timer and click
 * handler shares two flags, isPaused and isCanceled. Handlers raise them so the running timer
 * cancels itself on its next tick. The continue button clears them and starts a new timer from the
 * last recorded timeRemaining. A timer that finishes undisturbed plays the cues and opens
 * MainActivity10; the arrow buttons skip backward or forward at once. Subscription flags in a
 * private preference file decide whether the banner container is visible and whether an
 * interstitial appears when the routine is left.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set once in onCreate. ejercicio0Name is spoken when the left arrow leads to MainActivity9;
     * ejercicioName is the title and the cue for finishing or moving forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Read by each running timer on every tick. Setting either flag true makes that timer cancel
     * itself within about 100 ms.
     */
    private boolean isPaused = false;
    /**
     * Raised by the arrows, the exit dialog and onDestroy, so a timer still alive cannot navigate
     * from onFinish. The continue button clears it along with isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current timer so continue can cancel it before creating its replacement.
     */
    private CountDownTimer countDownTimer;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // ------------------- Admob ---------------------------------

    private static final String TAG = "MyActivity";
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     * mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;

    // ----------------------------------- Subscription --------------------------------

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Subscription flags live in PREF_FILE, apart from the default
     * preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit() writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    /**
     * The last millisUntilFinished seen by an unpaused timer; continue restarts from it. It stays
     * 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown freezes while the info dialog is open. Closing the dialog does not
                // restart it; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno15(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Copied into effectively final locals so the anonymous listener can capture them.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public void onClick(View v){

                gifImageView.stopAnimation();

                isPaused = true;

                // DetailActCls reads the four extras under these keys. On return, onStart sees
                // isPaused and leaves the GIF still, so the countdown stays paused until continue
                // is pressed.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // -------------------------- Admob ----------------------------------------

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(Pause_10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; monthly subscribers get the container hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container is attached, so getAdSize has a better
        // chance of reading a measured width. It falls back to the screen width if the width is
        // still 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

    // ------------------------ Cronometro --------------------------------------------------

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duration is in seconds; 45 gives millisInFuture = 45000 below.
        duration = Integer.parseInt("45");
        progressBar = findViewById(R.id.progressBar);
        // A 180° rotation makes the bar drain in the direction opposite to its normal fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialised before the timer starts, because onFinish and several buttons queue speech
        // through it.
        ttsManager.init(this);

        // The int product 45 * 1000 = 45000 is widened to long.
        long millisInFuture = duration * 1000;

        // Ticks every 100 ms, so a raised flag stops the countdown within about one tick.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor duration * 10 is 450, so progress = ms / 450: 45000 gives 100,
                    // 22500 gives 50 and 449 gives 0. The scale stays 0 to 100 for any duration.
                    // The label uses whole seconds, so 44999 ms shows "44".
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside onTick stops this timer. timeRemaining keeps the
                    // value from the last unpaused tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against flags raised after the last tick, so a paused or abandoned
                // countdown plays no cues and opens no screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // "pito" and "voz" default to true when unset, so the whistle and speech are on
                // until turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String movimiento = ejercicioName;
                    ttsManager.initQueue(movimiento);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it with the same affinity,
                // so back from MainActivity10 does not return to this pause screen.
                finishAffinity();
            }
        }.start();

    // ------------------- Click listeners ------------------------


        ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor. The countdown pauses here, and
                // choosing to stay in the dialog only dismisses it, so the countdown resumes only
                // through the continue button.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // A plain-text ACTION_SEND goes through a chooser; the countdown stays paused
                // while the user is away.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The resume cue is queued before the new timer starts.
                if (sharedPref.getBoolean("voz", true)) {
                    String movimiento = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(movimiento);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Example: paused at 20000 ms, the new timer runs 20 s. Its first tick shows
                // progress 20000 / 450 = 44, carrying on the old bar rather than refilling it,
                // because duration is unchanged.
                long millisInFuture = timeRemaining;

                // If continue is pressed while the countdown is already running, cancelling first
                // leaves a single timer driving the views and reaching onFinish.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, including the flag checks.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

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

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String movimiento = ejercicioName;
                            ttsManager.initQueue(movimiento);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // No direct cancel here: the running timer sees the flag on its next tick and
                // cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String movimiento = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(movimiento);
                }
            }
        });

        ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised so the timer stops and its onFinish cannot also start an
                // activity. finish(), unlike finishAffinity, leaves earlier activities in the back
                // stack.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String movimiento = ejercicio0Name;
                    ttsManager.initQueue(movimiento);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the rest of the countdown and goes to the same MainActivity10 a normal
                // finish opens, but without the whistle and using finish() instead of
                // finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String movimiento = ejercicioName;
                    ttsManager.initQueue(movimiento);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


    // ------------------------ Admob ----------------------------------

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial loads in the background at startup so it may be ready when the user
        // leaves through the exit dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial's ad unit comes from a string resource, while the banner uses the
        // AD_UNIT_ID constant.
        InterstitialAd.load(this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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

    // -------------------------------- Fin --------------------------------------------

    };

    //ejecuta el GIF el ejercicio

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning to a paused screen, for example from DetailActCls or
        // the share chooser.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //detiene el GIF al salir del ejercicio

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //quita la posibilidad de salir de la actividad al clickar el btn back

    @Override
    public void onBackPressed() {

        // Back opens the exit-confirmation dialog instead of leaving, and the countdown pauses
        // meanwhile.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina( Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //cuadro de dialogo para cerrar la actividad

    private class DialogCerrarRutina {
        /**
         * Builds and shows the confirmation dialog. The close icon and buttonContinuar only
         * dismiss it; buttonSalir leaves the routine.
         */
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView botonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            botonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Order of steps: finishAffinity clears the routine's screens, then
                    // Clase6Nivel1Entreno15 is started, then non-monthly users may get the
                    // interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno15.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {  // inApp activado
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {  // Admob
                        mostrarAnuncioInt();
                    }

                    // The timer already stopped through isPaused. This flag keeps any later
                    // onFinish from navigating.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has loaded. Otherwise
     * it does nothing and does not try to load again.
     */
    private void mostrarAnuncioInt() {

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        } else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // -------------- Admob ----------------------------

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {

        // adView stays null until loadBanner runs, hence the null checks in onPause, onResume and
        // onDestroy.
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
        // If a timer is still running, its next tick cancels it and its onFinish returns early, so
        // a destroyed activity never opens MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {

        // Each call creates a new AdView; removeAllViews clears any earlier one from the container
        // first.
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
     * Determine the ad size.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels, which is 0 before the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the size API. Example: 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    
}

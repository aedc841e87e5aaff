/*
 * Runs the rest screen before an exercise in a suspension workout: it shows the next exercise's
 * title and animated GIF, counts down 45 seconds, and then opens MainActivity4. The pause, info,
 * share, close and back actions only raise the isPaused or isCanceled flags, and the running
 * CountDownTimer sees those flags on its next tick and cancels itself. Continuing builds a fresh
 * timer from the last stored timeRemaining, with the same tick and finish logic as the first one.
 * A subscription flag read from the "MyPrfTRX" preferences decides whether the banner container is
 * visible and whether the interstitial ad may be shown when the routine is closed. Voice and
 * whistle cues depend on the "voz" and "pito" keys in the default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {
    /**
     * Name of the preferences file that holds the subscription flags, separate from the default
     * shared preferences that hold the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the subscription preferences file in private mode and returns a new editor, so each
     * caller edits a fresh editor of its own.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Pause_4.PREF_FILE,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return editor;
    }

    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Pause_4.PREF_FILE, 0); // 0 - for private mode
        return pref;
    }

    /**
     * Returns false when the key has never been saved, so a user with no stored subscription is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item,false);
    }

    /**
     * Uses commit, which writes synchronously, so the value is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String item , boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, value).commit();
    }

    // Duración del ejercicio
    private int duration;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Set by every pause-like action and cleared only by the continue button. Ticks cancel the
     * timer while it is true, and onStart will not restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good (previous, next, exit or destroy). Like isPaused,
     * it makes the next tick cancel and makes onFinish return early.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused. It is the starting length of the
     * timer that the continue button builds.
     */
    private long timeRemaining = 0;
    private TTSManager ttsManager = null;
    /**
     * Stays null until the interstitial load succeeds, and is reset to null if loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Name of the previous exercise. The previous button speaks it before opening MainActivity3.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation never recreates the activity and restarts
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Raises isPaused before the dialog opens, so the countdown stops on its next tick
                // and waits until continue is pressed.
                new DialogInfoClases6Nivel1Entreno6(Pause_4.this);
            }
        });

        // The next exercise's name, description, GIF and video id are fixed here. They feed the
        // title, the info screen extras and the spoken cue when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.trx_17);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF source into the GifImageView asynchronously.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercises icon with the red colour resource using SRC_IN, so only the icon's
        // shape is coloured.
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Defines variables for intent
        String exgif = ejercicioGif;
        // Copied into local variables so the anonymous click listener below can capture them.
        String exname = ejercicioName;
        String exdesc = ejercicioDesc;
        String exvideo = ejercicioVideo;

        // Click intent Ejercicio info
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                //Intent Info
                Intent intencion = new Intent(Pause_4.this, DetailActCls.class);
                // DetailActCls reads these four extra keys, so renaming one here breaks that
                // screen.
                intencion.putExtra("titulo", exname);
                intencion.putExtra("desc", exdesc);
                intencion.putExtra("gif", exgif);
                intencion.putExtra("video", exvideo);
                startActivity(intencion);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device, so ad requests from it get test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner area only when the monthly subscription flag is true. A missing key
        // counts as not subscribed.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
                        // Runs after the container has been laid out, so getAdSize can read its
                        // real width instead of zero.
                        loadBanner();
                    }
                });

        // ---- Countdown Start ---- //
        TextView descanso = (TextView) findViewById(R.id.textPausa);
        descanso.setText(R.string.preparate);

        // Sound settings live in the default preferences. Both "pito" (whistle) and "voz" (voice)
        // default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_4.this);

        // Duración del ejercicio
        String durationString = "45";
        // Rest length in seconds. It sets the timer length and the progress divisor, duration *
        // 10.
        duration = Integer.parseInt(durationString);

        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar is drawn mirrored relative to its normal fill direction.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        // initialize text-to-speech manager
        ttsManager = new TTSManager();
        // The TTS engine is set up early so it is ready by the time the first spoken cue is
        // queued.
        ttsManager.init(Pause_4.this);

        // initialize countdown timer
        long millisInFuture = duration * 1000L;
        long countDownInterval = 100; // 0.1 second

        // First timer: 45 seconds (45000 ms, computed as a long) ticking every 100 ms. The seconds
        // label truncates, so 44999 ms shows 44.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval){
            @Override
            public void onTick(long millisUntilFinished) {
                // The pausing buttons never stop the timer directly. They only set isPaused or
                // isCanceled, and the next tick sees the flag and cancels. So timeRemaining keeps
                // the value from the last live tick, at most one interval (100 ms) older than the
                // tap. Progress is millisUntilFinished / (duration * 10). With 45 s the divisor is
                // 450, so 45000 ms gives 100, 22500 ms gives 50 and 449 ms gives 0.
                if (!isPaused && !isCanceled) {
                    // Display how many seconds left in text view
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Update progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Store current time remaining
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer cancelled by a flag must not navigate away. Without this guard, a finish
                // arriving after pause or exit would still open the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the user has turned off "pito".
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)) {
                    String textToSpeak = ejercicioName;
                    // Announces the upcoming exercise by name as the rest ends.
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);
                // Opens the exercise screen with no transition animation. finishAffinity then
                // closes this activity and the ones below it in the task.
                Intent Ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(Ejercicios);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };

        // The timer starts straight away, so the countdown begins as soon as the screen is
        // created.
        countDownTimer.start();

        // Cerrar ejercicio
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog decides between exiting and continuing. Meanwhile isPaused stops the
                // countdown.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses first, because the share chooser puts this screen in the background.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Say "Weiter"
                if (sharedPref.getBoolean("voz",true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);;
                    ttsManager.initQueue(textToSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Reads the field before cancel, taking the value left by the last unpaused tick.
                long timeRemaining = Pause_4.this.timeRemaining;

                // Cancels the previous timer, so tapping continue while the countdown is still
                // running does not leave two timers updating the same views.
                countDownTimer.cancel();
                // Replacement timer for only the remaining time. Progress still divides by
                // duration * 10, so the bar resumes where it stopped: 30000 ms left gives 30000 /
                // 450 = 66.
                countDownTimer = new CountDownTimer(timeRemaining, countDownInterval){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Display how many seconds left in text view
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Update progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Store current time remaining
                            Pause_4.this.timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Same guard as the first timer. A later pause or exit keeps this finish
                        // from navigating.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent Ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(Ejercicios);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag and the GIF change here. The timer cancels itself on its next
                // tick, and continue builds a new one.
                isPaused = true;
                // Pause
                if (sharedPref.getBoolean("voz",true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);;
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });

        // Anterior
        ImageView anterior = (ImageView) findViewById(R.id.left);
        anterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets both flags, so this timer can neither tick on nor fire onFinish while the
                // previous exercise opens.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }
                Intent Ejercicios = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(Ejercicios);
                overridePendingTransition(0, 0);
                // Unlike onFinish, which uses finishAffinity, this closes only this activity.
                finish();
            }
        });

        // Siguiente
        ImageView siguiente = (ImageView) findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }
                Intent Ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(Ejercicios);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // ---- Ad Config ---- //
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialize a new interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Preloads the interstitial when the screen opens, so it can be shown at once if the user
        // exits the routine.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field makes mostrarAnuncioInt skip showing when no ad is
                        // available.
                        mInterstitialAd = null;
                    }

                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the screen returns only if the countdown is not paused. After info
        // or share, the GIF stays still until continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is no longer visible.
        gifImageView.stopAnimation();
    }

    // Back Button
    @Override
    public void onBackPressed() {
        // Back does not leave directly. It opens the exit dialog and pauses the countdown.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation dialog when constructed. The close and continue
     * buttons only dismiss it, and exit leaves the routine.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap can also dismiss the dialog. Every dismissal path leaves the
            // countdown paused until continue is pressed.
            dialog.setCancelable(true);

            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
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
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this activity and the ones below it in the task, then opens the class
                    // screen Clase6Nivel1Entreno6.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno6.class));

                    // The interstitial is shown only when the monthly flag is false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {}
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown as cancelled, so a later tick cancels it and onFinish
                    // cannot open the next exercise.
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
     * Shows the interstitial only for a user without the monthly flag, and only after the ad has
     * loaded.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background. onResume resumes it.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Raises the cancel flag before destruction, so a tick still pending cancels the timer and
        // onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load banner ad. */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        // The banner uses the unit id constant, while the interstitial reads its id from
        // resources.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new AdView, so only one banner is ever in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // [Start configure banner ad]
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // [END configure banner ad]

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width in pixels. It is zero if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container reports zero.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an adaptive anchored banner size for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

/*
 * Runs one timed step of a workout sequence in a portrait activity. It shows the exercise title
 * and animation, then counts down 50 seconds in a text label and a flipped progress bar. When the
 * countdown ends it may whistle and speak the next name, depending on preferences, then opens
 * MainActivity10 and clears the task. The flags isPaused and isCanceled are the link between the
 * buttons and the timer: setting either one makes the next tick cancel the timer and makes
 * onFinish do nothing. timeRemaining, saved on every tick, lets the continue button start a fresh
 * timer from where the old one stopped. The left and right buttons jump to the neighbouring
 * screens, while close and back ask for confirmation. A banner and an interstitial are loaded, and
 * the subscription flag in preferences decides whether they are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Used only to tag the log line that records the ads SDK version.
     */
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * The step length in seconds. It sets the total milliseconds and also the progress divisor, so
     * both timers scale against the full length even after a resume.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    /**
     * Stays null until the load callback delivers an ad, and mostrarAnuncioInt skips showing while
     * it is null.
     */
    private InterstitialAd mInterstitialAd; //función para insertar anuncios intersticiales

    /**
     * Created and initialised in onCreate, then used for every spoken prompt on this screen.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, tutorial, share and close actions and cleared only by the continue
     * button. While it is true, ticks cancel the timer and onFinish returns early.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit or destroy) so that a timer still pending can
     * never launch the next activity.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time the continue button resumes the countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick, kept for resuming. It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    /**
     * Filled once in onCreate. ejercicio0Name is spoken when stepping back, and ejercicioName is
     * spoken when moving forward or when time runs out.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private FrameLayout adContainerView;
    private AdView adView;

    // Preference object to get and set sharesPreference values.
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * To get SharesPreference object.
     * @return : SharedPreferences object
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * To get SharesPreference Editor object.
     * @return : Editor object
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call returns a new editor on the same private file.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Read subscribed item value from pref
    public boolean getSubscribeItemValueFromPref(String KEY) {
        SharedPreferences pref = getPreferenceObject();
        // The default of false means a key that was never written reads as not subscribed.
        return pref.getBoolean(KEY, false);
    }

    // Save subscribed item value to pref
    public void saveSubscribeItemValueToPref(String KEY, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.putBoolean(KEY, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the activity to portrait keeps the layout fixed for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be inflated before any findViewById in this method.
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClase = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the animation and setting isPaused halts the countdown at its next
                // tick. The info dialog never resumes it; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases7Nivel3(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        // Passed unchanged to the detail screen as the "video" extra.
        ejercicioVideo = "zo6UENcKIsg";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the animation asynchronously into the view. onStart starts the animation
        // unless the screen is paused.
        Glide.with(Pause_10.this).load(ejercicioGif).into(gifImageView); // Glide

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's alpha and replaces its colour with red, marking this step's
        // entry in the progress row.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        ImageView image_tutorial = (ImageView) findViewById(R.id.image);
        image_tutorial.setImageResource(R.drawable.clases_b_07);

        // These copies are effectively final locals, so the anonymous listener below can capture
        // them.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout tarjeta_tutorial = (LinearLayout) findViewById(R.id.info);
        tarjeta_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before opening the detail screen means that, on return, onStart sees
                // isPaused and keeps the animation still, and the timer waits for the continue
                // button.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK and set the test devices.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // This configuration applies to the banner and interstitial requests made later in this
        // method.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag only toggles visibility; loadBanner is still posted either way.
        // When the container is GONE its width reads 0, so getAdSize falls back to the screen
        // width.
        boolean ispro = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(ispro) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        TextView textViewPausa = (TextView) findViewById(R.id.textPausa);
        textViewPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is 50 seconds, which gives a total of 50000 ms below.
        duration = Integer.parseInt("50");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes its fill shrink toward the opposite edge as the
        // progress value drops.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Casting to long before multiplying keeps large second counts from overflowing an int.
        // Here 50 * 1000 = 50000.
        final long durationInMillis = duration * (long) 1000;

        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Check if timer is paused or cancelled

                if (isPaused || isCanceled) {
                    // The pause actions only set flags; the running timer stops itself here on the
                    // first tick that sees them.
                    cancel();
                } else {
                    // Integer division shows whole seconds, so 49950 ms displays as 49.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 500, which gives a 0–100 scale: 50000 → 100
                    // and 25000 → 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved so that the continue button can restart from exactly this point.
                    timeRemaining = millisUntilFinished; // Store the remaining time
                }
            }

            public void onFinish() {
                // After a pause or a jump to another screen, the finish must not also whistle,
                // speak or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true when the user has never changed them.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the ones below it in the task, so back
                // from MainActivity10 cannot return to a dead countdown.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the dialog and the pause flag are set on the UI thread, so the timer is
                // stopped whichever comes first.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The shared link is built from this fixed package name.
                final String appPackageName = "com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the target app; the countdown stays paused while
                // they do.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume prompt is spoken only when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, otherwise its first tick
                // would cancel it.
                isPaused = false;
                isCanceled = false;

                // Reuse timeRemaining in the CountDownTimer
                countDownTimer.cancel();
                // The old timer is cancelled first so that two timers never drive the same views.
                // The new one counts from timeRemaining, but progress still divides by the full
                // length: resuming at 30000 ms shows 60.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Check if timer is paused or cancelled

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Store the remaining time
                        }
                    }

                    // Same completion path as the first timer, guarded the same way.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        // Add a click listener to the pause button
        ImageView pauseButton = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag. The timer cancels on its next tick, and timeRemaining keeps
        // that tick's value for resuming.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the timer and turns its onFinish into a no-op before
                // the activity leaves. finish() closes only this screen, not the activities below
                // it.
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
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips ahead to the same screen the timer would open, without waiting for the
                // countdown.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent2 = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent2);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //inicializa los anuncios
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // This request loads the interstitial that mostrarAnuncioInt may show when the user exits.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Prepare the load callback and request;

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    // The ad arrives asynchronously; until this runs, mInterstitialAd stays null
                    // and exiting shows nothing.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail or share screens while paused keeps the animation still,
        // matching the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the screen is hidden; onStart decides whether to restart
        // it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the confirmation dialog
        // decides.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run.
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
        // Setting isCanceled makes any later tick cancel the timer and keeps onFinish from
        // navigating after destruction.
        isCanceled = true;
        super.onDestroy();
    }



    /**
     * Runs from the post in onCreate so that the container has been laid out. Clearing the
     * container first keeps repeated calls from stacking banners.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, from the container's laid-out width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    /**
     * Determine the adaptive ad size and return the corresponding AdSize object.
     *
     * @return The AdSize object to use to load the banner ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;

        // We wait until the layout takes place before using the width of the ad container view.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means the container is not laid out or is GONE. For example, a 1080 px
            // screen at density 2.625 then gives 411 dp.
            adWidthPixels = widthPixels;
        }

        // The cast truncates toward zero, turning pixels into whole density-independent units.
        adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size whose height suits the current orientation for that
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // A subscriber never sees the interstitial. Otherwise it is shown only if one has finished
        // loading, and nothing happens if it has not.
        boolean isMonthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if (isMonthlySubscribed) {
            return;
        } else {
            if (mInterstitialAd != null) {
                // Show the ad.
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    /**
     * A non-static inner class, so its buttons can call this activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background leaves only the layout's own background visible.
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
                    dialog.dismiss();
                    // finishAffinity only schedules the finishing, so the lines after it still
                    // run: the class screen starts, the interstitial may show, and the timer is
                    // disarmed.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase7ActivityNivel_3.class));
                    if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        mostrarAnuncioInt();
                    }
                    // Without this flag, a timer resumed elsewhere could still reach onFinish and
                    // open MainActivity10 after the user exits.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves the countdown paused, since opening this dialog set
                    // isPaused; only the continue button restarts it.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

/*
 * Runs a 60-second rest countdown between two workout exercises. It shows the title and animated
 * GIF of the exercise that is announced when the countdown ends, then opens the next exercise
 * screen. One timer updates a seconds label and a progress bar. The isPaused and isCanceled flags,
 * shared by every click handler, stop that timer, and the continue button builds a new one from
 * the last recorded remaining time. Arrow buttons jump to the previous or next exercise screen.
 * Close and back open a confirmation dialog that can leave to the workout's entry screen and show
 * an interstitial to users without the monthly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {

    /**
     * Stays null until the load callback delivers an ad, and is reset to null if loading fails, so
     * mostrarAnuncioInt can simply skip showing it.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    /**
     * Rest length in seconds; it sets the timer's total and is also the divisor that turns
     * remaining milliseconds into progress.
     */
    private int duration;
    private ProgressBar progressBar;
    /**
     * ejercicio0Name is only spoken when moving back to the previous screen; the other four are
     * handed to the detail screen as intent extras.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TextView textView;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown while the user may still resume, and is cleared only by the
     * continue button; isCanceled marks that the screen is being left or destroyed.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced by a fresh instance each time the continue button is pressed, so handlers must
     * always go through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by an unpaused tick, in milliseconds; resuming restarts from this
     * value.
     */
    private long timeRemaining = 0;

    /**
     * Subscription flags live in this named file, while the sound and voice switches are read from
     * the default shared preferences.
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

    public boolean getSubscribeItemValueFromPref(String value) {
        // An absent key counts as not subscribed.
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its success result is discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the next timer tick cancel the
                // countdown, so the rest time does not run while the info dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno5 dialog = new DialogInfoClases6Nivel2Entreno5(Pause_4.this);
            }
        });

        //Ejercicio 0
        ejercicio0Name = this.getResources().getString(R.string.trx_02);

        //Ejercicio 1
        ejercicioName = this.getResources().getString(R.string.trx_01);
        ejercicioDesc = this.getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        // The detail-screen listener captures these final locals rather than reading the fields
        // when it is clicked.
        final String titulo_intent = ejercicioName;
        final String desc_intent = ejercicioDesc;
        final String gif_intent = ejercicioGif;
        final String video_intent = ejercicioVideo;
        LinearLayout exerInfo = (LinearLayout) findViewById(R.id.info);
        exerInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The countdown stays paused after returning from the detail screen, and onStart
                // will not restart the GIF; only the continue button resumes both.
                isPaused = true;
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titulo_intent);
                intent.putExtra("desc", desc_intent);
                intent.putExtra("gif", gif_intent);
                intent.putExtra("video", video_intent);
                startActivity(intent);
            }
        });

        String version = MobileAds.getVersion();
        Log.d(TAG, "Google Mobile Ads SDK Version: " + version);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Users with the monthly flag get a hidden container, although the banner is still loaded
        // into it below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView texto = (TextView) findViewById(R.id.textPausa);
        texto.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("60");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn rotated by 180 degrees, mirroring the direction in which it empties.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_4.this);

        // Built with duration * 1000L, which is 60000 for a duration of 60, and 100 as the second
        // argument; the L suffix keeps the product in long arithmetic.
        countDownTimer = new CountDownTimer(duration * 1000L, 100) {

            public void onTick(long millisUntilFinished) {
                // Both flags are checked on every tick, so a pause or navigation takes effect
                // within one tick.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 59999 ms shows 59, and the label reads 0 during
                    // the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 600, so 60000 ms gives 100, 30000 gives 50
                    // and 599 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Recorded only on unpaused ticks, so it holds the value shown when the pause
                    // began.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick is how a pause actually stops this timer.
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or abandoned rest must not open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice are both on unless the user stored false under these
                // keys.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the exercise whose title this screen shows.
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones beneath it in the task, so back
                // from the next screen cannot return to this rest.
                finishAffinity();

            }
        }.start();

        ImageView closeView = (ImageView) findViewById(R.id.buttonClose);
        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog constructor shows the dialog itself; the countdown is paused while it
                // is open.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareView = (ImageView) findViewById(R.id.buttonShare);
        shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // The share text goes through a chooser, so the user picks the target app each
                // time.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuarView = (ImageView) findViewById(R.id.continuar);
        continuarView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks a resume cue before the timer restarts, when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(toSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The time is copied before cancel so the new timer starts from the last recorded
                // value; for example, 25000 ms resumes at label 25 and progress 41.
                long time = timeRemaining;
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer. Progress still divides by
                // duration * 10, so the bar continues from its old level instead of refilling.
                countDownTimer = new CountDownTimer(time, 100) {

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
                        // Pausing again makes this timer cancel itself on its next tick, and
                        // continue then builds yet another timer.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();
            }
        });

        ImageView pausaView = (ImageView) findViewById(R.id.pausa);
        pausaView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The GIF stops and the next tick cancels the timer; the remaining time is kept in
                // timeRemaining for continue.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
            }
        });


        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes any pending tick or finish of the running timer do
                // nothing after this screen is left.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicio0Name;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer's finish, only this activity is finished here, leaving earlier
                // activities in the task.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested up front so it is ready if the user exits through the
        // close dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field on failure keeps mostrarAnuncioInt from calling show on a
                // missing ad.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to a paused screen keeps the GIF still until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped whenever the screen leaves view, whatever the pause state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never leaves directly; it pauses and asks for
        // confirmation.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation dialog from its constructor; the instance itself is
     * never kept.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back only dismisses the dialog, and the countdown stays
            // paused.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeDialog = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            closeDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this task's activities before starting the workout's entry screen, so
                    // the exercise screens are not left beneath it.
                    Pause_4.this.finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno5.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // The interstitial is shown only when the monthly flag is false, and only
                        // if an ad has loaded.
                        mostrarAnuncioInt();
                    }
                    // Marks the rest as abandoned so no timer callback opens the next exercise
                    // afterwards.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing leaves isPaused set; the countdown resumes only through the
                    // continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the banner along with the activity stops its background work while the
            // screen is hidden.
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
        // Setting isCanceled makes any timer still running stop at its next tick instead of
        // starting the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // Subscribers with the monthly flag never see the interstitial.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                // Only shown when a load has succeeded.
                mInterstitialAd.show(this);
            }
        }
    }
}

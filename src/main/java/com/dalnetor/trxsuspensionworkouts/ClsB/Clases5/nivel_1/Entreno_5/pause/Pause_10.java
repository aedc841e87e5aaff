/*
 * Shows a countdown screen between MainActivity9 and MainActivity10: a 60-second timer with a
 * reversed progress bar, the GIF and title of the coming exercise, and controls to pause, resume,
 * skip back or forward, share, open details and leave. One CountDownTimer drives the screen. The
 * isPaused and isCanceled flags, shared by every click handler and lifecycle method, make the next
 * tick cancel that timer, and resuming builds a new timer from timeRemaining. When time runs out,
 * the screen can whistle and speak the next name, then opens MainActivity10 and clears the task. A
 * banner and an interstitial are shown unless a monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {
    /**
     * ejercicio0Name is spoken when skipping back. ejercicioName is shown as the title, passed to
     * the details screen, and spoken when moving on or when time runs out.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private SharedPreferences sharedPref;
    private int duration;
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * isPaused freezes the countdown at its next tick but allows resume. isCanceled marks the
     * screen as being left, so a late tick or finish does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick; resume restarts from it. It starts at 0 and
     * only onTick changes it.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    /**
     * Reads the PREF_FILE file in private mode (0). This is separate from the default preferences
     * in sharedPref, which hold the "pito" and "voz" switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a user with no stored flag counts as not
     * subscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only after the value is written.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Every overlay opened from this screen (info dialog, details, share chooser, exit dialog)
        // stops the GIF and sets isPaused. Closing the overlay does not resume the countdown; only
        // continuar does.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno5(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_b_05);

        // Copied into final locals so the anonymous listener below captures exactly these values.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        // Passes the coming exercise's title, description, GIF key and video id to DetailActCls
        // under the extras titulo, desc, gif and video.
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(Pause_10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device for Mobile Ads requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the banner container depends on the monthly flag. loadBanner still runs either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() delays loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView txtPausa = findViewById(R.id.textPausa);
        txtPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_10.this);

        final String timer = "60";  // duration of the count down below, in seconds
        duration = Integer.parseInt(timer);
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the falling progress value drain from the opposite
        // side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long endTime = duration * 1000;

        // The second argument, 100, is the tick interval in ms. Each tick refreshes the label, the
        // bar and timeRemaining.
        countDownTimer = new CountDownTimer(endTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, the next tick cancels this timer instead of drawing;
                // pausing and leaving both rely on this.
                if (!isPaused && !isCanceled) {
                    long sec = millisUntilFinished / 1000;
                    textView.setText("" + sec);
                    // The divisor is duration * 10 = 600, so the value runs from 100 at 60,000 ms
                    // down to 0. For example, 45,300 ms shows "45" and progress 75.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else
                    cancel();
            }

            @Override
            public void onFinish() {
                // Keeps a paused or abandoned countdown from opening MainActivity10 on top of
                // whatever is now showing.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so whistle and speech play until they are stored
                // as false in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so Back from MainActivity10 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(Pause_10.this);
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

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Resumes the countdown: speaks the resume phrase if voice is on, restarts the GIF, clears
        // both flags and replaces the stopped timer.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The bar still divides by the full duration, so resuming with 20,000 ms left
                // shows 20 seconds and progress 33.
                long timer = timeRemaining;
                // The old timer is cancelled first, so pressing continuar while the countdown is
                // still running does not leave two timers ticking.
                countDownTimer.cancel();
                // Repeats the original timer's tick and finish logic; a change to one must be
                // copied to the other.
                countDownTimer = new CountDownTimer(timer, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            long sec = millisUntilFinished / 1000;
                            textView.setText("" + sec);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else
                            cancel();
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
                            final String name = ejercicioName;
                            ttsManager.initQueue(name);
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

        // Only sets the flag and stops the GIF. The running timer cancels itself on its next tick,
        // and timeRemaining keeps that tick's value.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set before leaving, so the still-running timer cancels itself and
                // its onFinish returns early.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String name0 = ejercicio0Name;
                    ttsManager.initQueue(name0);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finish() closes only this screen, unlike the timeout path, which uses
                // finishAffinity.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moves on to MainActivity10 at once, announcing the same name the timeout would.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String name2 = ejercicioName;
                    ttsManager.initQueue(name2);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        MobileAds.initialize(Pause_10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // A loaded ad is kept in mInterstitialAd; a failure sets it to null, and mostrarAnuncioInt
        // then shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // Returning to the screen restarts the GIF only when not paused, so a paused screen stays
        // still until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Like the close icon, it opens the exit dialog and pauses the
        // countdown.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so these lifecycle calls are
        // skipped before then.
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
        // Ensures a timer still pending after the activity is gone cannot launch MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }

//////////////////////////////////////////////////////////////////////////////////////////////
//ADDS
//////////////////////////////////////////////////////////////////////////////////////////////

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Each call creates a new AdView, and removeAllViews drops any earlier one, so the container
     * holds at most one banner.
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

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been measured or is GONE; the screen width is
        // then used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp, e.g. 1080 px at density 3.0 gives a 360 dp adaptive banner for
        // the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // The interstitial appears only when the monthly flag is false and an ad has loaded;
        // otherwise nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

//////////////////////////////////////////////////////////////////////////////////////////////
//DIALOG SALIR
//////////////////////////////////////////////////////////////////////////////////////////////

    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit confirmation. Callers pause first, so closing with the X or
         * buttonContinuar only dismisses and leaves the countdown frozen until continuar is
         * pressed.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this task's activities with the same affinity, then opens
                    // Clase5Nivel1Entreno5 in their place.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno5.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Setting isCanceled ensures the frozen timer can never navigate after the
                    // user has left.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

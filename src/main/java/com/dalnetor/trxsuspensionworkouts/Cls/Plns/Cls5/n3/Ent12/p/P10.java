/*
 * Runs one 40-second timed exercise: it shows the exercise's name and animation, counts down with
 * a text readout and a progress bar, and at the end whistles, speaks the name and opens M10 while
 * finishing the task's activities. Info, detail, share, close, back, pause, left and right all set
 * a shared isPaused flag, and the exits also set isCanceled. The timer callbacks read these flags
 * to stop ticking or to skip the jump. Resuming replaces the timer with a new one started from
 * timeRemaining. A saved subscription flag decides whether the banner and the exit interstitial
 * appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.Clase5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.DialogInfoClases5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Banner ad unit handed to the AdView in loadBanner; the interstitial instead takes its unit
     * from a string resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private InterstitialAd mInterstitialAd;

    /**
     * Private preference file holding the subscription flags, separate from the default
     * preferences in sharedPref that hold the whistle and voice toggles.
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

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag is treated as unsubscribed
        // and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns only after the write, unlike apply().
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private GifImageView gifImageView;
    /**
     * ejercicio0Name is the name spoken when moving back to M9; the other four describe the
     * current exercise and feed the title, the animation and the detail screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every pausing or leaving action and cleared only by the resume button; the running
     * timer checks it on each tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set by left, right, the exit dialog and onDestroy, so a timer that still fires afterwards
     * neither updates views nor opens M10.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; it stays 0 until the first such
     * tick and is where a resumed timer starts.
     */
    private long timeRemaining = 0;
    /**
     * Exercise length in seconds; duration * 10 is also the divisor that scales remaining
     * milliseconds to a 0 to 100 progress value.
     */
    private int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before the info dialog opens lets the next tick cancel the timer, so no
                // time runs while the list is shown.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno12(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView numero = findViewById(R.id.ejer10);
        numero.setImageResource(R.drawable.ic_ejercicios);
        numero.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        // Final locals let the anonymous listener capture these values as they stood when onCreate
        // ran.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent2 = new Intent(P10.this, DetailActCls.class);
                intent2.putExtra("titulo", titu);
                intent2.putExtra("desc", des);
                intent2.putExtra("gif", g);
                intent2.putExtra("video", v);
                startActivity(intent2);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test device list is registered with the ads SDK before the banner and interstitial
        // requests below are built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription key is checked; when it is true the banner container is
        // hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container's message queue runs it, normally after
        // layout, so getAdSize can read a real container width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The length is parsed from text as 40 seconds; millis below is 40 * 1000L = 40000, and
        // the L keeps the product in long arithmetic.
        String time = "40";
        duration = Integer.parseInt(time);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it is drawn from the opposite side as
        // progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // One manager is created here, and every spoken cue in this activity is queued through it.
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);

        long millis = duration * 1000L;

        // A tick that arrives while paused or canceled stops this timer instead of updating views;
        // pausing never touches the timer itself, so it ends on the first tick after the flag is
        // set.
        countDownTimer = new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
                    // Integer division truncates: 39999 ms shows 39 and gives 39999 / 400 = 99,
                    // and 20000 ms gives 50, so the bar falls from 100 toward 0 over the 40
                    // seconds.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that reaches its end after a pause or an exit must not whistle, speak or
                // open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on when the user has never stored the pito or voz
                // preference.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task that share
                // its affinity, not just this screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the exit dialog also pauses; if the user then continues, the timer stays
                // stopped until resume is pressed.
                new P10.DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonCompartir = findViewById(R.id.buttonShare);
        buttonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView reanudar = findViewById(R.id.continuar);
        reanudar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resume announces itself, restarts the animation and clears both flags, which
                // also revives a timer stopped by an earlier cancel.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Canceling the old timer first matters when resume is pressed while it is still
                // running; otherwise two timers would tick and both could reach onFinish.
                countDownTimer.cancel();
                // The new timer continues from the last live tick: a pause at 23400 ms resumes
                // showing 23, with progress 23400 / 400 = 58, still scaled to the full 40 seconds.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000L));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    // This onFinish mirrors the first timer's onFinish step for step.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flags and the animation change here; the timer notices isPaused on its
                // next tick and cancels itself, leaving timeRemaining at the last live value.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the timer stops on its next tick and its
                // onFinish returns early if it ends during the transition; finish() closes only
                // this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead opens the same M10 screen as natural completion, but plays no
                // whistle and calls finish() instead of finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads during onCreate so it can be ready when the exit dialog calls
        // mostrarAnuncioInt; until onAdLoaded runs, mInterstitialAd stays null and nothing is
        // shown.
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
        // Returning from the detail screen, the share chooser or another app leaves the animation
        // stopped while paused, matching the halted timer.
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
        // Back never leaves directly; it opens the same exit dialog as the close button and
        // pauses.
        new P10.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which is why onPause, onResume
        // and onDestroy check it.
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
        // The screen is marked canceled so a timer still alive after destruction stops on its next
        // tick and skips onFinish's navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a fresh AdView and clears the container first, so the container holds only
     * this one banner.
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
     * Converts the available width to density-independent pixels for an anchored adaptive banner:
     * a 1080-pixel container at density 2.625 gives (int)(1080 / 2.625) = 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // A container that has not been laid out reports a width of 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only for users without the monthly flag, and only if a load has
        // already succeeded; otherwise the call does nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * A non-static inner class, so its buttons can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled directly.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back, the X or continue leaves the timer paused; only the resume
            // button restarts it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit order: the dialog closes, this activity and those sharing its affinity
                    // finish, Clase5Nivel3Entreno12 starts, the interstitial may show, and
                    // isCanceled keeps any late timer callback from opening M10.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno12.class));
                    mostrarAnuncioInt();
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
}

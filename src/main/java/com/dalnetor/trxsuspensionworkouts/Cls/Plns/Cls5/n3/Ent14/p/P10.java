/*
 * Runs one timed exercise screen. It shows the exercise's name and GIF, then counts 40 seconds
 * down on a 100 ms tick into a seconds label and a progress bar. At zero it whistles and speaks if
 * settings allow, opens M10 and closes the task's earlier activities. The pause, info, share,
 * close and back actions set isPaused, and the running timer then cancels itself on its next tick;
 * continuar starts a fresh timer from timeRemaining. The left and right arrows also set isCanceled
 * and jump to M9 or M10. A banner and an interstitial are shown only while the monthly
 * subscription flag in PREF_FILE is false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * This preference file holds only subscription flags. The whistle and voice settings are read
     * from the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * ejercicio0Name is spoken when the left arrow leads back to M9. ejercicioName is spoken when
     * moving on to M10.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * Seconds, used both to build the timer length and as the divisor that turns remaining
     * milliseconds into progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Both flags are read by every timer's onTick and onFinish. isPaused stops counting;
     * isCanceled marks that the screen is being left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. It is the starting point when
     * continuar builds a new timer.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a user without a saved flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit writes to disk synchronously before returning, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The GIF stops and the timer is paused before the class info dialog opens. Nothing
        // resumes them when that dialog closes.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno14 alert = new DialogInfoClases5Nivel3Entreno14(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z78);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicio = findViewById(R.id.ejer10);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo.
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        /** ================================================
         * BOTON INFORMACION EJERCICIO
         ================================================ **/

        final String titulo = ejercicioName;
        // These final copies exist so the anonymous listener below can capture them.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extra keys "titulo", "desc", "gif" and "video" must match the names
                // DetailActCls reads.
                Intent i = new Intent(P10.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        /**
         *  ================
         *  ANUNCIOS MONETIZACION
         *  ===================
         * */

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This configuration applies to every later ad request in the process, including the
        // banner and the interstitial below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // GONE also removes the container from layout, so subscribers get no empty ad space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(FrameLayout.GONE);
        } else {
            adContainerView.setVisibility(FrameLayout.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds gives millisInFuture = 40 * 1000 = 40000.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar half a turn reverses the direction in which it fills and drains on
        // screen.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);
        long millisInFuture = (duration) * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing is cooperative: the timer stops when a tick sees a flag.
                // timeRemaining keeps the last value shown, and continuar resumes from it.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 400, so 40000 ms gives 100, 20000 ms gives
                    // 50, and anything under 400 ms gives 0. The label floors to whole seconds, so
                    // 39999 ms shows "39".
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that reaches zero just after a pause, or after leaving
                // the screen, from navigating anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so sound and voice stay on until a false value
                // is stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(P10.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so
                // pressing back in M10 does not return into this workout.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog opens and the timer pauses. Choosing to stay in that dialog does
                // not clear isPaused.
                DialogCerrarRutina alert = new DialogCerrarRutina(P10.this);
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
                // The share action sends a fixed store link as plain text through the system
                // chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming clears both flags and discards the old timer before building a new one
                // of length timeRemaining. This ensures only one timer updates the views.
                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voiceText);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = (timeRemaining);
                // Progress is still divided by the full duration, so the bar continues from where
                // it stopped. For example, resuming at 25300 ms shows 63.
                countDownTimer.cancel();
                // This body duplicates the first timer's onTick and onFinish. Any change to either
                // timer must be made to both.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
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

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(P10.this.getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String voiceText = ejercicioName;
                            ttsManager.initQueue(voiceText);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag. The timer keeps its schedule until its next tick
                // sees the flag and cancels itself, at most 100 ms later.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voiceText);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes onFinish return early if the timer runs out before this
                // activity is gone. finish, not finishAffinity, leaves the earlier activities in
                // the task.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = ejercicio0Name;
                    ttsManager.initQueue(voiceText);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead uses the same flags as the left arrow, but goes to M10, the
                // screen the timer would open at zero.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /** ================================================
         * ANUNCIOS AD MOB
         ================================================ **/

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // mInterstitialAd stays null until onAdLoaded runs and is reset to null on failure.
        // mostrarAnuncioInt shows nothing until a load has succeeded.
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

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF whenever the screen becomes visible again, unless the timer is paused.
        // isPaused is left unchanged.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden. onStart restarts it only if the timer is
        // not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly. It opens the exit dialog and pauses
        // the timer instead.
        DialogCerrarRutina alert = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * As an inner class, its listeners can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and set isCanceled.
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
                    // Exiting closes this activity and those below it, opens
                    // Clase5Nivel3Entreno14, then may show the interstitial. isCanceled makes any
                    // timer still scheduled do nothing.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno14.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Staying only dismisses the dialog. isPaused remains true, so the countdown
                    // stays stopped until continuar is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // The interstitial shows only for users without the monthly subscription flag, and only
        // once one has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /**
     * ===================================
     * BANNER MONETIZACION
     * ===================================
     **/

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;

    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so early lifecycle calls skip the
        // banner.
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
        // Setting isCanceled here makes a timer that outlives the activity return from onFinish
        // instead of opening M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner rather than
        // stacking a second one.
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
        // The width is 0 before the container is laid out, so the full screen width in pixels is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The SDK expects a width in density-independent pixels. For example, 1080 px at density
        // 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

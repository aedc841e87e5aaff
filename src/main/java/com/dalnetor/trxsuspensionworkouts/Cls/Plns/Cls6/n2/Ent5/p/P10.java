/*
 * Runs one timed exercise screen: it shows the exercise title, its GIF and a 60-second countdown
 * with a progress bar, then moves on to M10. The fields isPaused, isCanceled and timeRemaining are
 * shared by the timer callbacks, the buttons and the lifecycle methods. Pausing sets a flag so
 * that the next tick cancels the running timer, leaving the last remaining time stored, and play
 * builds a fresh timer from that stored time. The prev and next buttons, and the exit dialog, set
 * the flags so that the old timer can no longer navigate. When no subscription flag is stored, a
 * banner ad is shown and an interstitial is shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Stays null until the load callback delivers an ad, and becomes null again if loading fails;
     * mostrarAnuncioInt checks for this.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    /**
     * A separate preference file from the default preferences in sharedPref, which hold the "pito"
     * and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private GifImageView gifImageView;

    private TextView textView;
    /**
     * The exercise length in seconds; it is also the divisor base for the progress value.
     */
    private int duration;
    private ProgressBar progressBar;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The milliseconds left at the most recent tick, which is where play resumes from.
     */
    private long timeRemaining = 0;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemName) {
        // A missing key reads as false, so ads stay on unless true has been stored.
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here only stops the GIF and raises the flag; the timer cancels itself on
                // its next tick, and only the play button resumes it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno5(P10.this);
            }
        });

        // This name is spoken by the prev button, while ejercicioName is spoken on finish and by
        // the next button.
        ejercicio0Name = getResources().getString(R.string.z32);

        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;

        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejerNumber = findViewById(R.id.ejer10);
        ejerNumber.setImageResource(R.drawable.ic_ejercicios);
        ejerNumber.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final copies let the anonymous listener capture the values.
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
                // These extra keys must match the names DetailActCls reads.
                Intent j = new Intent (P10.this, DetailActCls.class);
                j.putExtra("titulo", titu);
                j.putExtra("desc", des);
                j.putExtra("gif", g);
                j.putExtra("video", v);
                startActivity(j);
            }
        });

        //** ADs banner ***/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored subscription only hides the container; loadBanner is still posted either way.
        final boolean itemAlredyBought = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (itemAlredyBought) {
            adContainerView.setVisibility(View.GONE);
        }else{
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

        // Cuenta atras
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsing the literal gives 60 seconds.
        duration = Integer.parseInt("60"); //**duracion de cada ejercicio**//

        progressBar = findViewById(R.id.progressBar);
        // The rotation draws the bar mirrored, so it drains from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // This is 60 × 1000 = 60000 ms, with a tick every 100 ms.
        long durationMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick is the pause mechanism, since the buttons never
                // cancel the timer themselves.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates the seconds, so 59950 ms is shown as "59".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The progress is millis / (duration × 10), which maps onto 0–100; with 60 s
                    // the divisor is 600, so 60000 gives 100 and 30000 gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // The flags are checked again because a timer that is paused or cancelled must not
                // whistle, speak or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);
                Intent h = new Intent(P10.this, M10.class);
                startActivity(h);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from M10 does not return here.
                finishAffinity();
            }
        }.start();

        //** botones **//

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //** compartir **//

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a plain-text message through the system chooser; the GIF and timer are
                // paused first.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));

            }
        });

        //** botones de abajo **//

        ImageView playButton = findViewById(R.id.continuar);
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Play announces the resume, restarts the GIF and clears both flags so the new
                // timer's ticks are not cancelled.
                if(sharedPref.getBoolean("voz", true)) {
                   final String textToSpeak = getResources().getString(R.string.sn_weiter);
                   ttsManager.initQueue(textToSpeak);
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled and a new one starts from timeRemaining, while
                // progress is still measured against the full duration; for example, a pause at
                // 42300 ms resumes with the bar at 70.
                long millisUntilFinished = timeRemaining;
                    countDownTimer.cancel();
                    countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                        public void onTick(long millisUntilFinished) {
                            if (isPaused || isCanceled) {
                                cancel();
                            } else {
                                textView.setText(String.valueOf(millisUntilFinished / 1000));
                                int progress = (int) (millisUntilFinished / (duration * 10));
                                progressBar.setProgress(progress);
                                timeRemaining = millisUntilFinished;
                            }
                        }
                        public void onFinish() {
                            if (isPaused || isCanceled) {
                                return;
                            }
                            if (sharedPref.getBoolean("pito", true)) {
                                SoundPool.playWhistle(getApplicationContext());
                            }
                            if(sharedPref.getBoolean("voz", true)) {
                                String textToSpeak = ejercicioName;
                                ttsManager.initQueue(textToSpeak);
                            }

                            progressBar.setProgress(0);
                            Intent h = new Intent(P10.this, M10.class);
                            startActivity(h);
                            overridePendingTransition(0, 0);
                            finishAffinity();
                        }
                    }.start();
            }
        });

        ImageView pauseButton = findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sets only the flag, so the running timer stops at its next tick and
                // timeRemaining keeps that tick's value.
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    final String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });

        ImageView prevButton = findViewById(R.id.left);
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are raised so the old timer cancels on its next tick and its onFinish
                // returns early, which prevents a second jump to M10.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }

                Intent i = new Intent(P10.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Unlike the timer's finish, only this activity is closed here.
                finish();
            }
        });

        ImageView nextButton = findViewById(R.id.right);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // This follows the same flag rule as prev, because without it the abandoned timer
                // could still open M10 when it finishes.
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //** inter 1 fin entren **//
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads asynchronously and its outcome is stored in mInterstitialAd for
        // mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the info dialog, the detail screen or the share chooser leaves the GIF
        // stopped until play is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back opens the exit confirmation instead of closing the screen, because super is not called.
     */
    public void onBackPressed() {
        P10.DialogCerrarRutina dialog = new P10.DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so that it can reach the activity's flags, finishAffinity and
     * mostrarAnuncioInt; constructing it shows the dialog.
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Leaving closes the task's activities, opens Clase6Nivel2Entreno5, shows an
            // interstitial if one is allowed, and sets isCanceled so the timer neither ticks on
            // nor navigates.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    Intent intent4 = new Intent(getApplicationContext(), Clase6Nivel2Entreno5.class);
                    startActivity(intent4);
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // Continuing only dismisses the dialog; isPaused stays true, so the countdown stays
            // stopped until play is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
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
        // Raising isCanceled makes any pending timer callback cancel or return instead of acting
        // on a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Abajo ads ****/

    private void loadBanner() {
        // Each call creates a new AdView and replaces whatever the container held.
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
     * Returns an adaptive banner width in dp, computed as width in pixels divided by density; an
     * unlaid container (width 0) falls back to the screen width, so 1080 px at density 2.625 gives
     * 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt(){
        final boolean itemAlredyBought = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // The interstitial is shown only when no subscription flag is stored and an ad has
        // finished loading.
        if (itemAlredyBought) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

}

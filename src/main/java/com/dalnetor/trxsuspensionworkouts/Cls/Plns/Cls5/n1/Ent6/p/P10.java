/*
 * Runs one timed exercise of a routine and shows its name, GIF and a link to details. It counts 45
 * seconds down on a label and a progress bar, then optionally whistles and speaks before opening
 * M10. The shared flags isPaused and isCanceled gate every timer callback. Pausing makes the timer
 * cancel itself and keep timeRemaining, continuar starts a new timer from that value, and
 * canceling keeps onFinish from navigating. Left and right jump to M9 or M10. An exit dialog
 * returns to Clase5Nivel1Entreno6 and may show an interstitial. A subscription flag in PREF_FILE
 * decides whether ads appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity{
    /**
     * Reads the PREF_FILE store in private mode (0). This store is separate from the default
     * preferences that hold the pito and voz switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key never written, so a fresh install counts as not subscribed and shows
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only once the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private ImageView left, right, pausa, buttonClose, buttonShare, buttonInfoClases, continuar;
    private LinearLayout info;
    private ProgressBar progressBar;
    private TextView textView, titulo, textPausa;
    private int duration;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * While true, ticks cancel the timer and onFinish returns early. Only continuar sets it back
     * to false, so every other path leaves the countdown stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving through left, right, the exit dialog or onDestroy. A timer still alive then
     * never reaches the navigation in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick taken while running. continuar restarts from this
     * value, and it stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    String ejercicioName, ejercicio0Name;
    String ejercicioDesc, ejercicioGif, ejercicioVideo;

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Detener Gif
                gifImageView.stopAnimation();
                // Marking paused makes the timer cancel itself within one 100 ms tick, so the
                // countdown waits while the routine list is open.
                isPaused = true;

                DialogInfoClases5Nivel1Entreno6 rutina  = new DialogInfoClases5Nivel1Entreno6(P10.this);
                //ver rutina
            }
        });


        // Spoken only when the left button goes back to M9.
        ejercicio0Name = getResources().getString(R.string.z01);

        // Shown as the title, sent to the detail screen, and spoken when moving on to M10 by
        // finishing or by the right button.
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";
        titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10;
        ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image;
        image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);


        // These final copies are what the anonymous listener captures. Inside onCreate, this local
        // titulo shadows the TextView field of the same name.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;

                // The keys titulo, desc, gif and video carry the exercise data to DetailActCls.
                // Renaming a key here means renaming it where it is read.
                Intent intent = new Intent(P10.this, DetailActCls.class);

                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }
        });

        //gms code
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // This configuration applies to every ad request made after it is set, including the
        // banner and the interstitial below.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        //Check if user subscribe offer
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Subscribers get the container collapsed with GONE; everyone else gets it visible to
            // hold the banner.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting runs loadBanner after the container's first layout pass, so getAdSize can read
        // the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The exercise length in seconds. Both totalTime and the progress divisor derive from it,
        // so changing it rescales both.
        duration = Integer.parseInt("45");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite side as progress falls
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Created before the timer starts, so onFinish and the buttons can queue speech at any
        // point.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        // 45 × 1000 gives 45000 ms, and the timer ticks every 100 ms.
        final long totalTime = duration * 1000;
        countDownTimer = new CountDownTimer(totalTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 44999 ms shows 44 and the last second reads
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration × 10 (450) maps the remaining milliseconds onto 0–100.
                    // For example, 45000 gives 100 and 22500 gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // When paused or canceled, the timer stops itself here and leaves
                    // timeRemaining at the last running tick for continuar.
                    cancel();
                }
            }

            public void onFinish() {
                // A finish that arrives after a pause or an exit must not play sounds or open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so a missing preference means the whistle plays
                // and the name is spoken.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                        ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one with the same affinity,
                // so back from M10 does not return into the routine.
                finishAffinity();
            }
        };
        countDownTimer.start();

        buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog shows itself on construction. Pausing alongside it keeps the
                // countdown from finishing while the user decides.
                DialogCerrarRutina rutina  = new DialogCerrarRutina(P10.this);
                //cerrar rutina
                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares plain text through the system chooser; the countdown stays paused
                // afterwards until continuar.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(toSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The value is copied before the old timer is cancelled, so the new timer starts
                // from the last recorded tick.
                final long timeRemaining_ = timeRemaining;
                // Cancelling the previous timer first prevents two timers from ticking together
                // and both reaching onFinish.
                countDownTimer.cancel();
                // Same callbacks as the first timer, but this one runs only for the remaining
                // time. Progress still divides by the full duration × 10, so resuming at 20000 ms
                // puts the bar at 44 instead of 100.
                countDownTimer = new CountDownTimer(timeRemaining_, 100) {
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
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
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

        // Pause only sets the flag and stops the GIF; the timer notices and cancels itself on its
        // next tick.
        pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
            }
        });

        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so this screen's timer can neither tick nor
                // finish into M10 after M9 opens.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicio0Name;
                    ttsManager.initQueue(toSpeak);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() rather than finishAffinity() closes only this screen.
                finish();
            }
        });

        right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as onFinish, but immediate, and finish() leaves the screens below in
                // place.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Anuncio interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The interstitial loads in the background. mInterstitialAd stays null until onAdLoaded
        // and is reset to null on failure, so mostrarAnuncioInt then shows nothing.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        //Fin Anuncio interstitial
    }


    /**
     * An inner class, so its buttons can call this activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and can set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    //Cerrar Rutina

                    dialog.dismiss();
                    // The dialog closes first, then the task is cleared and the routine screen
                    // starts. The interstitial shows next if loaded, and isCanceled is set last so
                    // any leftover timer does not open M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno6.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only dismisses. The countdown stays paused until the activity's own
                    // continuar button.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }


    //Ciclo de vida del GIF
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts here unless paused. isPaused is untouched, so a paused countdown stays
        // paused until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the activity leaves the screen; the countdown and its flags are
        // left as they are.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of closing the activity, and it pauses the countdown
        // the same way the close button does.
        DialogCerrarRutina rutina  = new DialogCerrarRutina(P10.this);
        //cerrar rutina
        //Detener Gif
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial, and non-subscribers see it only once a load has
        // succeeded.
        boolean subscribe = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!subscribe) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onPause() {
        // The banner follows the activity lifecycle. adView stays null until the posted loadBanner
        // has run, hence the null checks.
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
        // Marking canceled keeps a timer that is still running from starting M10 after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first means repeated calls leave exactly one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, a 1080 px container at density 3.0 gives 360, the
        // width requested for an anchored adaptive banner.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs the countdown screen for one timed exercise (z64) in a workout sequence, with controls to
 * pause, resume, step back or forward, share and quit. onCreate loads the content, sets up ads and
 * speech, and starts a 40-second timer whose ticks update a label and a progress bar; on expiry it
 * whistles or speaks per preferences and opens M10. Pausing is cooperative: buttons only set
 * isPaused or isCanceled, the running timer notices on its next tick and cancels itself, and
 * continuar starts a fresh timer from timeRemaining. The stored monthly subscription flag hides
 * the banner container and skips the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Banner unit id given to each AdView this activity creates; the interstitial reads its unit
     * id from resources instead.
     */
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Filled in onCreate: ejercicio0Name is spoken when stepping back, ejercicioName on finishing
     * or stepping forward, and the name, description, GIF and video are forwarded to DetailActCls.
     */
    String ejercicio0Name,
            ejercicioName,
            ejercicioDesc,
            ejercicioGif,
            ejercicioVideo;
    private static final String TAG = "MyActivity";
    private TextView textView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    /**
     * Exercise length in seconds; it also sets the scale of the progress computation.
     */
    private int duration;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Read by every timer instance: isPaused is set by each button that interrupts the exercise
     * and cleared only by continuar, while isCanceled is set when leaving the screen and makes
     * onFinish return early.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last running tick; continuar restarts from this value. It starts
     * at 0 and is not updated while paused.
     */
    private long timeRemaining = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the file holding subscription flags, separate from the default preferences that hold
     * the sound settings "pito" and "voz".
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
     * Returns false for a key that was never stored, so a user counts as unsubscribed until true
     * is saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit() writes synchronously, so a read right after sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait avoids a rotation recreating the activity, which would run onCreate
        // again and start a new 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoNivel = findViewById(R.id.buttonInfoClases);
        buttonInfoNivel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the info dialog pauses the exercise; the timer stops on its next tick,
                // and only continuar resumes it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno1(
                        P10.this
                );
            }
        });

        // contenido
        ejercicio0Name = getResources().getString(R.string.z32);
        // This screen's exercise is z64; z32, the entry before it in the workout list, is only
        // used for the back button's announcement.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // imagen grande central
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // barra listado
        ImageView i10 = findViewById(R.id.ejer10);
        // Tints the tenth marker of the list strip red to show where this exercise sits in the
        // sequence.
        i10.setImageResource(R.drawable.ic_ejercicios);
        i10.setColorFilter(
                ContextCompat.getColor(
                        getApplicationContext(), R.color.colorRojo
                ), PorterDuff.Mode.SRC_IN
        );
        // imagen editorial
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        // bloque descripcion
        final String title = ejercicioName;
        // Final copies let the click listener capture the content as read at creation.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout buttonInfoEjer = findViewById(R.id.info);
        buttonInfoEjer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing before DetailActCls opens keeps the timer from finishing and opening M10
                // while the detail screen is on top.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(
                        P10.this,
                        DetailActCls.class
                );
                intent.putExtra("titulo",title);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before ads
        // are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // The configuration is applied before the posted banner load and the interstitial request,
        // so both requests carry it.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription flag; the banner is still
        // created and loaded into it either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container is laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView textoPausa = findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String parts = "40";
        // Parsing the fixed string gives 40, so the timer below runs 40000 ms.
        duration = Integer.parseInt(parts);
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so it empties from the opposite end as
        // the progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Speech must be initialised here, before any button or timer callback queues text.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        // duration * 1000 is computed as int and then widened to long; 40 gives 40000.
        long timeInMilliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds are truncated: 39950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 (400 for 40 s) maps remaining time onto 100 down
                    // to 0: 40000 ms gives 100, 20000 ms gives 50, and the last tick gives near 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled flag takes effect only here, within one 100 ms tick of
                    // being set; the timer cancels itself, and timeRemaining keeps the last
                    // running value.
                    cancel();
                }
            }

            public void onFinish() {
                // This guard keeps a timer that reaches its end after a pause, skip or quit from
                // playing sounds or opening M10 again.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true, so the whistle and the speech play unless
                // the user turned them off.
                if (sharedPref.getBoolean("pito",true)) SoundPool.playWhistle(P10.this.getApplicationContext());
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it with the same affinity,
                // so going back from M10 does not return to this countdown.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The exit dialog opens and the timer pauses together; its continue button only
                // dismisses the dialog, so the user must still press continuar to resume.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The exercise pauses before the chooser appears, and the shared text is a fixed
                // link string.
                isPaused = true;
                // Crear un intent para iniciar el menú de compartir
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                // Agregar el enlace de tu aplicación al mensaje
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                intent.putExtra(android.content.Intent.EXTRA_TEXT, link);

                // Iniciar el menú de compartir
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resuming speaks its prompt first, then clears both flags before the new timer is
                // built, so the new timer's first tick is not cancelled.
                if (sharedPref.getBoolean("voz",true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The new timer runs only the remaining time, but progress is still scaled by the
                // full duration: resuming at 15000 ms continues the bar from 37.
                long timeInMilliseconds = timeRemaining;
                // Cancelling the old instance first stops it if it is still running, so the old
                // and new timers do not both drive the label and the bar.
                countDownTimer.cancel();
                // This body repeats the first timer's callbacks, so any change to tick or finish
                // behaviour has to be made in both places.
                countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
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
                        if (sharedPref.getBoolean("pito",true)) SoundPool.playWhistle(P10.this.getApplicationContext());
                        if (sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Unlike the other pausing buttons, this one also speaks a pause prompt when voice
                // is on.
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled as well as isPaused stops the old timer and blocks its
                // onFinish, so leaving for M9 cannot also open M10; finish() closes only this
                // activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) ttsManager.initQueue(ejercicio0Name);
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stepping forward opens the same M10 as a natural finish, but with finish()
                // instead of finishAffinity and without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) ttsManager.initQueue(ejercicioName);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // INTERSTITIAL
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
                }
        );

        // Create an ad request.
        AdRequest adInterstitial = new AdRequest.Builder().build();

        // Load the interstitial ad.
        InterstitialAd.load(
                this,
                this.getResources()
                        .getString(R.string.interstitial_ad_unit_id),
                adInterstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // mInterstitialAd stays null until this callback runs, and
                        // mostrarAnuncioInt checks for that.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // A failed load leaves the field null, and nothing here requests another
                        // ad.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // The GIF restarts only when the exercise is not paused, so after returning from another
        // screen the animation matches the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Only the animation stops here; the timer keeps running while the screen is hidden unless
        // a flag was set.
        gifImageView.stopAnimation();
    }

    /**
     * This is an inner class so that its buttons can call finishAffinity, startActivity and
     * mostrarAnuncioInt, and set isCanceled, on this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Sets the dialog background to transparent.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sets the content view of the dialog to the custom layout.
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogCerrarIcon = dialog.findViewById(R.id.buttonCerrar);
            Button dialogSalirButton = dialog.findViewById(R.id.buttonSalir);
            Button dialogContinuarButton = dialog.findViewById(R.id.buttonContinuar);

            dialogCerrarIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    dialog.dismiss();
                }
            });
            dialogSalirButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    // Exit closes this activity and those beneath it with the same affinity, opens
                    // Clase5Nivel2Entreno1, then offers the interstitial; isCanceled, set last,
                    // still makes the running timer cancel on its next tick and skip onFinish.
                    finishAffinity();
                    Intent mainPage = new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class);
                    startActivity(mainPage);
                    // inters
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            dialogContinuarButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    // onBack
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the same exit dialog as the close button and
        // pauses the exercise.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forwarder checks
        // for null.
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
        // Marking the timers canceled means a timer still pending after destruction will not
        // update the screen or open M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first makes a repeated call replace the banner instead of adding
        // a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Falls back to the screen width when the container has not been laid out yet.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to density-independent units: a 1080 px container at density 2.75
        // gives 392, the width the adaptive banner size is computed for.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Nothing is shown to subscribed users, or while no interstitial has loaded yet.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }

    }
}

/*
 * Runs one timed exercise screen. It shows the exercise name and animated GIF, counts down 55
 * seconds on a label and a progress bar, then announces the exercise name and moves on to M10. The
 * pause, continue, previous and next buttons steer the countdown through two shared flags,
 * isPaused and isCanceled, which each timer callback checks before touching views or navigating.
 * timeRemaining carries the position across a pause, so continue can restart from it. Default
 * preferences switch the whistle and speech, and a subscription flag in a separate preference file
 * hides the banner and suppresses the interstitial on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    /**
     * The countdown length in seconds, set once in onCreate; it is also the divisor that scales
     * milliseconds to progress.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every action that halts the countdown and cleared only by the continue button; timer
     * callbacks read it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, by the previous, next and exit paths and by onDestroy, so a
     * timer still running neither updates views nor navigates; continue clears it.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left as of the last live tick; continue starts a fresh timer from this value.
     */
    private long timeRemaining = 0;
    /**
     * Replaced rather than reused on each continue, so it always points at the most recent timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until the load callback in onCreate succeeds, and reset to null if loading fails;
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";


    //prefencias
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE; this file is separate from the default preferences held in
        // sharedPref.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key never stored, so a user counts as unsubscribed and sees ads by
     * default.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    public void saveSubscribeItemValueToPref(String id, boolean value) {
        // commit() writes synchronously and returns only after the write completes.
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation does not recreate the activity in the middle of a
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses: the flag makes the next tick cancel the timer,
                // and the GIF stays stopped until continue.
                gifImageView.stopAnimation();//parar de reproducir la gif
                isPaused = true;

                new DialogInfoClases4Nivel2Entreno5(P10.this);
            }
        });


        // ejercicio0Name is the name spoken when the previous button moves to M9; the other fields
        // describe this screen's exercise and feed the detail screen below.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_04);

        // Effectively final locals that the listener below captures, holding the same values as
        // the fields at this point.
        String titulo01 = ejercicioName;
        String desc01 = ejercicioDesc;
        String gif01 = ejercicioGif;
        String video01 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen opens on top of this one while the countdown stays paused, so
                // the user must press continue after returning.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", video01);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly subscription flag, read from the private preference file, decides whether
        // the banner container is visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);

        }
        // Posted so loadBanner runs after the container has been laid out, which lets getAdSize
        // read its real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView pausaTextView = findViewById(R.id.textPausa);
        pausaTextView.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 55 seconds per exercise, so durationInMillis below is 55000.
        duration = Integer.parseInt("55"); //duracion del ejercicio


        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored as progress falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The multiplication is done in int before widening to long; for 55 it gives 55000.
        long durationInMillis = duration * 1000;

        // Ticks every 100 ms, so a pause takes effect within about a tenth of a second.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value: 54999 ms shows 54, so the label drops
                    // below 55 on the first tick.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Scales milliseconds to a value from 100 down to 0. At the start 55000 / (55
                    // * 10) gives 100, at the halfway point 27500 / 550 gives 50, and at the end
                    // it reaches 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled tick stops this timer without saving time, so
                    // timeRemaining keeps the value from the last live tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause, previous, next or exit must not navigate,
                // or it would start M10 over the user's own choice.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" both default to true when unset, so the whistle and speech are
                // on unless turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task, so back
                // from M10 does not return to earlier screens.
                finishAffinity();
            }

        }.start();

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and the countdown paused. Dismissing the dialog does not
                // resume anything, so the continue button is still needed.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();//parar de reproducir la gif
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();//parar de reproducir la gif
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)){
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                gifImageView.startAnimation();//iniciar de reproducir la gif
                isPaused = false;
                isCanceled = false;
                // Cancels the old timer before starting a new one from timeRemaining, so only one
                // timer drives the views. Both flags are cleared first so the new ticks are live.
                countDownTimer.cancel();

                // Uses the same tick and finish logic as the first timer but starts from the saved
                // remainder. For example, a pause at 30400 ms resumes with the label at 30 and
                // progress at 55. A change to either timer body must be mirrored in the other.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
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
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = P10.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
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
                gifImageView.stopAnimation();//parar de reproducir la gif
                // Pause only sets the flag; the running timer stops itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer at its next tick and blocks its
                // onFinish, so it cannot open M10 after the user chose M9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses finish() rather than finishAffinity, so activities below this one stay in
                // the back stack.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stop as the previous button, so the old timer's onFinish cannot start a
                // second M10.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(P10.this, M10.class);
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
        // Loaded in advance so it can be shown when the user exits through the dialog; until the
        // callback runs, mInterstitialAd stays null and nothing is shown.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(P10.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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

    /*GIF*/

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the GIF only while not paused, so returning from the detail or share screen
        // leaves it still until continue.
        if (!isPaused) {
            gifImageView.startAnimation();//iniciar de reproducir la gif
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();//parar de reproducir la gif

    }


    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();//parar de reproducir la gif
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs, so each lifecycle forward checks it first.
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
        // Marks the screen canceled so a timer outliving the activity neither touches its views
        // nor starts another screen.
        isCanceled = true;
        super.onDestroy();
    }

    /*CLASES*/
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    /*DIALOG*/
    private class DialogCerrarRutina {
        /**
         * An inner class, so its listeners can call the activity's finishAffinity, startActivity
         * and mostrarAnuncioInt and set isCanceled directly.
         */
        private DialogCerrarRutina (Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button Salir = dialog.findViewById(R.id.buttonSalir);
            Button Continuar = dialog.findViewById(R.id.buttonContinuar);


            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishes this activity and those below it in the task, then starts C4N2E5
                    // and shows the interstitial if one is loaded and the user is not subscribed.
                    finishAffinity();
                    Context context = P10.this.getApplicationContext();
                    Intent intent = new Intent(context, C4N2E5.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            Continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /*Adaptive Banner*/
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so that calling this again does not stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container's laid-out width in pixels, which is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent units, truncating. For example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial, and other users see it only if a load has
        // succeeded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }


    }

}

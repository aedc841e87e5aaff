/*
 * Runs one timed exercise step of a workout. It shows the exercise name and GIF, counts down 35
 * seconds with a text label and a progress bar, and on completion plays a whistle and speaks the
 * exercise name according to the default preferences, then opens M10 and finishes the task's
 * activities. The flags isPaused and isCanceled gate every timer callback: pausing lets the
 * running timer cancel itself on its next tick, and resuming builds a new timer from
 * timeRemaining. Side buttons jump to M9 or M10, and the leave dialog exits the workout, possibly
 * showing an interstitial ad. The banner container is hidden for subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * *clase módulo
 */

public class P10 extends AppCompatActivity {

    /**
     * Banner unit id used by loadBanner; the interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Filled once in onCreate: ejercicio0Name is spoken when moving to M9, ejercicioName is the
     * title and is spoken when moving to M10, and the rest are handed to the detail screen.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private static final String TAG = "MyActivity";
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Step length in seconds; besides sizing the first timer, it scales the progress so the bar
     * runs from 100 down to 0.
     */
    private int duration;
    /**
     * Default preferences holding the pito and voz switches, a separate store from PREF_FILE,
     * which holds subscriptions.
     */
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown but allows resuming, while isCanceled marks the step as
     * abandoned; both are checked in every onTick and onFinish.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last accepted tick, so a resumed timer starts from a value up to
     * about one 100 ms tick older than the moment of the pause.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    private InterstitialAd mInterstitialAd;

    private AdView adView;
    private FrameLayout adContainerView;

    // *********************** lo siguiente permite mostrar los productos ya suscritos
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
     */
    private SharedPreferences getPreferenceObject() {

        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user counts as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String id) {

        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * commit writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {

        getPreferenceEditObject().putBoolean(id, value).commit();
    }
    // *****************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Bloquear la horientacion a vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // cuando presiona info
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        // Pauses the step before opening the exercise list dialog; closing that dialog does not
        // resume the countdown, only the Continuar button does.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno6(P10.this);
            }
        });

        // z01 is the name spoken by the left button and z38 is the exercise shown and timed here.
        ejercicio0Name = getResources().getString(R.string.z01);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView configColorIconActive = findViewById(R.id.ejer10);
        configColorIconActive.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN makes the red replace the icon's colours while keeping its shape.
        configColorIconActive.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView configColorIconCircle = findViewById(R.id.image);
        configColorIconCircle.setImageResource(R.drawable.clases_05);

        // Final copies so the anonymous listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        // cuando presiona info
        LinearLayout clickInfo = (LinearLayout) findViewById(R.id.info);
        // Pauses the step and opens the detail screen, passing the title, description, GIF and
        // video id as extras keyed titulo, desc, gif and video.
        clickInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;
                Intent lanzar = new Intent(P10.this, DetailActCls.class);

                lanzar.putExtra("titulo", titu);
                lanzar.putExtra("desc", des);
                lanzar.putExtra("gif", g);
                lanzar.putExtra("video", v);

                startActivity(lanzar);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously, and the empty callback means nothing waits for it
        // before ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // This only hides the container for monthly subscribers; loadBanner is still posted either
        // way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loading until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 35 seconds, so the first timer runs 35000 ms with a 100 ms tick.
        duration = Integer.parseInt("35");
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before the timer starts so onFinish and the buttons can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While paused or cancelled, a tick updates neither the views nor timeRemaining
                // and cancels the timer, so a pause takes effect within one 100 ms tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Percentage remaining is millisUntilFinished / 350; for example, 17500 ms
                    // left gives 50, and the label shows 17500 / 1000 = 17.
                    int progress = (int) (millisUntilFinished / ((duration) * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Here this is the timer itself, not the activity.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer left running after a pause or after leaving the step must not advance
                // the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice both default to on when their keys were never saved.
                if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicol = ejercicioName;
                    ttsManager.initQueue(ejercicol);
                }

                progressBar.setProgress(0);
                Intent lanzar = new Intent(P10.this, M10.class);
                startActivity(lanzar);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so going
                // back from M10 does not return to earlier steps.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonSalir = (ImageView) findViewById(R.id.buttonClose);
        buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the leave dialog and pauses, the same as the system back button.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // cuando presiona botón compartir
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Resumes from timeRemaining: it clears both flags, cancels the old timer in case it is
        // still running, and starts a fresh one whose callbacks repeat the original timer's.
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Without this cancel, pressing Continuar while not paused would leave two timers
                // updating the same views, and both could open M10.
                countDownTimer.cancel();
                // The new timer starts from the saved remainder, but progress still divides by the
                // full duration, so with 20000 ms left the bar resumes at 57, not at 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / ((duration) * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());

                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicol = ejercicioName;
                            ttsManager.initQueue(ejercicol);
                        }
                        progressBar.setProgress(0);
                        Intent lanzar = new Intent(P10.this, M10.class);
                        startActivity(lanzar);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // This only sets the flag; the running timer stops itself on its next tick.
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }

            }
        });

        // Sets both flags so the running timer cancels itself and a late onFinish returns early,
        // then opens M9; unlike the timer's end, finish closes only this activity.
        ImageView izquierda = (ImageView) findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String eje0 = ejercicio0Name;
                    ttsManager.initQueue(eje0);
                }

                Intent lanzar = new Intent(P10.this, M9.class);
                startActivity(lanzar);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips the rest of the countdown and goes to M10 with the same spoken name as the timer's
        // end, but without the whistle.
        ImageView dederecha = (ImageView) findViewById(R.id.right);
        dederecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicol = ejercicioName;
                    ttsManager.initQueue(ejercicol);
                }

                Intent lanzar = new Intent(P10.this, M10.class);
                startActivity(lanzar);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Solicitud de anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        // Carga el anuncio
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            // Keeps the loaded ad for mostrarAnuncioInt; until this callback runs the field is
            // null and no interstitial is shown.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field makes mostrarAnuncioInt skip the interstitial.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A paused step keeps its GIF frozen on return, so it matches the stopped countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only freezes the GIF; the countdown keeps running while the activity is stopped.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back does not leave directly; it pauses and asks through the leave dialog.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its buttons can reach the activity's finishAffinity, startActivity and
     * flags.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back, an outside touch, the close icon and continuar all just dismiss; isPaused
            // stays set, so the countdown waits for the activity's Continuar button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Closes the step activities, then opens Clase5Nivel3Entreno6 and, for
                    // non-subscribers with a loaded ad, the interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class));
                    mostrarAnuncioInt();

                    // Set after leaving, yet it still stops the timer, since the flag is read on
                    // every tick and in onFinish.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {

        // Subscribers never see the interstitial, even if one was loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

            return;
        }

        // The field is null when loading failed or has not finished yet.
        if (mInterstitialAd != null) {

            mInterstitialAd.show(P10.this);
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks it.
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
        // Marks the step cancelled so a timer still ticking after destruction neither updates
        // views nor opens M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and replaces whatever the container held; the container
     * must be laid out to size the banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest =
                new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Determine the width in dp and get the adaptive banner ad size.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Screen metrics give the density for the pixel to dp conversion and the fallback width.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banners take their width in dp and size themselves for the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}

/*
 * Runs a 35-second rest screen between two exercises of a workout. It shows the upcoming
 * exercise's title and GIF, counts down on a text view and a progress bar, and when time runs out
 * plays a whistle, speaks the exercise name and opens MainActivity6. The flags isPaused and
 * isCanceled are shared by the click handlers, the lifecycle methods and the timer callbacks:
 * handlers set them, and each tick reads them to decide whether to keep updating or stop. Resuming
 * builds a new timer from the last remaining time a tick recorded. A banner and an interstitial ad
 * are loaded, and both stay out of view when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Portrait-only activity that wires up the whole screen in onCreate; the other methods handle the
 * ad and GIF lifecycle and the exit dialog.
 */
public class Pause_6 extends AppCompatActivity {

    //Ads
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Created in loadBanner, so it is null until the posted layout callback has run, which is why
     * the lifecycle methods check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    //IDs
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    /**
     * Default preference store holding the sound settings "pito" (whistle) and "voz" (voice); both
     * are read with a default of true, so they are on until the user turns them off.
     */
    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds; besides setting the timer length it is the base of the progress
     * divisor.
     */
    private int duration;
    /**
     * Set by every action that interrupts the countdown (pause, info, detail, share, close dialog,
     * back); only the continuar button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is being left (left, right, exit, destroy) so late timer callbacks
     * neither update views nor navigate.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; the continuar handler restarts
     * from this value. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    //Ejercicios
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    //Getter y setter
    private SharedPreferences getPreferenceObject() {
        // Subscription flags live in their own file, PREF_FILE, opened with mode 0 (private),
        // separate from the default store used for sound settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences.Editor editor;
        editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit writes synchronously and returns a success flag, which is not checked here.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Info
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog stops both the GIF and the countdown; nothing in this
                // activity restarts them except the continuar button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno7(Pause_6.this);
            }
        });

        //Ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_18);
        ejercicioName = getResources().getString(R.string.trx_13);
        // The description extra uses the same string resource as the title.
        ejercicioDesc = getResources().getString(R.string.trx_13);
        ejercicioGif = Gifs.trx_13;
        ejercicioVideo = "q9oUsnOHtME";

        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);
        // Only ejer6 is restyled below; ejer11 to ejer15 are hidden, and ejer8 to ejer10 keep
        // whatever the layout gives them.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer6 = findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces its colours with colorRojo.
        ejer6.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        // Final copies so the anonymous click listener below can capture them.
        final String titu = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses exactly like the info button, then opens the detail screen with the
                // title, description, GIF and video id as extras.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Ads Configuration
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests from the listed test device IDs are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides whether the banner container is shown; loadBanner still
        // runs either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Set up preferences
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Set up countdown timer
        duration = Integer.parseInt("35");
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180.f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // duration is 35, so this timer runs 35000 ms and calls onTick every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, the next tick calls the timer's cancel instead of
                // updating the views, so a pause takes effect within about one tick interval.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds only, so 34900 ms displays as 34.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 35 * 10 = 350, so 35000 ms gives 100, 17500 ms gives 50 and
                    // 349 ms gives 0.
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining= millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A pause or exit that lands just before the end must not fire the whistle, the
                // speech or the navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are separate settings; when voice is on, the next exercise's
                // name is queued for speech.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)){
                    String ejercicioName = Pause_6.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so the exercise screen starts with that part of the back stack
                // gone.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        //Cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing also pauses the countdown, then offers the store link through the system
                // chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //ContinuarRutina
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the resume by voice when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Read before the old timer is cancelled so the new one starts from the last
                // recorded tick. For example, paused at 12340 ms, the new timer runs 12.34 s and
                // the bar resumes at 12340 / 350 = 35, because duration and so the divisor are
                // unchanged.
                long timeRemainingReentrada = timeRemaining;
                // Both flags are already cleared, so the old timer's own tick check would no
                // longer stop it; it is cancelled here before the replacement starts.
                countDownTimer.cancel();
                // These callbacks repeat the first timer's tick and finish logic, so a change to
                // either must be made in both places.
                countDownTimer = new CountDownTimer(timeRemainingReentrada, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining= millisUntilFinished;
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
                            String ejercicioName = Pause_6.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Pause
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only sets the flag; the running timer cancels itself at its next tick, and
                // timeRemaining keeps the value from the last tick before the pause.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
            }
        });

        //Anterior ejercicio
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so any pending tick or finish does nothing.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Going back announces the previous exercise, ejercicio0Name, and opens
                    // MainActivity5.
                    String ejercicioName = ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish here, unlike the finishAffinity used when the countdown ends.
                finish();
            }
        });

        //Siguiente ejercicio
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipping the rest opens MainActivity6, the same target as when the countdown
                // ends; the flags stop the timer from navigating a second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_6.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // **** AD MOB ****
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is kept only if loading succeeds; a failed load leaves mInterstitialAd
        // null, and mostrarAnuncioInt then shows nothing.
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
        // The GIF restarts on return only when the countdown is not paused, so coming back from
        // the detail screen or the share chooser leaves it stopped until continuar is tapped.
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
        // Back does not leave the screen; it opens the exit dialog and pauses the countdown, just
        // like the close button.
        new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Dialog
    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit dialog. Its close and continue buttons only dismiss it;
         * isPaused stays true, so the countdown remains stopped until the continuar icon is
         * tapped.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // The transparent window background lets the dialog layout's own background show
            // without the default dialog frame.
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

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Finishes this activity and those below it that share its affinity, then
                    // starts Clase5Nivel2Entreno7; users without the monthly flag also get the
                    // interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as cancelled so any remaining timer callback does nothing.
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

    //Ads
    private void mostrarAnuncioInt() {
        // Shows the interstitial only when the monthly flag is false and an ad has finished
        // loading.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    //Ads
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes in
        // onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Set before destruction so any timer callback that still arrives afterwards does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first keeps a second banner from being added if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width to dp for an anchored adaptive banner by dividing the
     * container's pixel width by the screen density; for example, 1080 px at density 2.625 gives
     * 411.4, truncated to 411 dp.
     */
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

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

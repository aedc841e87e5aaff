/*
 * Runs one timed exercise screen in a sequence. It shows the exercise name and its animated image,
 * then counts down duration seconds on a label and a progress bar. When the count ends, it plays a
 * whistle and speaks the name if those preferences are on, then opens M10 and finishes the task's
 * activities. The click handlers and the timers share isPaused, isCanceled and timeRemaining: a
 * pause makes the next tick cancel the timer, Continuar builds a fresh timer from timeRemaining,
 * and the arrows or the exit dialog set both flags so onFinish does nothing. Non-subscribers also
 * get a banner and a preloaded interstitial shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.Clase6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.DialogInfoClases6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Created in onCreate and used by every handler that speaks.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds. It also sets the divisor that maps the remaining milliseconds
     * onto the progress bar.
     */
    private int duration;
    /**
     * Default app preferences holding the pito and voz switches. This store is separate from the
     * PREF_FILE store that holds the subscription flags.
     */
    private SharedPreferences sharedPref;
    private TextView textView;
    /**
     * ejercicioName is spoken on finish and on the right arrow. ejercicio0Name is spoken on the
     * left arrow before M9 opens.
     */
    String ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif ,ejercicio0Name;
    /**
     * Exit confirmation opened by the close icon and the back key, both of which pause the timer
     * first. Only Salir ends the routine. The close icon and Continuar just dismiss, leaving
     * isPaused true, so the countdown stays stopped until the screen's Continuar button is
     * pressed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity clears this task's activities before Clase6Nivel3Entreno16
                    // starts, so the routine's screens are not left on the back stack.
                    finishAffinity();
                    startActivity(new Intent(P10.this.getApplicationContext(), Clase6Nivel3Entreno16.class));
                    // Shows the preloaded interstitial, but only for non-subscribers and only once
                    // it has finished loading.
                    mostrarAnuncioInt();
                    // Set the flag to cancel the timer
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock the orientation to portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown. The next tick sees isPaused,
                // cancels the timer and keeps the last timeRemaining.
                gifImageView.stopAnimation();
                isPaused = true; // stop the timer
                DialogInfoClases6Nivel3Entreno16 newFragment = new DialogInfoClases6Nivel3Entreno16(P10.this);
            }
        });

        // This name matches the ninth row of the info dialog, while the current exercise set below
        // matches the tenth.
        ejercicio0Name = getResources().getString(R.string.z32);

        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        final TextView titulo  = findViewById(R.id.titulo);//titulo
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide starts the gif load here, and onStart later starts the animation only while the
        // timer is not paused.
        Glide.with(this).load(ejercicioGif).into(gifImageView);//gif

        ImageView ejer = findViewById(R.id.ejer10);//ejercicios
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour, which tints it red.
        ejer.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);//Clase imagen
        image.setImageResource(R.drawable.clases_06);

        // These copies fix the extras sent to DetailActCls to the values set above.
        final String titulo0 = ejercicioName;
        final String desc0 = ejercicioDesc;
        final String gif0 = ejercicioGif;
        final String video0 = ejercicioVideo;

        LinearLayout linearInfo = findViewById(R.id.info);
        linearInfo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // On return from the detail screen, onStart sees isPaused and leaves the gif
                // stopped until Continuar is pressed.
                isPaused = true; // stop the timer
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc0);
                intent.putExtra("gif", gif0);
                intent.putExtra("video", video0);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applied globally through MobileAds before the ad requests below are built.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Check the value of monthlyId in SharedPreferences
        boolean isMonthlyId = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Hide the adContainerView if monthlyId is true
        if (isMonthlyId) {
            // A stored true for the monthly subscription id hides the banner slot. loadBanner is
            // still posted below in both cases, so only the visibility differs.
            adContainerView.setVisibility(View.GONE);
        } else {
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


        TextView textPausa  = findViewById(R.id.textPausa);

        // Parses to 40, which gives a 40000 ms countdown below.
        duration = Integer.parseInt("40");

        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it shrink from the opposite end as the progress value
        // falls.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // CountDownTimer has a precision in milliseconds
        countDownTimer = new CountDownTimer(duration*1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) { // check that the timer is neither paused nor canceled
                    // Integer division truncates, so 39999 ms shows 39.
                    textView.setText("" + millisUntilFinished / 1000);
                    // Dividing by duration*10 maps the remaining ms onto 0..100. With duration 40
                    // the divisor is 400, so 40000 ms gives 100 and 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save time remaining so the timer can be resumed
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pause and cancel only set flags; the timer is actually stopped here on the
                    // next tick, so up to one 100 ms interval can pass first.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returns early after a pause, an arrow press, an exit or onDestroy, so a screen
                // that has already stopped or been left does not open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(P10.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicioName;
                    ttsManager.initQueue(tts);
                }
                // Clears the bar so it reads empty during the switch.
                progressBar.setProgress(0);

                Intent intent = new Intent(
                        P10.this,
                        M10.class
                );
                P10.this.startActivity(intent);
                // Zero enter and exit animations make the switch to the next exercise instant.
                overridePendingTransition(0, 0);
                // Unlike the arrow buttons, which call finish(), finishAffinity removes this
                // activity together with the rest of the task.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constructing the dialog shows it at once, and the flag below pauses the timer.
                P10.DialogCerrarRutina newFragment = new P10.DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true; // stop the timer

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the countdown the same way the info actions do, so it has to be
                // resumed with Continuar.
                gifImageView.stopAnimation();
                isPaused = true; // stop the timer
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(tts);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, so its first tick does not
                // cancel it.
                isPaused = false;
                isCanceled = false;

                // Resuming works by replacing the timer: the old one is cancelled, and a new one
                // counts down from timeRemaining, the value saved by the last unpaused tick.
                // Pressing this while the timer is running restarts it from that saved point.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) { // check that the timer is neither paused nor canceled
                            textView.setText("" + millisUntilFinished / 1000);
                            // The divisor still uses duration rather than timeRemaining, so the
                            // bar continues from where it stopped. Resuming at 20000 ms shows 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save time remaining so the timer can be resumed
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This onFinish mirrors the first timer's, so any change to the finish
                        // behaviour has to be made in both.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(P10.this.getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String tts = ejercicioName;
                            ttsManager.initQueue(tts);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(
                                P10.this,
                                M10.class
                        );
                        P10.this.startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                };
                countDownTimer.start();

            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only sets the flag; the running timer cancels itself on its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(tts);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Set the pause and cancel flags to true
                isPaused = true;
                // Both flags are set so the running timer cancels on its next tick and its
                // onFinish returns early, which leaves this handler as the only navigation.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicio0Name;
                    ttsManager.initQueue(tts);
                }
                Intent intent = new Intent(
                        P10.this,
                        M9.class
                );
                P10.this.startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, so activities below it in the task stay.
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Set the pause and cancel flags to true
                isPaused = true;
                // Skips the rest of the countdown and goes straight to M10. It speaks the current
                // name as onFinish would, but plays no whistle.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicioName;
                    ttsManager.initQueue(tts);
                }
                Intent intent = new Intent(

                        P10.this,
                        M10.class
                );
                P10.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Load IntersticialAd
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background. mInterstitialAd stays null until onAdLoaded
        // runs, and a load failure sets it back to null; in both cases mostrarAnuncioInt shows
        // nothing.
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
    }

    private GifImageView gifImageView;

    /**
     * Read by the timers and by onStart, where a true value also keeps the gif from restarting.
     * isCanceled additionally marks the screen as left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick. It is 0 until the first tick records a
     * value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on every return to the screen, but not from DetailActCls or
        // while the timer stays paused until Continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden; onStart restarts it only if the timer
        // is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly. It opens the exit
        // dialog and pauses the timer instead.
        P10.DialogCerrarRutina newFragment = new P10.DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true; // stop the timer
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PREF_FILE= "MyPrfTRX";//preferencias para comprobar si está activa la suscripción.



    private FrameLayout adContainerView;
    private AdView adView;


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the checks here and in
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as canceled, so a timer callback that arrives after destruction cancels
        // itself and skips navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs through post, so adContainerView has already been laid out. Removing the old views
     * first means repeated calls leave a single banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get ad size and apply it
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so the subscription flags are readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so the user counts as not subscribed and sees ads until
        // true is saved.
        return pref.getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the container's measured width so the banner fits the slot rather than the whole
        // screen.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the ad API. For example, a 1080 px slot at density 2.75 gives
        // 392.7, which truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // We are using an Adaptive Anchored Banner here
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /////////////////////   ADS    ///////////////////
    private static final String TAG = "MyActivity";

    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // The subscription is checked again at show time, so a user who subscribed after the ad
        // loaded is not shown it.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

}

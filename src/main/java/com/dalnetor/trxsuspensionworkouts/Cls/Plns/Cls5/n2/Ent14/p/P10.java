/*
 * Runs one timed exercise step of a workout screen. It shows the exercise title and GIF, then
 * counts down 40 seconds on a text label and a progress bar. When time runs out it optionally
 * whistles and speaks, then jumps to M10. The pause, continue, previous (M9), next (M10), info,
 * detail, share and exit controls all share two flags, isPaused and isCanceled. The timer
 * callbacks check these flags on every tick and stop themselves when either is set. Continue
 * replaces the stopped timer with a new one seeded from timeRemaining. Ads are loaded alongside,
 * and their visibility depends on a subscription flag kept in a separate preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Several handlers stop this GIF when they pause the step, and onStart restarts it only if the
     * step is not paused.
     */
    private GifImageView gifImageView;

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Total step length in seconds. The progress calculation divides by duration * 10, which maps
     * the remaining milliseconds to a 0–100 scale.
     */
    private int duration;
    private TTSManager ttsManager = null;

    /**
     * When set, the next timer tick cancels the timer. timeRemaining keeps the last value seen
     * before the pause.
     */
    private boolean isPaused = false;
    /**
     * Set by previous, next, exit and onDestroy. Once it is true, a pending onFinish returns
     * early, so a left-over timer cannot open M10 after the screen has moved on.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the most recent unpaused tick. Continue uses it as the length of the
     * replacement timer.
     */
    private long timeRemaining = 0;

    /**
     * Opens the "MyPrfTRX" file in mode 0 (private). This file holds the subscription flags,
     * unlike the default preferences used for sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been saved, so users are treated as unsubscribed by
     * default.
     */
    public boolean getSubscribeItemValueFromPref(String KEY) {
        return getPreferenceObject().getBoolean(KEY, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String KEY, boolean VALUE) {
        getPreferenceEditObject().putBoolean(KEY, VALUE).commit();
    }

    /**
     * ejercicio0Name is what the previous button announces. ejercicioName is both this step's
     * title and what is announced on finish or next.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The orientation is locked to portrait. A rotation would otherwise recreate the activity
        // and start a second timer in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the step so the countdown does not run out behind
                // it.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno14 dialogPlan = new DialogInfoClases5Nivel2Entreno14(P10.this);
            }
        });


        ejercicio0Name = getResources().getString(R.string.z78);

        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif =  Gifs.z38;
        ejercicioVideo =  "8XToAM3I8YE";
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(P10.this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        String tituloDet = ejercicioName;
        String descDet = ejercicioDesc;
        String gifDet = ejercicioGif;
        String videoDet = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the title, description, GIF key and video key as
                // extras. The step is paused first, and because onStart checks isPaused, the
                // countdown stays paused when the user returns.
                gifImageView.stopAnimation();
                isPaused = true;
                final Intent detailIntent = new Intent(P10.this, DetailActCls.class);
                detailIntent.putExtra("titulo", tituloDet);
                detailIntent.putExtra("desc", descDet);
                detailIntent.putExtra("gif", gifDet);
                detailIntent.putExtra("video", videoDet);
                startActivity(detailIntent);

            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        // The container stays in the layout either way. It is only hidden for monthly subscribers.
        adContainerView = findViewById(R.id.ad_view_container);

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner until after layout, so getAdSize can usually
        // read a real container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // The sound toggles "pito" (whistle) and "voz" (voice) come from the default preferences
        // and both default to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips the direction in which it visually empties.
        progressBar.setRotation(180);


        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The helper is given 40000 ms in total and a 100 ms interval. Pausing takes effect at the
        // next tick, because that is when the flags are checked.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && ! isCanceled) {
                    // Integer division truncates, so 39950 ms displays as 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Worked example: 40000 / (40 * 10) = 100 at the start, 20000 / 400 = 50
                    // halfway, and 0 at the end.
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick is what actually stops the countdown after a
                    // pause. Setting the flag alone does not stop it.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or cancel does nothing, so it cannot
                // advance to M10.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioSonido = ejercicioName;
                    ttsManager.initQueue(ejercicioSonido);
                }
                progressBar.setProgress(0);


                Intent pasarInt = new Intent(P10.this, M10.class);
                startActivity(pasarInt);
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and the ones below it in the task, so back
                // from M10 does not return to this step.
                finishAffinity();
            }
        }.start();


        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon opens the exit confirmation and pauses the step, just as the back
                // key does.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the step before the chooser takes the foreground.
                gifImageView.stopAnimation();
                isPaused = true;


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });


        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Continue announces "sn_weiter" when voice is on, then clears both flags before
                // the new timer starts. If the flags were still set, the new timer would cancel
                // itself on its first tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioSonido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicioSonido);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // The old timer is cancelled explicitly. If continue is pressed without a pause,
                // the old and new timers would otherwise both run.
                countDownTimer.cancel();
                // The replacement runs only for the remaining time, but progress still divides by
                // the full duration. Resuming at 15000 ms therefore shows 37, not 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && ! isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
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
                            String ejercicioSonido = ejercicioName;
                            ttsManager.initQueue(ejercicioSonido);
                        }

                        progressBar.setProgress(0);

                        Intent pasarInt = new Intent(P10.this, M10.class);
                        startActivity(pasarInt);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause stops the GIF and sets the flag. The timer itself stops at its next tick.
                gifImageView.stopAnimation();
                isPaused = true;


                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioSonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicioSonido);
                }

            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set before leaving, so the running timer cancels itself and its
                // onFinish cannot open M10 as well.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String ejercicioSonido = ejercicio0Name;
                    ttsManager.initQueue(ejercicioSonido);
                }

                // Previous goes to M9 and calls finish(), not finishAffinity(). Earlier activities
                // in the task stay in place.
                Intent pasarInt = new Intent(P10.this, M9.class);
                startActivity(pasarInt);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioSonido = ejercicioName;
                    ttsManager.initQueue(ejercicioSonido);
                }

                // Next goes to M10 immediately, the same target the timer opens on completion.
                Intent pasarInt = new Intent(P10.this, M10.class);
                startActivity(pasarInt);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // The loaded interstitial is stored in mInterstitialAd, and a failed load resets it to
        // null. mostrarAnuncioInt checks for null, so an ad that is not ready is simply skipped.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest1, new InterstitialAdLoadCallback() {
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
        // Returning from the detail screen, info dialog or share chooser keeps the GIF still while
        // the step is paused.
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
     * The back key does not leave directly. It opens the exit confirmation and pauses the step.
     */
    @Override
    public void onBackPressed() {

        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Confirmation dialog for leaving the workout. Close and continue only dismiss it and leave
     * the step paused, so the user resumes with the continue button.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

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

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Leaving clears this task's stack, opens the Clase5Nivel2Entreno14 screen,
                    // and may show an interstitial. It then sets isCanceled so the paused timer
                    // cannot finish later.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno14.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only to users without the monthly subscription flag, and only
        // once an ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;

    private AdView adView;

    /**
     * Filled asynchronously by the load callback in onCreate. It stays null until a load succeeds.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * The banner is paused and resumed with the activity. The null check covers the time before
     * loadBanner has run.
     */
    @Override
    public void onPause() {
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
        // Marking the step cancelled here stops any timer still ticking after the activity is
        // destroyed from updating views or starting M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * The banner is created in code rather than in the layout. removeAllViews ensures only one
     * banner occupies the container.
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

        // Fall back to the screen width when the container has not been laid out yet
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive banner API takes a width in dp. For example, 1080 px at density 2.75 gives
        // 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

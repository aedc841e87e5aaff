/*
 * Runs the countdown pause that comes before the tenth exercise of this class. It shows the
 * upcoming exercise's title and gif and counts 40 seconds down on a text label and a progress bar.
 * When the count ends it plays a whistle, speaks the exercise name and jumps to MainActivity10.
 * The isPaused and isCanceled flags are shared by every button, the lifecycle callbacks and each
 * timer; a timer tests them on every tick and on finish, so setting either flag is how the screen
 * stops the countdown. Resuming builds a fresh timer from timeRemaining. The banner is hidden, and
 * the interstitial skipped, when the monthly subscription flag is set in PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Clears its task with finishAffinity when the countdown ends or the user confirms exit, so back
 * navigation does not return here in those cases.
 */
public class Pause_10 extends AppCompatActivity {

    /**
     * Private preferences file that holds subscription booleans keyed by item id, separate from
     * the default preferences read for the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * ejercicio0Name is the previous exercise's name, spoken when going back; the others describe
     * the upcoming exercise and are set once in onCreate.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    /**
     * Shared stop flags: the continue button clears both, isPaused marks a user pause, and
     * isCanceled marks navigation away or destruction; running timers test both.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last visible tick; it starts at 0, so pressing continue before any
     * tick starts a zero-length timer.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds, used both for the start time and as the base of the progress
     * percentage.
     */
    private int duration;
    private TextView textView;
    // TTS object
    private TTSManager ttsManager = null;
    String ejercicioVideo;


    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; going through the application context makes the lookup
        // independent of this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences pref = getPreferenceObject();
        // Missing keys read as false, so a user with no stored subscription is treated as
        // unsubscribed and sees ads.
        return pref.getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean isSubscribed) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, isSubscribed);
        // commit writes synchronously and blocks the caller until the value is stored, unlike
        // apply.
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the class list pauses the countdown, and closing the dialog does not
                // resume it; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases13(Pause_10.this);
            }
        });


        // Strings are resolved once here; ejercicioDesc reuses the same string as the title.
        ejercicio0Name = getResources().getString(R.string.trx_08);
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);
        ejercicioGif = Gifs.trx_23;
        ejercicioVideo = "jgL64QfouPQ";
        TextView tituloEjer = findViewById(R.id.titulo);
        tituloEjer.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(Pause_10.this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Tints the tenth step of the progress row red to mark the current position.
        ImageView valorEjercicios10 = findViewById(R.id.ejer10);
        valorEjercicios10.setImageResource(R.drawable.ic_ejercicios);
        valorEjercicios10.setColorFilter(ContextCompat.getColor(
                getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageActividad = findViewById(R.id.image);
        imageActividad.setImageResource(R.drawable.clases_b_10);

        // Final copies let the anonymous listener pass fixed values as extras even if the fields
        // change later.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout infoDetalles = findViewById(R.id.info);
        infoDetalles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Leaving for the detail screen sets isPaused, so onStart does not restart the gif
                // on return and the timer stays stopped until continue is pressed.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers a test device id list before any ad request below is built.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides visibility here; the other subscription ids are not
        // checked.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width; the post runs whether or not the container was hidden above.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //progressBar Logic
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing yields 40, so the countdown lasts 40 000 ms.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it shrinks from the opposite end as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The speech engine is set up before the timer starts, because onFinish and the buttons
        // queue speech through it.
        ttsManager = new TTSManager();
        ttsManager.init(Pause_10.this);

        long timeToCount = duration * 1000;
        // Ticks every 100 ms; the first tick can arrive with nearly the full 40 000 ms left.
        countDownTimer = new CountDownTimer(timeToCount, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Stopping is cooperative: the buttons only set flags, and the timer cancels
                // itself at its next tick rather than at once.
                if (isPaused || isCanceled) {
                    //cancel the timer
                    cancel();
                } else {
                    // Integer division truncates, so 39 999 ms shows 39 and the label reads 0
                    // during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 gives a 0–100 percentage: with duration 40 the
                    // divisor is 400, so 40 000 ms gives 100 and 20 000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; //update the time reamining
                }
            }

            @Override
            public void onFinish() {
                // This check keeps a paused or abandoned countdown from navigating when its end
                // arrives.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both sound settings default to true when their keys have never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String myTextVoz = ejercicioName;
                    // The upcoming exercise's name is queued so it is announced as MainActivity10
                    // opens.
                    ttsManager.initQueue(myTextVoz);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task, so back
                // from the exercise screen does not return to this pause.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit confirmation pauses the countdown; choosing to continue in that dialog
                // only dismisses it, so the continue button is still needed to resume.
                new DialogCerrarRutina(Pause_10.this);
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
                // Sharing pauses first, because the chooser moves this activity to the background
                // while the timer would otherwise keep running.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String urlbase;
                urlbase = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, urlbase);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            // Pressing continue while the countdown is already running also replaces the timer,
            // restarting it from the last recorded tick.
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String myTextVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(myTextVoz);
                }
                gifImageView.startAnimation();
                isPaused = false; //update the boolean
                isCanceled = false;

                // Restart the CountDown Timer
                countDownTimer.cancel();
                // The old timer is cancelled just above so two timers never update the label and
                // navigate together; the new one starts from timeRemaining, so 23 400 ms left at
                // the pause resumes showing 23 with progress 58.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            //cancel the timer
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is unchanged, so progress still uses the full 40 s as its
                            // base rather than the shortened span.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished; //update the time reamining
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same end handling as the first timer; a change to one onFinish must be
                        // copied to the other.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String myTextVoz = ejercicioName;
                            ttsManager.initQueue(myTextVoz);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true; //update the boolean
                // Pausing leaves timeRemaining at the last tick, which is the value continue
                // reads.
                if (sharedPref.getBoolean("voz", true)) {
                    String myTextVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(myTextVoz);
                }
            }
        });

        ImageView previous = findViewById(R.id.left);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer cancels itself and never fires its
                // finish navigation after this screen leaves.
                isPaused = true; //update the boolean
                isCanceled = true; //update the boolean

                if (sharedPref.getBoolean("voz", true)) {
                    String myTextVoz = ejercicio0Name;
                    ttsManager.initQueue(myTextVoz);
                }

                // Going back opens MainActivity9 and announces the previous exercise; finish()
                // closes only this screen, unlike the finishAffinity used when the timer ends.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skipping the pause goes straight to the same exercise screen that the timer's
                // end would open.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String myTextVoz = ejercicioName;
                    ttsManager.initQueue(myTextVoz);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial early so it can be ready when the user confirms exit;
        // mInterstitialAd stays null until loading succeeds and is set back to null if it fails.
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
        // On return from the detail screen, the share chooser or the background, the gif stays
        // still while the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The gif stops whenever the activity is hidden, but the timer keeps running unless a flag
        // was set.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit confirmation and pauses, just like the
        // close button.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Create Intertitial object:
    private InterstitialAd mInterstitialAd;

    /**
     * An inner class so its listeners can call the activity's finishAffinity, startActivity and ad
     * methods; constructing it shows the dialog.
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task is cleared, the class overview activity is started, and only then
                    // is the interstitial shown to unsubscribed users.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase13Activity.class));
                    // is the app subscribed?
                    boolean monthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if (monthlySubscribed) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // user is not subscribed, so show interstitial
                        mostrarAnuncioInt();
                    }

                    // Setting isCanceled stops the countdown so it cannot open MainActivity10
                    // after the user exits.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing alone leaves isPaused set, so the countdown stays stopped until
                    // the continue button is pressed.
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // is the app subscribed?
        boolean monthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Shows nothing when the monthly flag is set or when no ad has finished loading.
        if (!monthlySubscribed) {
            // user is not subscribed, so show interstitial
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }


    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward is
        // guarded.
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
        // Marking the screen canceled turns any later timer callback into a no-op after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one banner if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Create an ad request.

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels from layout; it is 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The ads library picks the banner height for the current orientation and this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }


}

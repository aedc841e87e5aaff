/*
 * Runs one timed exercise step of a HIIT class: it shows the exercise title, picture and animated
 * GIF, counts down 40 seconds on a text label and a progress bar, and announces pause, resume and
 * end by voice and whistle when the user's preferences allow. The flags isPaused, isCanceled and
 * isFinished are the shared state: click handlers and lifecycle callbacks set them, and each
 * timer's onTick and onFinish read them to stop counting or skip the end actions. Resuming builds
 * a fresh timer from timeRemaining, the last value stored by an active tick. Banner and
 * interstitial ads are loaded in onCreate, and the monthly subscription flag hides the banner and
 * suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Keeps all countdown state in plain fields and rebuilds everything in onCreate without reading
 * savedInstanceState, so a new instance starts the full count again.
 */
public class MainActivity15 extends AppCompatActivity {

    /**
     * Ad unit used only by loadBanner; the interstitial takes its unit from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; // Ad unit ID
    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds, set to 40 in onCreate; the first timer multiplies it by 1000 for
     * milliseconds, and every tick uses duration * 10 as the progress divisor.
     */
    private int duration;
    /**
     * Set by the pause, info, details, share, close and back actions; a running timer cancels
     * itself on its next tick while this is true, and only the start button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves through the left arrow or the exit dialog and in onDestroy; it
     * stops the timer like isPaused and also blocks the end actions in onFinish.
     */
    private boolean isCanceled = false;
    /**
     * Becomes true only in onCountdownFinish and is never reset, so the start button does nothing
     * once the exercise has ended.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last active tick; the start button builds its replacement timer
     * from this value.
     */
    private long timeRemaining = 0;
    /**
     * Default shared preferences read for the "voz" switch, which gates the spoken announcements,
     * and the "pito" switch, which gates the end whistle; both default to true.
     */
    private SharedPreferences sharedPref;
    /**
     * Separate preference file for the subscription flags, kept apart from the default preferences
     * in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    ImageView ejer11,ejer12,ejer13,ejer14,ejer15  ,ejer8,ejer9,ejer10;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until the load callback delivers an ad and set back to null when loading fails, so
     * mostrarAnuncioInt must check it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; opening the file through the application context keeps it
     * independent of this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a user without saved flags is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeType) {
        return getPreferenceObject().getBoolean(subscribeType, false);
    }

    /**
     * commit writes synchronously and returns only after the flag is saved, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String subscribeType, boolean value) {
        getPreferenceEditObject().putBoolean(subscribeType, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Instantiate layouts
        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        // Pausing here makes the timer cancel itself at its next tick; the dialog instance is not
        // kept after construction.
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases11 dialogInfo = new DialogInfoClases11(MainActivity15.this); // Create instance of the CustomDialog class
            }
        });

        // Title and description both come from R.string.trx_08, so the details screen receives the
        // same text for both extras.
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        // Hides the ejer11 to ejer15 images of the shared layout; the ejer10 view is fetched
        // separately below to show the tool icon.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView foto = (ImageView) findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_b_10);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide only supplies the GIF content; playback is driven separately by startAnimation and
        // stopAnimation as the pause state changes.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Intent para ir a Detail Exercise
        String titulx = ejercicioName;
        String descrx = ejercicioDesc;
        String gifx = ejercicioGif;
        String videx = ejercicioVideo;
        LinearLayout more = (LinearLayout) findViewById(R.id.info);
        // Sets isPaused before opening the details screen, so the count stops at its next tick;
        // onStart then leaves the GIF still on return until start is pressed.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Obtiene las preferencias de usuario compartidas por toda la app
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                isPaused = true;
                // OPEN CORRESPONDING ACTIVITY
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                // Extras go out under the keys "titulo", "desc", "gif" and "video".
                intent.putExtra("titulo", titulx);
                intent.putExtra("desc", descrx);
                intent.putExtra("gif", gifx);
                intent.putExtra("video", videx);
                startActivity(intent);

            }
        });

        ImageView tool8 = (ImageView) findViewById(R.id.ejer10);
        tool8.setImageResource(R.drawable.ic_tool_8);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40, which sets both the first timer's length and the progress scale used on
        // every tick.
        duration = Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        //TEST PHONE
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        // Add Ads
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked for the banner; the posted loadBanner still creates and
        // loads an AdView into the container whether it is visible or not.
        boolean monthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (monthly) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Here We click start button, then timer start functioning. we stop the timer and resume it when we used for stop button and start button
        ImageView start = (ImageView) findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onCountdownFinish the exercise cannot be restarted from this screen.
                if (isFinished) {
                    return;
                }


                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                    // The old timer is cancelled before being replaced, so only the new one
                    // updates the label; e.g. paused with 23400 ms stored, the resumed timer
                    // counts down from 23400.
                    long countdownMillis = timeRemaining;
                    countDownTimer.cancel();
                    countDownTimer = new CountDownTimer(countdownMillis, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // A pause takes effect only here: each tick checks the flags and the
                            // timer cancels itself, leaving timeRemaining at its last value.
                            if (isPaused || isCanceled) {
                                cancel();
                            } else {
                                // Integer division truncates to whole seconds, so 23400 ms shows
                                // 23.
                                textView.setText(String.valueOf(millisUntilFinished / 1000));
                                // For 40 seconds the divisor is 400, so the value falls from 100
                                // at 40000 ms to 0; e.g. 20000 / 400 gives 50.
                                int progress = (int) (millisUntilFinished / (duration * 10));
                                progressBar.setProgress(progress);
                                timeRemaining = millisUntilFinished;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // A timer that ran out while paused or canceled must not play the
                            // whistle, speak the end or mark the exercise finished.
                            if (isPaused || isCanceled) {
                                return;
                            }
                            onCountdownFinish();
                        }
                    };
                    countDownTimer.start();

                // Voz que indica continuar al pulsar continuar
                if (sharedPref.getBoolean("voz", true)) {
                    String voz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voz);
                }
            }
        });

        // Here we click stop button then timer is stop and we click start button then timer re-start to countdown
        ImageView stop = (ImageView) findViewById(R.id.pausa);
        // Only sets the flag and stops the GIF; the running timer notices isPaused on its next
        // tick and cancels itself, keeping timeRemaining as the resume point.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Voz que indica pausa al pulsar pausa
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        // Setting both flags stops the timer before handing over to Pause_15;
        // overridePendingTransition(0, 0) removes the switch animation and finish removes this
        // screen from the back stack.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Voz que anuncia la pausa y el ejercicio al pulsar atras
                if (sharedPref.getBoolean("voz", true)) {
                    String voz = getResources().getString(R.string.pausa);
                    String pausa = ejercicioName;
                    // The pausa string and the exercise name are joined directly, with no
                    // separator added here.
                    ttsManager.initQueue(voz + pausa);
                }

                // OPEN CORRESPONDING ACTIVITY
                Intent i = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(i);
                MainActivity15.this.overridePendingTransition(0, 0);
                finish();

            }
        });


        ImageView right = (ImageView) findViewById(R.id.right);
        // Hiding the right arrow leaves no forward navigation from this step.
        right.setVisibility(View.GONE);
        // CERRAR Y VUELVE A SCROLL
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor; because the count is paused here,
                // choosing continue in the dialog leaves the timer stopped until start is pressed.
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(MainActivity15.this); // Create instance of the CustomDialog class
                gifImageView.stopAnimation();
                // Pause Timer
                isPaused = true;
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing keeps the count from running while the share chooser is open.
                gifImageView.stopAnimation();
                // Pause Timer
                isPaused = true;
                // INTENT PARA SHARE
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation reverses the bar's fill direction, so it drains from the other
        // side as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Created after the click listeners are attached; those listeners run only after onCreate
        // returns, so ttsManager is set by the time they use it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 gives 40000 ms for the first run; later runs start from timeRemaining instead.
        long millisUntilFinished = duration * 1000;
        countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {  cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        // The count starts as soon as the screen opens, without waiting for the start button.
        countDownTimer.start();
        ////INT
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads one interstitial up front so it may already be available when the user leaves
        // through the exit dialog.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A paused exercise keeps its GIF still when the screen becomes visible again, matching
        // the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // onStop stops only the GIF; it does not set isPaused, so leaving the screen this way does
        // not pause the countdown.
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves directly; it opens the exit dialog and pauses the count.
     */
    @Override
    public void onBackPressed() {

                // Muestra un dialogo para volver a home o a rutina
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(MainActivity15.this); // Create instance of the CustomDialog class
                gifImageView.stopAnimation();
                // Pause Timer
                isPaused = true;
    }

    /**
     * Reached only from a timer's onFinish when neither flag is set; it sets isFinished first, so
     * the start button is ignored from then on.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // Pita al terminar ejercicio
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        // Voz que indica fin del ejercicio
        if (sharedPref.getBoolean("voz", true)) {
            String voz = getResources().getString(R.string.end);
            ttsManager.initQueue(voz);
        }
    }

    /**
     * Builds and shows the exit dialog entirely in its constructor, so callers only construct it;
     * the close icon and continue button just dismiss, leaving the paused state unchanged.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialogCerrar = new Dialog(context);
            dialogCerrar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCerrar.setCancelable(true);
            // A transparent window background lets only the dialog layout's own drawing show
            // around its content.
            dialogCerrar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCerrar.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrarDialog = (ImageView) dialogCerrar.findViewById(R.id.buttonCerrar);
            Button buttonSalirRutina = (Button) dialogCerrar.findViewById(R.id.buttonSalir);
            Button buttonContinuarRutina = (Button) dialogCerrar.findViewById(R.id.buttonContinuar);
            // Close dialog
            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCerrar.dismiss();
                }
            });
            // Salir al inicio
            buttonSalirRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving the routine opens Clase11Activity and finishes this activity.
                    // isCanceled below stops its timer at the next tick.
                    Intent intent3 = new Intent(getApplicationContext(), Clase11Activity.class);
                    startActivity(intent3);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){}
                        }
                    } else {
                        // mostrarAnuncioInt checks the monthly flag again and shows nothing unless
                        // an ad has loaded.
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialogCerrar.dismiss();
                    finish();
                }
            });
            // Continuar ejercicios
            buttonContinuarRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCerrar.dismiss();
                }
            });
            dialogCerrar.show();
        }
    }

    /**
     * Shows the preloaded interstitial over this activity only when the monthly flag is false and
     * mInterstitialAd is not null; in every other case it does nothing.
     */
    private void mostrarAnuncioInt() {
        boolean monthly = getSubscribeItemValueFromPref (SubsActivity.monthlyId);
        if (monthly){

        } else {
            // MOSTRAR INT AD
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);

            } else {

            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the checks in this and the
        // following lifecycle methods.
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
        // Setting isCanceled makes a timer that still ticks after destruction cancel itself and
        // skip the end actions.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";

    /**
     * Replaces any previous content of the container with a new AdView, sizes it from the
     * container width and then requests an ad; the size must be set before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Find your banner ad size.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units, e.g. 1080 px at
     * density 3.0 gives 360, and asks for an anchored adaptive banner of that width in the current
     * orientation.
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
        // The cast truncates, so 1079 px at density 2.75 gives 392 rather than 392.4.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

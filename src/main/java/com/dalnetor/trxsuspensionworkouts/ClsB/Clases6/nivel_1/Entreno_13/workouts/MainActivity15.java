/*
 * Runs one timed exercise screen. It shows the exercise title and gif, counts twenty seconds down
 * on a reversed progress bar and a number, and speaks pause, resume and end cues through
 * text-to-speech, with a whistle at the end, as the default-preference flags "voz" and "pito"
 * allow. The info, detail, pause, share, close, back and left controls each set isPaused, and the
 * running timer's onTick checks that flag and cancels itself; continuar then builds a fresh timer
 * from timeRemaining. The left arrow goes on to Pause_15, while the close dialog goes back to
 * Clase6Nivel1Entreno13 and may show an interstitial. Ads depend on a monthly-subscription boolean
 * read from the MyPrfTRX preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.Clase6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.DialogInfoClases6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity15 extends AppCompatActivity {

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the exercise. A running timer cancels itself on its
     * next tick while this is true, and onStart restarts the gif only while it is false.
     */
    private boolean isPaused=false;
    /**
     * Set when leaving for the pause screen, when leaving for the routine screen, and in
     * onDestroy, so that a late onFinish announces nothing.
     */
    private boolean isCanceled= false; // Variable to track cancellation state
    /**
     * Set only in onCountdownFinish. Once true, continuar returns at once, so a finished exercise
     * cannot be started again.
     */
    private boolean isFinished = false;
    /**
     * Holds whichever timer was created last. Each creation cancels the previous one first, so two
     * timers never write to the same views.
     */
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;

    /**
     * Exercise length in seconds. It also serves as the divisor that turns remaining milliseconds
     * into a progress value.
     */
    private int duration;

    /**
     * Last milliseconds-until-finish seen by a tick that was not paused; continuar uses it as the
     * length of the resumed timer. It stays 0 until the first such tick.
     */
    private long timeRemaining= 0;

    /**
     * Stays null until the interstitial load succeeds, and is set back to null on failure;
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Private preference file that holds subscription flags, kept apart from the default
     * preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName; //nombre de ejercicio
    String ejercicioDesc; //Descripción
    String ejercicioGif; // gif ejercicio
    String ejercicioVideo; //video tutorial


    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";


    /**
     * Mode 0 is MODE_PRIVATE. The file is opened from the application context, so it does not
     * depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A product id that was never stored reads as false, so ads count as enabled until a
     * subscription flag is saved.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit writes synchronously and returns only after the value is persisted.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking portrait prevents the activity from being recreated on rotation, which would
        // rerun onCreate and start a new full-length timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);


        ImageView infoButton = findViewById(R.id.buttonInfoClases);
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Pausing here makes the running timer cancel on its next tick, so after reading
                // the info the user must press continuar to resume.
                gifImageView.stopAnimation();
                isPaused=true;

                DialogInfoClases6Nivel1Entreno13 dialog = new DialogInfoClases6Nivel1Entreno13(MainActivity15.this);


            }
        });



        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif= Gifs.trx_15;
        ejercicioVideo="1vX7DHlMyOo";


        TextView txtViewTitulo = (TextView) findViewById(R.id.titulo);
        // Al TextView le asignamos el título del Ejercicio
        txtViewTitulo.setText(ejercicioName);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        // Glide loads the gif from the path held in Gifs.trx_15 into the GifImageView.
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        //Obteniendo variables locales
        final String titulo =  ejercicioName;
        final String desc =  ejercicioDesc;
        final String gif =  ejercicioGif;
        final String video =  ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                // The detail screen opens with isPaused left true, so onStart on return keeps the
                // gif stopped until continuar is pressed.
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);


            }
        });



        ImageView overlayImage2= findViewById(R.id.ejer8);
        overlayImage2.setImageResource(R.drawable.ic_tool_8);



        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

        // The value is fixed at "20", so duration is 20 seconds and the first timer runs 20000 ms.
        String repeticiones="20";


        duration = Integer.parseInt(repeticiones); // Duración del temporizador en segundos



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed device id are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Step 1: Retrieve the subscription state from SharedPreferences
        boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if (isSubscribed) {
            // Step 2: If subscribed, hide the ad container
            adContainerView.setVisibility(View.GONE);
        } else {
            // Step 3: If not subscribed, show the ad container
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Step 4: Start loading the banner ad
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the countdown has ended, resuming is ignored, so the end state and its
                // announcement are not repeated.
                if (isFinished) {
                    return;
                }

                gifImageView.startAnimation(); // Resume gif animation
                isPaused = false; // Set the flag indicating continuation
                isCanceled=false; // Reset the cancellation flag

                // Create a new CountDownTimer with the remaining time
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The new timer covers only the time that was left, with a tick every 100 ms. If
                // no active tick has run yet, timeRemaining is still 0.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                        // Integer division truncates toward zero, so 19950 ms left shows 19.
                        long seconds = millisUntilFinished / 1000;
                        textView.setText(String.valueOf(seconds));

                        // With duration 20 the divisor is 200, so 20000 ms gives 100, 15000 ms
                        // gives 75 and 0 ms gives 0: a percent-style value that falls as time runs
                        // out.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        timeRemaining = millisUntilFinished;
                    }else{
                            // The first tick after a pause or cancel stops this timer, leaving
                            // timeRemaining at the last value from an active tick.
                            cancel();}
                    }

                    @Override
                    public void onFinish() {
                        // A timer that ends while paused or cancelled does not trigger the end
                        // sequence.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start(); // Start the CountDownTimer

                // Voice cues default to on when "voz" has never been set.
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_weiter);

                    // ttsManager is created later in onCreate, but clicks can only arrive after
                    // onCreate returns, so it is set by then.
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Pausing stops the gif and speaks a cue; the countdown itself stops on its next
                // tick, within about 100 ms, when it sees isPaused.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(text);
                }

                isPaused = true;


            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Setting both flags makes the timer cancel itself and makes any onFinish return
                // early before the activity is replaced.
                isPaused = true;
                isCanceled=true;
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.pausa);

                    String name =ejercicioName;

                    // The spoken text is the pause phrase joined directly to the exercise name,
                    // with no separator added here.
                    ttsManager.initQueue(text + name);

                }


                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                // Passing 0 for both animations swaps to the pause screen with no transition, and
                // finish removes this screen from the back stack.
                overridePendingTransition( 0, 0);

                finish();

            }
        });


        ImageView right = findViewById(R.id.right);
        // Forward navigation is hidden on this screen, so the only arrow is the one leading to
        // Pause_15.
        right.setVisibility(View.GONE);


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog builds and shows itself in its constructor, so the instance does not
                // need to be kept.
                DialogCerrarRutina dialog2 = new DialogCerrarRutina(MainActivity15.this);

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

                // Opens a chooser for sending plain text, with the store link as the message body.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts"
                );
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });



        // Inicializar el ProgressBar y el TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);





        // Inicializar el TTSManager
        ttsManager = new TTSManager();
        // The speech engine is initialised before the first timer starts, so the click handlers
        // can queue speech right away.
        ttsManager.init(MainActivity15.this);

        // The int product is widened to long only after it is computed: 20 × 1000 gives 20000.
        long durationInMillis = duration * 1000;


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The initial timer runs the full duration. Its tick and finish logic mirrors the resumed
        // timer built in continuar.
        countDownTimer = new CountDownTimer(durationInMillis, 100) { // Actualiza cada décima de segundo

            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                long seconds = millisUntilFinished / 1000;
                textView.setText(String.valueOf(seconds));

                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);

                timeRemaining = millisUntilFinished;
                }else {
                    cancel();                } // Cancel the timer when paused or canceled
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();



        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background while the exercise runs; mostrarAnuncioInt
        // shows it only if the load has finished.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
        // Start the GIF animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the GIF animation
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back shows the close dialog and pauses the exercise instead of
     * finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Cuando el usuario presiona el botón de retroceso, mostrar el diálogo
        DialogCerrarRutina dialog2 = new DialogCerrarRutina(MainActivity15.this);

        gifImageView.stopAnimation();
        isPaused = true; // Actualizar estado de pausa
    }



    /**
     * Sets isFinished first so continuar is disabled, then shows 0 progress and the end text. The
     * whistle and voice play only when their preferences, which default to true, allow.
     */
    private void onCountdownFinish() {
        isFinished = true;



        // Actualizar la barra de progreso y el TextView cuando la cuenta regresiva llega a cero
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // Reproduce un sonido (pito)
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        // Anunciar el final del ejercicio
        if (sharedPref.getBoolean("voz", true)) {

            String text = getResources().getString(R.string.end);

            ttsManager.initQueue(text);
        }

    }


    /**
     * Shows nothing to monthly subscribers, or when no interstitial has loaded yet or the load
     * failed.
     */
    private void mostrarAnuncioInt() {

        // Step 3: If the user is not subscribed, show an interstitial ad
        boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if (isSubscribed) {
            // User is subscribed, don't show interstitial ad
            return;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }

    }


    /**
     * Pausing the banner together with the activity stops its ad refresh while the screen is in
     * the background.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marking the screen cancelled makes a pending timer cancel itself on its next tick and
        // skip the end sequence.
        isCanceled = true;
        super.onDestroy();
    }


    // This method loads a Google Mobile Ads Banner AD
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

    /**
     * Converts pixels to density-independent width. For example, 1080 px at density 2.75 gives 392
     * dp, and the result is passed to the anchored adaptive banner size.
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


    /**
     * Confirmation dialog for leaving the routine. Creating an instance shows it; the activity
     * keeps its paused state while the dialog is open.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            // Closing the dialog leaves isPaused true, so the exercise stays paused until
            // continuar is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    // Starts the routine screen, shows an interstitial only when the monthly flag
                    // is false, then marks the timer cancelled and finishes this activity.
                    Intent intent2 = new Intent(getApplicationContext(), Clase6Nivel1Entreno13.class);
                    startActivity(intent2);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {

                        mostrarAnuncioInt();
                    }


                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                }
            });

            // Dismissing does not clear isPaused; the timer resumes only through the continuar
            // control on the main screen.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();

        }
    }

}

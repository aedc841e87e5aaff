/*
 * Runs one timed exercise step of a workout: it shows the exercise title, image and animated GIF,
 * counts down 25 seconds on a label and a progress bar, and speaks prompts. The continue, pause,
 * left, close and back controls coordinate through the isPaused, isCanceled and isFinished flags,
 * which each timer tick and each finish callback check before touching the screen. A pause keeps
 * its place only through timeRemaining: every live tick saves it, and the continue button builds a
 * fresh timer from it. Subscription flags read from the MyPrfTRX preference file decide whether
 * the banner container is visible and whether an interstitial is shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds the countdown and UI state for one exercise; onCreate wires every control and starts the
 * first countdown at once, so the timer runs as soon as the screen is created.
 */
public class MainActivity15 extends AppCompatActivity {

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds, set to 25 in onCreate; it scales both the timer length (25 *
     * 1000 ms) and the progress formula.
     */
    private int duration;
    /**
     * Set by the info, detail, share, pause, close and back actions; a running tick that sees it
     * true cancels its own timer, so a pause takes effect at the next tick rather than instantly.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving for the pause screen, when exiting and in onDestroy; like isPaused it stops
     * ticks, and it also keeps onFinish from running the end-of-exercise actions.
     */
    private boolean isCanceled = false;
    /**
     * Once true, the continue button returns early, so a finished exercise cannot be restarted
     * from this screen.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick, and 0 until the first tick runs; the
     * continue button starts its new timer from this value.
     */
    private long timeRemaining = 0;


    /**
     * Set in onCreate and forwarded to the detail screen; ejercicioName is also appended to the
     * spoken text when leaving for the pause screen.
     */
    String ejercicioGif, ejercicioName, ejercicioDesc, ejercicioVideo;


    // Sharedpref file name
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the MyPrfTRX file in private mode (0), which is separate from the default preferences
     * that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved subscription counts as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribe_item_id) {
        return getPreferenceObject().getBoolean(subscribe_item_id, false);
    }

    /**
     * commit writes synchronously; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String subscribe_item_id, boolean value) {
        getPreferenceEditObject().putBoolean(subscribe_item_id, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set the click listener for the info button.
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView ib = findViewById(R.id.buttonInfoClases);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pausing here leaves the countdown stopped until the continue button is pressed;
                // nothing clears isPaused when the info view closes.
                new DialogInfoClases6Nivel2Entreno8(MainActivity15.this);
            }
        });



        //////////////////////////////Ejercicios/////////////////////////////////////////////////////
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";




        TextView tituloEjercicio = findViewById(R.id.titulo);
        tituloEjercicio.setText(ejercicioName);




        // Get the image view from the layout
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        // Get the ImageView from the layout
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF from ejercicioGif into the view; onStart, onStop, the controls and
        // onCountdownFinish then start or stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

         // Get the LinearLayout from the layout
        LinearLayout myLayout = findViewById(R.id.info);

        // Local copies that the anonymous click listener below can capture.
        String title = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        // Set an OnClickListener on the LinearLayout el ejercicio
        myLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();

                // Get a reference to the default shared preferences object
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;

                // Start DetailActCls and pass the exercise data to it
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


///////////////////////////////////Imagenes Maquinas///////////////////////////////////////////////

        ImageView imageMachine = findViewById(R.id.ejer8);
        ImageView imageMachine1 = findViewById(R.id.ejer9);
        ImageView imageMachine2 = findViewById(R.id.ejer10);
        ImageView imageMachine3 = findViewById(R.id.ejer11);
        ImageView imageMachine4 = findViewById(R.id.ejer12);
        ImageView imageMachine5 = findViewById(R.id.ejer13);
        ImageView imageMachine6 = findViewById(R.id.ejer14);
        ImageView imageMachine7 = findViewById(R.id.ejer15);

        imageMachine.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
        // 25 seconds; with progress = millisUntilFinished / (duration * 10), the bar reads 100 at
        // the start (25000 / 250) and 50 with 12500 ms left.
        duration = Integer.parseInt("25");



        // GONE also removes the slots from layout, so the hidden ones take no space.
        imageMachine1.setVisibility(View.GONE);

        imageMachine2.setVisibility(View.GONE);

        imageMachine3.setVisibility(View.GONE);

        imageMachine4.setVisibility(View.GONE);

        imageMachine5.setVisibility(View.GONE);

        imageMachine6.setVisibility(View.GONE);

        imageMachine7.setVisibility(View.GONE);






        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from device ids in this list are treated as test requests by the ads SDK.
        String[] testDevices = {"ABCDEF012345"};

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(testDevices))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; a missing key counts as unsubscribed, so the
        // container is visible by default.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container has been laid out, so getAdSize can
                                // read its real width.
                                loadBanner();

                            }


                        });


        ///////////// Contador/////////////////////

        ImageView imageContinuar = findViewById(R.id.continuar);
        imageContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onCountdownFinish sets isFinished, this button does nothing.
                if (isFinished) {
                    return;
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last saved remaining time; for example, after a pause with
                // 13400 ms left, the new timer runs 13400 ms and the label continues at 13.
                long timeAtPause = timeRemaining;

                // Cancels the previous timer before the field is replaced, so the old one stops
                // driving the label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeAtPause, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Same tick logic as the first timer in onCreate: the label shows whole
                        // seconds (13400 ms gives 13) and the bar uses the progress formula.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Save the time remaining in the countdown
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A paused or canceled state stops this timer on its next tick;
                            // resuming always builds a new timer instead of restarting this one.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Skips the end actions when the timer runs out while paused or canceled.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voice prompts default to on when the "voz" key is absent from the default
                // preferences.
                if (sharedPref.getBoolean("voz", true)) {
                    String valorSw = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(valorSw);
                }
            }
        });

        ImageView imagePausa = findViewById(R.id.pausa);
        imagePausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Pausing only sets the flag; the running timer stops itself on its next tick, and
                // timeRemaining keeps the value for the continue button.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String valorSw = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(valorSw);
                }
                isPaused = true;

            }
        });



        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set so neither a pending tick nor onFinish acts after this screen
                // is replaced.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String valorSw = getResources().getString(R.string.pausa);
                    // The spoken text is the pausa string followed directly by the exercise name,
                    // with no separator added.
                    valorSw = valorSw + ejercicioName;
                    ttsManager.initQueue(valorSw);
                }


                // Pause_15 opens with no transition animation, and this activity finishes, so it
                // is removed from the back stack.
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();

            }
        });


        ImageView imageFinish = findViewById(R.id.right);
        // The right control is hidden and gets no click listener on this screen.
        imageFinish.setVisibility(View.GONE);

        ///////////// Cerrar Rutina/////////////////////
        ImageView ibClose = findViewById(R.id.buttonClose);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit dialog and pauses the countdown; dismissing the dialog leaves it
                // paused.
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // Set the click listener for the share button
        ImageView ibShare = findViewById(R.id.buttonShare);
        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares the store link as plain text through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the direction in which the bar drains as progress drops
        // from 100 toward 0.
        progressBar.setRotation(180); // Rotate progress bar by 180 degrees

        textView = findViewById(R.id.timer);
        // Created after the listeners are set, but before any of them can run, because clicks only
        // arrive after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

// convert duration from seconds to milliseconds
        long durationInMillis = duration * 1000;

        // create a CountDownTimer with the duration and a countdown interval of 100 milliseconds
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown starts as soon as the screen is created: 25 * 1000 = 25000 ms,
        // updating the label and bar on each tick.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Integer division: 25000 / 250 = 100 at the start, and 249 / 250 = 0 in the
                    // final quarter second.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Save the time remaining in the countdown
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // onDestroy and the exit button set isCanceled, so a timer that runs out after
                // leaving does nothing.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();


        // AD ::     Ad Interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded interstitial is kept in mInterstitialAd for mostrarAnuncioInt to show when
        // the user exits.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, which mostrarAnuncioInt treats as nothing
                // to show.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen does not restart the GIF while the exercise is paused, keeping
        // the animation in step with the timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is hidden; onStart restarts it only if the exercise is
        // not paused.
        gifImageView.stopAnimation();
    }


    // Implement onBackPressed method to show exit dialog when user presses the back button on their device
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the same exit dialog as the close button and
        // pauses the countdown.
        new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Called when the countdown finishes
    private void onCountdownFinish() {
        // Sets isFinished first so the continue button stops working, then empties the bar and
        // shows the end text.
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // The whistle plays unless the "pito" switch is stored as false.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String valorSw = getResources().getString(R.string.end);
            ttsManager.initQueue(valorSw);
        }
    }

    //////////////   ADs    ////////////////
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created in loadBanner and null until then, so the lifecycle methods check it before use.
     */
    private AdView adView;
    /**
     * Null until the interstitial load succeeds, and again after a failed load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the banner; hidden for monthly subscribers and measured by getAdSize.
     */
    private FrameLayout adContainerView;

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as canceled, so a tick that arrives after destruction cancels its
        // timer instead of updating views.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the adaptive banner and starts loading it. */
        private void loadBanner() {
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clears the container first, so a repeated load leaves one banner, not two.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // The size is computed after the view is added, from the container width measured by
            // getAdSize.
            AdSize adSize = getAdSize();
                    // Set the adaptive ad size on the ad view.
                    adView.setAdSize(adSize);

                    // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 before layout, which is why loadBanner runs through post.
        float adWidthPixels = adContainerView.getWidth();


        // Falls back to the full screen width when the container has not been measured yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels; for example, 1080 px at density 2.75
        // gives 392 dp, since the float result is truncated.
        int adWidth = (int) (adWidthPixels / density);


        // The SDK chooses the banner height for the current orientation from this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // An interstitial is shown only to users without the monthly flag, and only if one has
        // finished loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }

    ///////////// Dialog Exit/////////////////////
    private class DialogCerrarRutina {
        /**
         * Builds and shows an untitled exit confirmation on a transparent background; the X and
         * continue buttons only dismiss it, while the exit button leaves the workout.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back also dismisses it, without resuming
            // the timer.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView ibClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonExit = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonCont = (Button) dialog.findViewById(R.id.buttonContinuar);

            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task before
                    // the workout screen is started fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno8.class));

                    // AD ::      show Ad if user is not subscribed
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        // The interstitial is attempted only when the monthly flag is false; the
                        // nested checks under the true branch take no action.
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        // show Ad interstitial
                        mostrarAnuncioInt();
                    }

                    // Keeps any remaining tick or onFinish from acting while the activity is
                    // closing.
                    isCanceled = true;

                }
            });
            buttonCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The dialog is shown as soon as it is constructed, so callers need no further call.
            dialog.show();

        }
    }


}

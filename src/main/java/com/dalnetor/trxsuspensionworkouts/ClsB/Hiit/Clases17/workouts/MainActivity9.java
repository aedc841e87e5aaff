/*
 * Runs one timed exercise screen of a workout: it shows the exercise title, an animated GIF and a
 * countdown that starts on creation, then moves to a pause screen when time runs out or the user
 * skips. Play, pause, skip, close and back all coordinate through the isPaused and isCanceled
 * flags and timeRemaining, which the timer callbacks read on every tick. Spoken cues and a whistle
 * depend on the "voz" and "pito" settings in the default preferences. A subscription flag in a
 * separate preference file decides whether banner and interstitial ads appear. The banner is built
 * after layout so that its width can be measured.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Exercise data set once in onCreate: the name is used for the title and the left-skip
     * announcement, ejercicioNext for the announcement when moving forward, and the first four are
     * passed to the detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Exercise length in seconds; the first timer runs duration * 1000 ms, and progress is divided
     * by duration * 10 so that a full period maps to 100.
     */
    private int duration;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by the pause, info, detail, share, close and back actions; the next timer tick sees it
     * and cancels the timer, keeping timeRemaining for a later resume.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (skip, exit, destroy); like isPaused it stops ticks, and
     * it also keeps onFinish from navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the play button starts a fresh timer
     * from this value.
     */
    private long timeRemaining = 0;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    private GifImageView gifImageView;

    private InterstitialAd mInterstitialAd;



    /**
     * Subscription flags live in the PREF_FILE store, separate from the default preferences that
     * hold the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false when the key was never saved, so a user with no stored flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit, which writes to storage before returning, so a read right after sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences sharedPref;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon pauses the GIF and the countdown before building the class info dialog for
        // this activity.
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases17 dlg = new DialogInfoClases17(MainActivity9.this);
            }
        });


        this.ejercicioName=this.getResources().getString(R.string.trx_14);
        this.ejercicioDesc=this.getResources().getString(R.string.trx_14);
        this.ejercicioGif=Gifs.trx_14;
        this.ejercicioVideo="fb1c0VB7pAc";
        this.ejercicioNext=this.getResources().getString(R.string.trx_22);

        // Hides the icon views ejer11 through ejer15 in the shared layout; only ejer9 is given an
        // icon further down.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Local copies captured by the detail click listener below and sent as the titulo, desc,
        // gif and video extras.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;



        ImageView e9 = findViewById(R.id.ejer9);
        e9.setImageResource(R.drawable.ic_tool_8);

        // Tapping the info area pauses the workout and opens DetailActCls. The countdown stays
        // paused there, so on return the user resumes with play.
        LinearLayout linear = findViewById(R.id.info);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity9.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);


                startActivity(i);
            }
        });

        // The default preferences hold the user settings "voz" (spoken cues) and "pito" (end
        // whistle); both count as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("35");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Registers the listed device id as a test device for ad requests made after this call.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the banner container's visibility depends on the monthly flag; the posted
        // loadBanner call below runs either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Start or resume the countdown when the play button is clicked
        ImageView btnPlay = (ImageView) findViewById(R.id.continuar);
        // Play starts a new countdown from timeRemaining rather than resuming the old timer. Any
        // existing timer is cancelled first, so two timers never update the UI at once. The flags
        // are cleared before the new timer starts, otherwise its first tick would cancel it again.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long remaining = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Update the countdown UI
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Progress runs from 100 down to 0: with duration 35, 35000 ms gives
                            // 35000 / 350 = 100 and 12250 ms gives 35. The text shows whole
                            // seconds, so 12250 ms displays as 12.
                            int prog = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(prog);

                            timeRemaining = millisUntilFinished;
                        } else {
                            // Pause the countdown
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer stopped by a pause or skip must not trigger the transition,
                        // because the skip handler or a later play already decides what happens
                        // next.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Speaks the resume cue only when voice cues are enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }


            }
        });

        // Pause the countdown when the pause button is clicked
        ImageView btnPause = (ImageView) findViewById(R.id.pausa);
        // Pause only sets the flag. The timer keeps running until its next tick sees isPaused and
        // cancels itself, which leaves timeRemaining at the last value shown.
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Going back sets both flags, so the running timer cancels itself and onFinish is ignored.
        // It then announces the pause with the current exercise's name and replaces this screen
        // with Pause_9 without animation.
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String next = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;


                    ttsManager.initQueue(next + nombre);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Hacer que la transición sea imperceptible estableciendo la animación de entrada y salida en 0
                overridePendingTransition(0, 0);
                finish();


            }
        });

        // Skipping forward behaves like a normal finish without the whistle: it announces
        // ejercicioNext and replaces this screen with Pause_15.
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String next = getResources().getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue(next + nombre);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Close pauses the workout while the exit confirmation is shown.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Sharing pauses the workout and offers the app's store link as plain text through the
        // system chooser.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });


        // The progress bar and timer text used by the timer callbacks are bound here, before the
        // first timer starts below.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Initialize the TTS manager
        ttsManager = new TTSManager();
        ttsManager.init(this);









        // The first countdown starts as soon as the screen is created. With duration 35 it runs
        // 35000 ms with a 100 ms tick interval, and its callbacks match those of the play button's
        // timer.
        final long durationMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the countdown UI
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int prog = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(prog);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Pause the countdown
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The interstitial is loaded up front and kept in mInterstitialAd. On failure the field is
        // null, and mostrarAnuncioInt then shows nothing.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,this.getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;

            }

            @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });



    }



    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the screen becomes visible again, unless the user had paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the screen is hidden; the countdown itself is not touched here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back opens the exit confirmation instead of leaving, and pauses the workout while it is
        // shown.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;


    }

    /**
     * Reached only from onFinish of a timer that was neither paused nor cancelled. It plays the
     * whistle if "pito" is on, announces the next exercise if "voz" is on, and replaces this
     * screen with Pause_15 without a transition animation.
     */
    private void onCountdownFinish() {
        // Reset the progress bar and move on to the pause screen
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String next = getResources().getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(next + nombre);
        }

        Intent intent = new Intent(this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner; adView stays null until the posted loadBanner has
        // run, hence the check.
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
        // Marking the workout cancelled here keeps any tick arriving after destruction from
        // updating views or navigating away.
        isCanceled = true;
        super.onDestroy();
    }

    // Method to request a banner ad
    private void loadBanner() {
        // Builds a new AdView on each call and swaps it into the cleared container, so the
        // container holds only this banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);

    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured after layout because loadBanner is posted to the container; before layout this
        // width is 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banners take their width in dp: a 1080 px container at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }


    private void mostrarAnuncioInt() {
        // The interstitial appears only for users without the monthly flag, and only if one
        // finished loading.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }


    /**
     * Builds and shows the exit confirmation from its constructor; callers only construct it.
     * Close and Continue just dismiss it, leaving isPaused set, so the user resumes with play.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {



            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the dialog just like Continue, with the
            // workout left paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView mBtnClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button mBtnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button mBtnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);



            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            // Exit opens Clase17Activity and may show the interstitial to users without the
            // monthly flag. It marks the workout cancelled so the timer stops, then dismisses the
            // dialog and finishes this activity.
            mBtnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getApplicationContext(), Clase17Activity.class);
                    startActivity(intent);

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                }
            });

            mBtnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });




            dialog.show();

        }
    }

}

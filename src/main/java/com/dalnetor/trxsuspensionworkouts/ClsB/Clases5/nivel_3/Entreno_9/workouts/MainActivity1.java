/*
 * Runs one timed exercise screen of a workout: it shows the exercise title and animated GIF,
 * counts down 45 seconds with a progress bar and spoken cues, then hands over to the Pause_2 rest
 * screen. The countdown is steered by the shared isPaused and isCanceled flags, which most
 * controls, the back key and onDestroy set and which each timer tick reads to stop itself. The
 * continue button rebuilds a timer from timeRemaining. Banner and interstitial ads are loaded in
 * onCreate; the banner container is hidden and the interstitial skipped when the monthly
 * subscription flag in the MyPrfTRX preferences file is true. Voice and whistle cues follow the
 * voz and pito flags in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Ad unit used by the banner built in loadBanner; the interstitial takes its unit from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private GifImageView gifImageView;

    private static final String TAG = "MyActivity";
    /**
     * Private preferences file holding subscription booleans keyed by SubsActivity ids, separate
     * from the default preferences in sharedPref that hold the voz and pito sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by the controls that interrupt the exercise and cleared only by the continue button;
     * read by each timer tick and by onStart.
     */
    private boolean isPaused = false;
    /**
     * Set when the session is being left (left arrow, skip to rest, exit from the close dialog,
     * onDestroy); the continue button clears it along with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last running tick; the continue button starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;
    /**
     * Length in seconds, used both for the first timer and as the progress divisor.
     */
    private int duration;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private AdView adView;

    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context keeps the handle independent of this
     * activity.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }


    /**
     * A missing key reads as false, so a user with no stored purchase is treated as unsubscribed
     * and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key){

        return getPreferenceObject().getBoolean(key,false);

    }

    /**
     * commit writes synchronously, so a read right after sees the new value.
     */
    public void saveSubscribeItemValueToPref(String sku,boolean value){

        getPreferenceEditObject().putBoolean(sku,value).commit();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.activity_clase_ejercicio);

        // The info icon stops the GIF and flags a pause before opening the info dialog; the
        // running timer cancels itself on its next tick and the user resumes with the continue
        // button.
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel3Entreno9(MainActivity1.this);
            }
        });



        // Title and description both come from the same string resource; ejercicioNext is spoken
        // when the rest screen is announced.
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        ejercicioNext = getResources().getString(R.string.trx_15);


	    // The five icon slots of the shared layout are hidden here; ex1 below gets the equipment
	    // icon instead.
	    ImageView ico1 = findViewById(R.id.ejer11);
	    ImageView ico2 = findViewById(R.id.ejer12);
        ImageView ico3 = findViewById(R.id.ejer13);
        ImageView ico4 = findViewById(R.id.ejer14);
        ImageView ico5 = findViewById(R.id.ejer15);
	    ico1.setVisibility(View.GONE);
	    ico2.setVisibility(View.GONE);
        ico3.setVisibility(View.GONE);
        ico4.setVisibility(View.GONE);
        ico5.setVisibility(View.GONE);


        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);



        gifImageView = findViewById(R.id.gifImageView);

        // Glide loads the GIF named by the Gifs value into the GifImageView; the start and stop
        // calls elsewhere only control its animation.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        // These final copies are captured by the click listener below and carry the values set
        // above into the DetailActCls extras.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;



        ImageView ex1 = findViewById(R.id.ejer1);
        ex1.setImageResource(R.drawable.ic_tool_8);


        LinearLayout info1 = findViewById(R.id.info);
        info1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // Opening the detail screen pauses the exercise; on return onStart finds isPaused
                // true, so the GIF stays still until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);

            }
        });

         // Default preferences hold the voz and pito switches, both read with default true, so
         // cues play until turned off.
         sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity1.this);
         // 45 seconds for this exercise, so the first timer below runs 45000 ms.
         duration = Integer.parseInt("45");


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, initializationStatus -> {
        });

        // On the next line, add your real device ID from LogCat to test ads on a physical device.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Only the monthly flag decides whether the banner container is shown.
        adContainerView = findViewById(R.id.ad_view_container);

        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });




        // Clears both flags and replaces any existing timer with one starting at timeRemaining, so
        // the countdown picks up from the last tick before the pause.
        ImageView button0 = findViewById(R.id.continuar);
        button0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;



                // Example: paused with 30000 ms left, the new timer runs 30000 ms and its first
                // tick shows 30 with progress 66.
                long durationMillis = timeRemaining;
                // Cancelling the old timer first keeps two timers from ticking at once and both
                // reaching onCountdownFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A timer checks the flags on each tick and cancels itself, so a stop
                        // takes effect within one 100 ms tick.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates, so 44999 ms shows 44.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Dividing by duration*10 maps the time onto a 100-to-0 scale: with
                            // duration 45 the divisor is 450, so 45000 ms gives 100 and 22500
                            // gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Only running ticks update timeRemaining, so a pause keeps the value
                            // from the last tick before it.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The flag check keeps a stopped session from moving on to the rest
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // ttsManager is created later in onCreate, before any click can be handled, so it
                // exists here.
                if(sharedPref.getBoolean("voz",true)){
                    String text = MainActivity1.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });




        // Pause only sets isPaused; the timer notices on its next tick and stops, leaving
        // timeRemaining for the continue button.
        ImageView pauseButton = findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();

                if(sharedPref.getBoolean("voz",true)){
                    String pause = MainActivity1.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }

                isPaused = true;

            }
        });



	    // The left arrow opens the close dialog and marks the session canceled at once; choosing
	    // continue in the dialog only dismisses it, and the continue button clears both flags.
	    ImageView left = findViewById(R.id.left);
	    left.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {

			    new DialogCerrarRutina(MainActivity1.this);
			    gifImageView.stopAnimation();
			    isPaused = true;
			    isCanceled = true;

		    }
	    });

	    // The right arrow skips the rest of the exercise: the flags stop the timer, the rest cue
	    // is spoken and Pause_2 opens without animation; unlike onCountdownFinish it does not
	    // finish this activity.
	    ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)){
                    String pause = MainActivity1.this.getResources().getString(R.string.pausa);
                    String ready = ejercicioNext;
                    ttsManager.initQueue(pause + ready);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // Same dialog as the left arrow, but only pauses and leaves isCanceled as it was.
        ImageView button5 = findViewById(R.id.buttonClose);
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });


        // Share pauses the exercise and offers the store listing text through the system chooser.
        ImageView button2 = findViewById(R.id.buttonShare);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String gp = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, gp);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });



        // Rotating by 180 degrees flips the bar so it drains from the opposite side as progress
        // falls.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Initialized before the first countdown starts; every spoken cue in this class goes
        // through its initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

                // 45 * 1000L gives 45000; the long literal makes the product a long.
                long durationMillis = duration * 1000L;

                // Start the countdown
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the continue button's timer, ticking every 100 ms.
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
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
                countDownTimer.start();


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });



        // The interstitial is requested once per activity; mostrarAnuncioInt shows it only if this
        // load has already succeeded.
        AdRequest adRequest = new AdRequest.Builder().build();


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
        // Restarts the GIF when the screen becomes visible unless the exercise is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF does not animate while the screen is not visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Reached from a timer's onFinish when neither flag is set: clears the bar, plays the whistle
     * and speaks the pause cue plus the next exercise name as the preferences allow, then replaces
     * this screen with Pause_2.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if(sharedPref.getBoolean("pito",true)){
            SoundPool.playWhistle(getApplicationContext());
        }

        if(sharedPref.getBoolean("voz",true)){
            String pause = MainActivity1.this.getResources().getString(R.string.pausa);
            String ready = ejercicioNext;
            ttsManager.initQueue(pause + ready);
        }

        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);

        overridePendingTransition(0, 0);
        // finish removes this exercise screen from the back stack, so backing out of the rest
        // screen does not return here.
        finish();
    }






	/**
	 * Builds and shows the confirmation dialog entirely in its constructor, so creating an
	 * instance is enough and no reference is kept.
	 */
	private class DialogCerrarRutina {

		private DialogCerrarRutina(Context context){
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Cancelable, so tapping outside or pressing back just dismisses it and the exercise
			// stays paused.
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
			Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });


            // Exit opens the Clase5Nivel3Entreno9 screen, shows the interstitial to users without
            // the monthly flag, marks the session canceled so the timer stops, and finishes this
            // activity; monthly subscribers get no ad.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno9.class);
                    startActivity(intent);

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                }
            });

			// Continue only dismisses; the exercise stays paused until the screen's continue
			// button is pressed.
			buttonContinuar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

    /**
     * The banner follows the activity lifecycle; adView is null until loadBanner runs after
     * layout.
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
        // Setting isCanceled makes a still-running timer cancel on its next tick and keeps its
        // onFinish from opening Pause_2.
        isCanceled = true;
        super.onDestroy();
    }




    /**
     * Builds a fresh AdView on each call, replaces anything already in the container, sizes it
     * with getAdSize and starts the load.
     */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(MainActivity1.this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);


    }


    /**
     * Adaptive banner width in dp is the container width in pixels divided by density, e.g. 1080
     * px at density 2.625 gives 411 dp; a hidden or unmeasured container has width 0, so the
     * screen width is used instead.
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
     * Shows the loaded interstitial only to users without the monthly flag; if no ad has loaded
     * yet, nothing happens.
     */
    private void mostrarAnuncioInt() {


        boolean monthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(!monthly){

            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }

        }
    }

}

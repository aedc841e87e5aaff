/*
 * Runs a 40-second get-ready countdown before an exercise in a workout sequence, showing the
 * upcoming exercise's title, its animated GIF, a draining progress bar and the seconds left. The
 * pause, info, share, close and back controls all set the shared isPaused flag, and each timer
 * tick checks that flag and cancels its own timer. timeRemaining keeps the last ticked value so
 * the continue button can build a fresh timer from it. When a countdown finishes without being
 * paused or canceled, an optional whistle and spoken cue play and MainActivity8 opens; the left
 * and right arrows jump to MainActivity7 or MainActivity8 at once. Banner and interstitial ads are
 * loaded, and subscription flags in the MyPrfTRX preferences decide whether they are visible or
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    /**
     * Created in onCreate. Text is handed to it only when the "voz" setting is on, for pause,
     * continue, navigation and finish cues.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It also scales the progress bar: remaining milliseconds divided
     * by duration * 10 gives a value from 100 down to 0.
     */
    private int duration;
    /**
     * Every timer tick reads this flag and cancels its own timer, so a pause takes effect within
     * one 100 ms tick. Only the continue button sets it back to false.
     */
    private boolean isPaused = false; // add a flag to track if the timer is paused or not
    /**
     * Set when leaving through left, right, the exit dialog or onDestroy. A timer still running
     * after that cannot fire onFinish and open the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining milliseconds reported by a tick. It is 0 until the first tick and is the
     * length of the timer built when continue is pressed.
     */
    private long timeRemaining = 0;
    /**
     * File that holds the subscription flags. It is separate from the default preferences that
     * hold the sound and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * ejercicio0Name is spoken when going back with the left arrow. ejercicioName titles the
     * screen and is spoken when moving forward.
     */
    String
            ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a missing subscription flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;

                new DialogInfoClases6Nivel3Entreno6(Pause_8.this);
            }
        });

        // The exercise texts, GIF and video id are fixed here. The same values feed the title, the
        // detail-screen extras and the spoken cues.
        ejercicio0Name = getResources().getString(R.string.trx_15);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";

        TextView titulo = (TextView) findViewById(R.id.titulo);

        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF into the view. The stopAnimation and startAnimation calls elsewhere
        // freeze and restart it without reloading.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imagen = (ImageView) findViewById(R.id.ejer8);
        imagen.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the icon red and keeps its transparency.
        imagen.setColorFilter(ContextCompat.getColor(this.getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView imagenRutina = (ImageView) findViewById(R.id.image);
        imagenRutina.setImageResource(R.drawable.clases_b_06);


        LinearLayout Info = findViewById(R.id.info);

        // Copied into final locals that the click listener below captures.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                isPaused = true;

                // The detail screen receives the title, description, GIF and video id as string
                // extras. The countdown stays stopped after returning, because only continue
                // clears isPaused.
                Intent intent36 = new Intent(Pause_8.this, DetailActCls.class);
                intent36.putExtra("titulo", titulo2);
                intent36.putExtra("desc", desc2);
                intent36.putExtra("gif", gif2);
                intent36.putExtra("video", video2);
                startActivity(intent36);

            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container when the monthly subscription flag is true.
        if (Pause_8.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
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

        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);


        // Default preferences hold the user settings "pito" (whistle) and "voz" (voice). Every
        // read passes true as the default, so both count as on until the user sets them.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = 40;

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar's drawing direction, so it drains from the
        // opposite side.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialised before the timer starts, so any cue queued by a callback or button reaches a
        // set-up helper.
        ttsManager.init(this);

        // Total length is 40 * 1000 = 40000 ms, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long timeRemaining) {
                if (isPaused || isCanceled) { // check if the timer is paused or not
                    // Cancelling from inside the tick stops later ticks. timeRemaining keeps the
                    // value saved on the previous tick.
                    this.cancel();
                } else {
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    // Example: 25000 ms left gives 25000 / (40 * 10) = 62 after integer division,
                    // and 40000 ms gives 100.
                    int progress = (int) ((timeRemaining) / ((duration) * 10));
                    progressBar.setProgress(progress);
                    // Qualified because the tick parameter has the same name as the field.
                    Pause_8.this.timeRemaining = timeRemaining; // save the remaining time

                }
            }

            @Override
            public void onFinish() {
                // If a pause arrives after the last tick, this leaves the user on this screen
                // instead of moving on.
                if (isPaused || isCanceled) {
                    return;
                }

                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }


                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;

                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so back cannot return to the countdown.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing here means the countdown stays stopped even after the dialog is
                // dismissed, until the continue icon is pressed.
                new DialogCerrarRutina(Pause_8.this);

                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;


                // Sends a plain-text message through the system chooser. The countdown pauses
                // while the user shares.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });


        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The spoken resume cue is queued before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(text);

                }


                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Reads the saved milliseconds before cancelling the old timer. A new timer is
                // built because a paused timer has already cancelled itself. Example: paused with
                // 18300 ms left, the new timer runs 18300 ms and first shows 18.
                long remaining = timeRemaining;
                // Stops the old timer before its replacement starts, which also covers continue
                // being pressed while the countdown is already running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisLeft) {
                        if (isPaused || isCanceled) { // check if the timer is paused or not
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(millisLeft / 1000));
                            // Same formula as the first timer, so the bar carries on from the
                            // position where it stopped.
                            int progress = (int) ((millisLeft) / ((duration) * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisLeft; // save the remaining time

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer's onFinish, so pause, left, right and exit
                        // also block navigation from this timer.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The GIF freezes at once, while the countdown halts at its next tick.
                gifImageView.stopAnimation();

                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(text);

                }

            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer neither ticks on nor navigates. finish()
                // closes only this activity, unlike the timer's finishAffinity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();

            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown and opens MainActivity8 at once.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The interstitial is loaded up front so it is ready when the user leaves through the exit
        // dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        InterstitialAd.load(Pause_8.this,adUnitId, adRequest,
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
        // The GIF restarts whenever the activity becomes visible again, unless paused, as after
        // returning from the detail screen. The countdown stays paused until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    /**
     * Stops the GIF whenever the screen is hidden. onStart restarts it only if the countdown is
     * not paused.
     */
    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly. It opens the exit confirmation and pauses the countdown.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);

        gifImageView.stopAnimation();

        isPaused = true;

    }



    /**
     * Builds and shows the exit confirmation inside its constructor, so creating an instance is
     * enough to display it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the back key dismiss the dialog without exiting.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog. isPaused stays true,
            // so the countdown waits for the continue icon.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Exit closes this activity and those below it with the same affinity, then
                    // opens Clase6Nivel3Entreno6. The interstitial is requested only when the
                    // monthly flag is false.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class));

                    if(Pause_8.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(Pause_8.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(Pause_8.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown canceled so its onFinish cannot navigate after the exit.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();

        }
    }

    /**
     * Shows the interstitial only when there is no monthly subscription and an ad has finished
     * loading. Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else
        {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag used for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";


    /**
     * adView stays null until loadBanner runs, which is why the lifecycle methods below check it
     * first.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * The banner is paused before the superclass onPause runs.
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
        // The banner resumes after the superclass onResume runs.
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
        // Blocks any timer callback that fires after destruction from starting another activity.
        isCanceled = true;
        super.onDestroy();
    }



    /**
     * Runs from the Runnable posted on the container, so the container's laid-out width can be
     * read when sizing the banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width of the ad, taking into account the padding in the ad container.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Screen width in pixels. Dividing by density converts it to dp, for example 1080 px / 3.0
        // = 360 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        if (adContainerView.getWidth() == 0) {
            // If the ad hasn't been laid out, default to the full screen width.
            adWidth = (int) (widthPixels / density);
        } else {
            int adWidthPixels = adContainerView.getWidth();
            adWidth = (int) (adWidthPixels / density);
        }

        // Asks the ads SDK for an anchored adaptive banner size for the current orientation at
        // adWidth dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

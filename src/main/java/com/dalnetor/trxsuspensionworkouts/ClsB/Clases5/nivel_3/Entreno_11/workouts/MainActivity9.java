/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and an animated GIF,
 * counts down 45 seconds with a text timer and a progress bar, and then moves on to a rest screen.
 * The isPaused and isCanceled flags are shared by the countdown callbacks and every button:
 * setting either one makes the next tick cancel the running timer and makes onFinish do nothing,
 * while the resume button builds a new timer from timeRemaining. The previous and next buttons,
 * and the natural end of the countdown, speak a cue when voice is on, open the matching pause
 * screen and finish this activity. Ads are loaded, and the banner container is hidden and the
 * interstitial skipped when a monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, set to 45 in onCreate; the countdown start (duration * 1000 ms)
     * and the progress divisor (duration * 10) are both derived from it.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * True while the countdown must not run; the info, detail, share, pause and close actions set
     * it, and only the resume button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is being left (previous, next, exit, destroy); like isPaused, it makes
     * onTick cancel the timer and onFinish return early.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last processed tick; it starts at 0 and is the start value for the
     * timer the resume button builds.
     */
    private long timeRemaining = 0;
    /**
     * Exercise data copied from the locals in onCreate so that listeners and onCountdownFinish can
     * read it; ejercicioNext is the name spoken when moving forward.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    /**
     * Default preferences, read for the "voz" (voice) and "pito" (whistle) switches; subscription
     * flags live in the separate PREF_FILE store.
     */
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    /**
     * Name of the preference file that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Get Boolean Value for Subscribe item
     */
    public boolean getSubscribeItemValueFromPref(String item_id){
        // A missing key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item_id, false);
    }

    /**
     * Save Boolean value for Subscribe Item
     */
    public void saveSubscribeItemValueToPref(String item_id, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes to disk synchronously before returning.
        editor.putBoolean(item_id, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // The info dialog stops the GIF and sets isPaused, so the countdown stops on its next tick
        // and stays stopped until the resume button is pressed.
        buttonInfoClases.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno11(MainActivity9.this);
            }
        });

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

        String titulo;
        String desc;
        String gif;
        String video;
        String next;

        // Title, description and next-exercise name come from string resources; gif is the source
        // Glide loads below.
        titulo = getResources().getString(R.string.trx_08);
        desc = getResources().getString(R.string.trx_08);
        gif = Gifs.trx_08;
        // Video identifier passed to the detail screen as the "video" extra.
        video = "puC1GZkIyxA";
        next = getResources().getString(R.string.trx_23);

        ejercicioName = titulo;
        ejercicioDesc = desc;
        ejercicioGif = gif;
        ejercicioVideo = video;
        ejercicioNext = next;

        ImageView main_ejer = findViewById(R.id.image);
        TextView main_tit = findViewById(R.id.titulo);
        ImageView ejer9 = findViewById(R.id.ejer9);
        LinearLayout main_click = findViewById(R.id.info);

        main_ejer.setImageResource(R.drawable.clases_b_05);
        main_tit.setText(ejercicioName);

// Load the GIF image using Glide
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads ejercicioGif asynchronously into gifImageView; onStart and the buttons then
        // start or stop its animation.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        // Copies of the locals that the anonymous click listener below captures.
        String finalTitulo = titulo;
        String finalDesc = desc;
        String finalGif = gif;
        String finalVideo = video;
        ejer9.setImageResource(R.drawable.ic_tool_8);

        // Opening the detail screen pauses the countdown first, so time does not run out while the
        // user reads it.
        main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", finalTitulo);
                intent.putExtra("desc", finalDesc);
                intent.putExtra("gif", finalGif);
                intent.putExtra("video", finalVideo);
                startActivity(intent);
            }
        });

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixes the exercise at 45 seconds.
        duration = Integer.parseInt("45");


// ---------- Anuncio Banner -----------
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Define a list of test device IDs
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        // Registers the listed device IDs as test devices for all later ad requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly flag hides the banner container; otherwise it is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // loadBanner runs after layout, so getAdSize can read the container's real
                        // width.
                        loadBanner();
                    }
                });

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView left  = findViewById(R.id.left);
        ImageView continuar = findViewById(R.id.continuar);
        ImageView pausa = findViewById(R.id.pausa);
        ImageView right = findViewById(R.id.right);
        ImageView buttonClose = findViewById(R.id.buttonClose);
        ImageView buttonShare = findViewById(R.id.buttonShare);

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming only makes sense after a pause; pressing it while running would
                // otherwise start a second timer.
                if (!isPaused) {
                    // The countdown is already running
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The new timer starts from the last recorded remaining time, so a pause at 30500
                // ms resumes at 30500 ms.
                long newTime = timeRemaining;
                if (countDownTimer != null) {
                    // The earlier timer should already have cancelled itself on a tick, but
                    // cancelling again keeps only one timer driving the views.
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the first timer in onCreate; a tick arrives about
                // every 100 ms.
                countDownTimer = new CountDownTimer(newTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps remaining time to a 0–100 scale: with duration 45 the divisor
                            // is 450, so 45000 ms gives 100, 22500 ms gives 50 and 449 ms gives 0.
                            int newprogress = (int)(millisUntilFinished/(duration*10));
                            progressBar.setProgress(newprogress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A pause or cancel set from another listener stops the timer here, on
                            // the first tick after the flag changes.
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // A timer that ends after a pause or cancel must not advance to the next
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Speaks the resume cue only when the "voz" preference is on (default on).
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is not cancelled directly; setting isPaused below makes its next tick
                // cancel it, and timeRemaining keeps the value the resume button needs.
                gifImageView.stopAnimation();

                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so a tick or finish that arrives late cannot
                // start a second navigation.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    String siguienteName = ejercicioName;
                    // Announces the pause text followed by this exercise's own name, since this
                    // button goes back to the rest screen before it.
                    ttsManager.initQueue(pausa + siguienteName);
                }
                // Goes to Pause_9 with no transition animation and finishes this screen so it is
                // not left on the back stack.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    // Moving forward announces the next exercise, the same cue onCountdownFinish
                    // speaks.
                    String siguienteName = ejercicioNext;
                    ttsManager.initQueue(pausa + siguienteName);
                }
                // Skipping ahead leads to the same Pause_10 screen as a completed countdown.
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // The close dialog is shown at once by its constructor; the countdown is paused while it
        // is open.
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Sharing pauses the exercise, so the countdown stops while the share chooser is
                // open.
                gifImageView.stopAnimation();
                isPaused = true;

                // Builds a plain-text ACTION_SEND intent and lets the system chooser pick the
                // target app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareLinkText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar shrink from the opposite side as progress drops from
        // 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The TTS manager is created here, after the listeners are set; the listeners only run on
        // clicks, which come after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 seconds become 45000 ms; the timer ticks every 100 ms.
        final long startTime = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 44999 ms shows "44".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int newprogress = (int)(millisUntilFinished/(duration*10));
                    progressBar.setProgress(newprogress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();



        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
// Request an ad.
        AdRequest adInt = new AdRequest.Builder().build();
        // Loads an interstitial in the background; mInterstitialAd stays null until onAdLoaded
        // runs, and mostrarAnuncioInt checks for that.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adInt,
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
        // On a return to a visible screen, the GIF restarts only if the exercise was not paused,
        // so the animation matches the timer state.
        super.onStart();

        // Start the GIF animation when the activity is visible
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // Stops the animation whenever the screen is hidden; the countdown is not affected here.
        super.onStop();

        // Stop the GIF animation when the activity is not visible
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never leaves directly; it shows the close dialog and
        // pauses the countdown.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Called only from a timer's onFinish when neither flag is set, so it runs at most once for an
     * uninterrupted countdown.
     */
    private void onCountdownFinish() {
        // A last tick can leave the bar just above 0, so the bar is cleared explicitly.
        progressBar.setProgress(0);

        // Plays the whistle when the "pito" preference is on (default on).
        if(sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz", true)){
            String pausa = getResources().getString(R.string.pausa);
            String siguienteName = ejercicioNext;
            ttsManager.initQueue(pausa + siguienteName);
        }
        // Opens the rest screen that comes before the next exercise and finishes this one,
        // matching the right button.
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Builds and shows the exit confirmation dialog in its constructor; creating an instance is
     * all that is needed to show it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Quitar título predeterminado
            dialog.setCancelable(true); // Se puede cerrar tocando fuera del dialog
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Translúcido al dialog
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // Looked up on the dialog, not the activity, because these views belong to
            // dialog_cerrar_rutina.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Closing only dismisses the dialog; isPaused stays true, so the user must
                    // press resume to continue the countdown.
                    dialog.dismiss();
                }
            });
            // Exit opens Clase5Nivel3Entreno11, may show an interstitial, then cancels the
            // countdown and finishes this screen.
            buttonSalir.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno11.class));

                    // When the monthly flag is set no interstitial is shown; otherwise
                    // mostrarAnuncioInt runs.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as cancelled before finishing, so a timer callback that is
                    // still pending does nothing.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Like the close icon, this only dismisses the dialog and leaves the countdown
                    // paused.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //------------------------------------------- Banner -----------------------------------------
    private AdView adView;
    /** The banner ad container. */
    private FrameLayout adContainerView;

    /** Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width. */
    private AdSize getAdSize() {
        // Reads the full display metrics as a fallback width and to get the pixel density.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp; for example, 1080 px at density 3.0 gives a 360 dp ad width.
        int adWidth = (int)(adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is added, when the container's width can be measured.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner before the activity pauses.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner after the activity resumes.
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner view's resources.
            adView.destroy();
        }
        // Any timer callback arriving after destruction then cancels or returns without touching
        // the views.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //------------------------------------------- Interstitial -----------------------------------------
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Shows the interstitial only to users without the monthly flag, and only once it has
        // loaded; otherwise nothing happens.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

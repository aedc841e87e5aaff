/*
 * Runs one timed exercise screen of a workout: it shows the exercise name and animation, counts
 * down 60 seconds with a text readout and a progress bar, then optionally whistles and voices the
 * name before opening M10. Pause, play, info, share, close and back all write the shared isPaused
 * and isCanceled flags, which the countdown checks on every tick and at finish. Play builds a new
 * countdown from timeRemaining. Left and right skip straight to M9 or M10. Banner and interstitial
 * ads are set up unless a boolean subscription flag in the "MyPrfTRX" preference file is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Portrait-only activity using the activity_clase_ejercicio layout. Its lifecycle callbacks
 * forward pause, resume and destroy to the banner view.
 */
public class P10 extends AppCompatActivity {

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the exercise before this one (z32). It is voiced when the user steps back to M9.
     */
    String ejercicio0Name;
    /**
     * The default shared preferences, read for the "pito" (whistle) and "voz" (voice) switches.
     * Both default to true when the key is missing.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Total countdown length in seconds. It is also the divisor base in the progress formula.
     */
    private int duration;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * When set, the next tick cancels the running countdown and onFinish does nothing. Play clears
     * it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen by left, right, exit or destruction, so a countdown still
     * running cannot start M10 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick. Play restarts from this value, and it stays 0
     * until the first tick runs.
     */
    private long timeRemaining = 0;
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until the load callback delivers an ad, and again after a failed load.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is private mode. The subscription flags live in this named file, separate from the
     * default preferences that hold "pito" and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never saved, so ads are shown until a true value is stored.
     */
    public boolean getSubscribeItemValueFromPref(String selectedItem) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(selectedItem,false);
    }

    /**
     * commit() writes synchronously before returning, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String selectedItem, boolean yesNo) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(selectedItem, yesNo).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Opens the exercise list dialog and pauses the countdown and animation. Closing that
        // dialog does not resume, so the user must press play.
        ImageView btn_info = findViewById(R.id.buttonInfoClases);
        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno12(P10.this);
            }
        });

        // Position 9 and 10 titles from the dialog's list. This screen is exercise 10.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif= Gifs.z64;
        // Passed unchanged to DetailActCls under the "video" extra.
        ejercicioVideo= "kJTcAzsC1Go";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(P10.this).load(ejercicioGif).into(gifImageView);

        // Tints the tenth marker icon with the red color resource through SRC_IN, which keeps the
        // icon's shape and replaces its color.
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        LinearLayout imageInfo = (LinearLayout) findViewById(R.id.info);
        imageInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen is opened on top of this one without finishing it, and the
                // countdown stays paused when the user returns.
                Intent openActivity = new Intent(P10.this, DetailActCls.class);
                openActivity.putExtra("titulo", titulo2);
                openActivity.putExtra("desc", desc2);
                openActivity.putExtra("gif", gif2);
                openActivity.putExtra("video", video2);
                startActivity(openActivity);
            }
        });

        /** START ADAPTIVE BANNER */

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device ids are treated as test requests.
        List<String> testDeviceIds = Arrays.asList(new String[]{"ABCDEF012345"});
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden for subscribers. loadBanner is still posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner after the current layout pass, so adContainerView.getWidth() in
        // getAdSize is normally nonzero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        /** END ADAPTIVE BANNER */

        TextView pausa = (TextView) findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref= PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing the literal gives 60 seconds, so COUNTDOWN_TIME below is 60 × 1000 = 60000 ms,
        // with a tick every 100 ms.
        duration = Integer.parseInt("60");

        progressBar = findViewById(R.id.progressBar);
        // The 180° rotation makes the bar visibly drain from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        final long MILLISECONDS_PER_SECOND = 1000;
        final long COUNTDOWN_INTERVAL = 100;
        final long TIME_IN_SECONDS = duration;
        final long COUNTDOWN_TIME = TIME_IN_SECONDS * MILLISECONDS_PER_SECOND;
        // This countdown is only for the first run. Play replaces it with a copy whose onTick and
        // onFinish repeat this logic, so any change here must be made in both.
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, COUNTDOWN_INTERVAL) {

            public void onTick(long timeLeftInMilliseconds) {
                if (isPaused||isCanceled) {
                    // Pause the timer by cancelling the current countdown
                    cancel();
                } else {
                    // Integer division floors the value: 59999 ms shows "59", and the label shows
                    // "0" during the last 999 ms.
                    textView.setText(String.valueOf(timeLeftInMilliseconds / MILLISECONDS_PER_SECOND));
                    // timeLeft / (60 × 10) maps 60000 ms to 100 and 30000 ms to 50. The value is a
                    // percentage of the full 60 s, not of a resumed remainder.
                    int progress = (int) (timeLeftInMilliseconds / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = timeLeftInMilliseconds; // Update remaining time
                }
            }

            public void onFinish() {
                // Without this guard, a countdown that reached its end after pause or navigation
                // would still whistle and open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    // Hands this exercise's own name, not the next one's, to the TTS manager
                    // before moving on.
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent myIntent = new Intent(P10.this, M10.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the same task with
                // the same affinity, so back from M10 cannot return here. The arrow buttons use
                // finish() instead.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit confirmation and pauses. Choosing continue there only dismisses,
                // so the timer stays stopped until play is pressed.
                new DialogCerrarRutina(P10.this);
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
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Sends a fixed store-page text through the system share chooser. The countdown
                // stays paused afterwards.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play works both as the first resume and as a repeated press. Each press cancels
                // the current countdown and starts another from timeRemaining.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Example: paused at 42300 ms left, so the new countdown runs 42300 ms and the bar
                // resumes at 42300/600 = 70.
                long millisInFuture = timeRemaining;
                // The old countdown is cancelled before the replacement starts. Otherwise a
                // countdown that had not yet seen the cleared isPaused flag could keep ticking
                // alongside it.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, COUNTDOWN_INTERVAL) {

                    public void onTick(long timeLeftInMilliseconds) {
                        if (isPaused||isCanceled) {
                            // Pause the timer by cancelling the current countdown
                            cancel();
                        } else {
                            textView.setText(String.valueOf(timeLeftInMilliseconds / MILLISECONDS_PER_SECOND));
                            int progress = (int) (timeLeftInMilliseconds / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = timeLeftInMilliseconds; // Update remaining time
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent myIntent = new Intent(P10.this, M10.class);
                        startActivity(myIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pausing only sets the flag; the countdown itself stops at its next tick (at most
                // 100 ms later), and timeRemaining keeps the last shown value.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes any pending tick cancel and keeps onFinish from also
                // opening M10.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent myIntent = new Intent(P10.this, M9.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips ahead the same way the countdown's onFinish does, but without the whistle and with
        // finish() rather than finishAffinity().
        final ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent myIntent = new Intent(P10.this, M10.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /* Interstitial Ad Mod */

        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit comes from a string resource, unlike the banner's constant. The result is
        // only stored here and shown by mostrarAnuncioInt.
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
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarting the animation is skipped while paused, so returning from the detail or share
        // screen leaves the GIF still, matching the stopped timer.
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
     * Back does not leave directly. It opens the same exit confirmation as the close icon and
     * pauses.
     */
    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks in pause, resume
        // and destroy.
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
        // Stops a countdown that outlives the activity from starting M10 or touching its views.
        isCanceled = true;
        super.onDestroy();
    }

    /** START BANNER METHODS */

    private void loadBanner() {
        // A new AdView is built on every call. removeAllViews clears the container first, so only
        // one banner is attached at a time.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels; a value of 0 means layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size call expects. For example, 1080 px at
        // density 2.75 gives 392 dp, because the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** END BANNER METHODS */

    private class DialogCerrarRutina {

        /**
         * The exit confirmation is built inside the activity so its buttons can reach
         * finishAffinity, isCanceled and the interstitial. The close icon and continue both only
         * dismiss.
         */
        private DialogCerrarRutina (Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this screen and the ones below it, then opens the workout's overview
                    // screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno12.class));
                    // The interstitial is shown only when the user is not subscribed and an ad has
                    // already loaded. Otherwise the exit goes ahead without one.
                    mostrarAnuncioInt();
                    // Set after the finish call so a countdown that was still running cannot open
                    // M10 over the overview screen.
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

    /**
     * Uses the same monthly subscription key as the banner check.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

}

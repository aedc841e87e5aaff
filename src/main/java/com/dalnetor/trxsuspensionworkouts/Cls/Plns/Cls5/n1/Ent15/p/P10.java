/*
 * Runs one timed exercise step as a portrait activity. It shows the exercise GIF and name and
 * counts down 40 seconds on a label and a progress bar. At the end it whistles and speaks a name
 * according to the preferences, then replaces itself with M10. The isPaused and isCanceled flags
 * drive the countdown. Several controls set isPaused, and the timer then cancels itself on its
 * next tick. The continuar button clears both flags and starts a fresh timer from timeRemaining.
 * The arrows jump to M9 or M10 at once. A subscription flag hides the banner and suppresses the
 * interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.Clase5Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.DialogInfoClases5Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressLint("SetTextI18n, ResourceAsColor, UseCompatLoadingForDrawables")

public class P10 extends AppCompatActivity {


    /**
     * Set by the load callback at the end of onCreate and reset to null if loading fails; only
     * mostrarAnuncioInt reads it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * This name is announced when the left arrow moves to M9, while the ejercicio fields below
     * describe this step.
     */
    String ejercicio0Name;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String TAG = "MyActivity";

    private GifImageView gifImageView;

    private TextView textView;
    /**
     * Countdown length in seconds; it is also the base of the progress percentage for both the
     * first and the resumed timers.
     */
    private int duration;
    private ProgressBar progressBar;

    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * isPaused stops the countdown until continuar clears it. isCanceled also marks that the
     * screen is being left, so a finishing timer must not navigate. Every onTick and onFinish
     * checks both flags.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the milliseconds left at the last unpaused tick; the resume handler restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;
    /**
     * Replaced on each resume, and the old instance is cancelled first so that only one timer
     * updates the views.
     */
    private CountDownTimer timer;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE; each call looks up the same named preference file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    public void saveSubscribeItemValueToPref(String productId, boolean value) {

        // commit writes synchronously, and its boolean success result is discarded.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the info dialog opens makes the countdown cancel itself on its
                // next tick. Closing that dialog does not resume it; only continuar does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno15(P10.this);

            }
        });

        // Name of the adjacent step, spoken when the left arrow opens M9.
        ejercicio0Name = getResources().getString(R.string.z64);

        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        ejercicioVideo = "BCW8kgr8D9c";

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // The SRC_IN filter keeps the icon's alpha shape but paints it entirely in colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // Effectively final local copies, so the anonymous listener below can capture them.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // DetailActCls receives the four values under the keys titulo, desc, gif and
                // video. When this screen comes back, the countdown is still paused.
                Intent intent = new Intent(P10.this, DetailActCls.class);

                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);
            }
        });

        // Initialize the Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed id as a test device for the ad requests made after this call.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // This only shows or hides the container; loadBanner below runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been measured, so getAdSize can usually
                        // read a nonzero width.
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a literal, so the length is always 40 seconds.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation draws the bar from the opposite end as progress falls from full
        // to empty.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The speech engine is set up once here and reused by every announcement in this activity.
        ttsManager.init(this);

        // 40 × 1000 gives 40 000 ms, computed as an int and then widened to long.
        long mili = duration * 1000;

        // Requests a tick every 100 ms. A tick that sees either flag set cancels the timer instead
        // of updating the views, which is how a pause stops the countdown.
        timer = new CountDownTimer(mili, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 39 950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Gives the percentage left. The divisor is duration × 10 = 400, so 40 000 ms
                    // gives 100 and 20 000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only on unpaused ticks, so a resume restarts from the last displayed
                    // moment.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {

                // A paused or cancelled timer must not navigate; this blocks a finish that arrives
                // after a flag was set.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both the pito and voz settings default to true when they were never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Calling finishAffinity after starting M10 closes this activity and those below
                // it in the task, so back from M10 does not return here.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // Passing zero animation ids makes the switch to M10 instant.
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        };
        timer.start();


        ImageView close = findViewById(R.id.buttonClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The constructor shows the dialog itself, so the reference is never used. Because
                // isPaused is set, leaving the dialog through its continue button keeps the timer
                // stopped.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareVideo = findViewById(R.id.buttonShare);

        shareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser title is a fixed literal, not a string resource.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The resumed length is whatever the last unpaused tick stored in timeRemaining.
                long mili = timeRemaining;

                // Cancels the previous timer so two instances never update the same views.
                if (timer != null) {
                    timer.cancel();
                }
                // Uses the same callbacks as the first timer. Progress still uses the full 40 s as
                // its base, so resuming at 20 000 ms starts the bar at 50.
                timer = new CountDownTimer(mili, 100) {


                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                timer.start();
            }
        });


        ImageView pausa = findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only sets the flag. The running timer sees it on its next tick and cancels
                // itself, leaving timeRemaining at the previous tick's value.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags stops the current timer at its next tick and keeps its
                // onFinish from also opening M10.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses finish rather than finishAffinity, so only this activity closes.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M10.class);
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

        // Loaded once each time the activity is created; the stored ad is used only on the quit
        // path in DialogCerrarRutina.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }


    /**
     * A non-static inner class, so its listeners can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and can set isCanceled. Creating an instance shows the
     * dialog at once.
     */
    private class DialogCerrarRutina {


        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back or an outside tap leaves isPaused set, just as the close icon and
            // continue button do, so the countdown stays stopped.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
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
                    // Closes this screen and those below it, then opens Clase5Nivel1Entreno15. The
                    // interstitial, if one is loaded and the user is not subscribed, is shown
                    // after that. isCanceled keeps any later timer callback from navigating.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno15.class));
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

    @Override
    protected void onStart() {
        super.onStart();

        // Active animation
        if (!isPaused) {
            // Skipped while paused, so returning from the info, detail or share screens does not
            // restart the GIF while the countdown is stopped.
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop the animation
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {

        // Back never leaves the screen directly. It opens the quit dialog and pauses, and
        // super.onBackPressed is not called.
        DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);

        gifImageView.stopAnimation();
        isPaused = true;

    }

    private void mostrarAnuncioInt() {

        // Shows nothing to subscribers or when no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /**
     * adContainerView is assigned in onCreate. adView stays null until loadBanner runs, which is
     * why the lifecycle methods below check it.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner before the activity pauses, while onResume resumes it after
            // super.onResume.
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
        // A timer still running cancels itself at its next tick, and its onFinish cannot start M10
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so that a repeated call still leaves a single banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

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

        // The display density (pixels per dp), used below only as the px-to-dp divisor.
        float density = outMetrics.density;

        // Width in pixels, which is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates; for example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

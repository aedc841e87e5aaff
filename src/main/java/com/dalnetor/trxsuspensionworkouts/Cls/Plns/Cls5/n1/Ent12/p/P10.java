/*
 * Runs one timed step of a workout sequence. It shows the exercise's animation and name, counts
 * down 40 seconds on a label and a reversed progress bar, and when the time runs out it optionally
 * whistles and speaks the name before opening M10 and finishing the task stack. The pause,
 * continue, previous (M9), next (M10), info, share and close controls all coordinate through the
 * shared flags isPaused and isCanceled, which every timer callback checks. They also share
 * timeRemaining, which lets continue rebuild the timer where it stopped. A banner ad is hidden
 * when the subscription flag is set, and an interstitial is preloaded for the quit path of the
 * close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * ejercicio0Name is announced when stepping back to M9. ejercicioName is the title here and is
     * announced on advancing to M10.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Seconds for this step. It feeds both the timer length and the progress divisor, so changing
     * it keeps the bar at 0–100.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read on every tick. Setting either one stops the running timer
     * within one 100 ms tick and makes its onFinish do nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last unpaused tick. It is 0 until the first such tick records a
     * value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * Holds the subscription flags. It is separate from the default preferences that hold the
     * "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Defaults to false, so a missing key counts as not subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously; its success result is not used.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation never recreates the activity or restarts the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = (ImageView) findViewById (R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here does not cancel the timer directly. The next onTick sees isPaused
                // and cancels itself, and only the continue button restarts counting.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno12(P10.this);
            }
        });

        // z32 and z64 are entries 9 and 10 of the session's info dialog, so this screen is its
        // tenth step.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView title = (TextView) findViewById (R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejerColor = (ImageView) findViewById(R.id.ejer10);
        ejerColor.setImageResource(R.drawable.ic_ejercicios);
        ejerColor.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = (ImageView) findViewById (R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        // Copies of the field values taken at this point. They are what the detail screen receives
        // whenever info is tapped.
        final String finalTitle = ejercicioName, finalDesc = ejercicioDesc, finalGif = ejercicioGif, finalVideo = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", finalTitle);
                intent.putExtra("desc", finalDesc);
                intent.putExtra("gif", finalGif);
                intent.putExtra("video", finalVideo);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility depends on the subscription. loadBanner is still posted and builds
        // the banner in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        TextView atencion = findViewById(R.id.textPausa);
        atencion.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds, so totalTime below is 40 × 1000 = 40000 ms, ticking every 100 ms.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the draining progress shrink from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // TTS is initialised before any initQueue call that a tick, finish or button could
        // trigger.
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);

        long totalTime = duration * 1000;
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or cancelled timer cancels itself instead of updating the views, so
                // timeRemaining keeps the last unpaused value for continue to resume from.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows "39" and the label reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 40 × 10 = 400, so 40000 ms gives 100, 20000 gives 50 and 399
                    // gives 0, which is the percentage of time left.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // Prevents a timer stopped by pause, the step buttons or onDestroy from playing
                // sounds or navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on. The whistle and voice are skipped only if the user
                // stored false for "pito" or "voz".
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M10 with no transition. finishAffinity then finishes this activity and
                // those below it in the task, so back cannot return to this step.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        ImageView close = (ImageView) findViewById (R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the quit confirmation and pauses the countdown while it is open.
                new DialogCerrarRutina (P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById (R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pausing first keeps the timer from running out while the share chooser covers
                // the screen.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Clears both flags before the new timer starts, otherwise its first tick would
                // cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last recorded tick. For example, pausing at 23456 ms restarts a
                // 23456 ms timer, and the bar continues from 58.
                long totalTime = timeRemaining;
                // The old timer is cancelled before it is replaced, so only one timer updates the
                // label and bar.
                countDownTimer.cancel();
                // Same callbacks as the first timer. Any change to tick or finish behaviour has to
                // be made in both.
                countDownTimer = new CountDownTimer(totalTime, 100) {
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
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the info button, this relies on the next onTick to cancel the timer, and
                // resuming needs the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById (R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving stops the current timer and keeps its onFinish
                // from also launching M10. This path uses finish(), not finishAffinity, so earlier
                // activities stay in the stack.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById (R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and goes to the same M10 screen the automatic
                // finish opens, announcing the same name.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        //Interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Loaded ahead of time. The callback stores the ad or clears it to null, and
        // mostrarAnuncioInt checks for null before showing it.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // A paused step stays paused on return from the detail screen, the share chooser or the
        // background, because only an unpaused one restarts its animation.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It pauses and asks for confirmation through the same dialog
        // as the close button.
        new DialogCerrarRutina (P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and set its isCanceled flag.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                    // Quitting finishes this task's activities, reopens the session screen, shows
                    // the interstitial if allowed, and marks the timer cancelled so its pending
                    // callbacks do nothing.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno12.class));
                    mostrarAnuncioInt ();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. isPaused stays true, so the countdown resumes only
                    // through the activity's continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //Banner

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Converts the container width from pixels to dp. For example, 1080 px at density 3.0
        // gives 360 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This reads 0 before the container is laid out, which is why loadBanner runs from a
        // posted runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so a fractional dp width is rounded down.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // adView is created only when the posted loadBanner runs, so it can still be null in these
        // lifecycle callbacks.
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
        // Flagging cancellation makes any live timer stop on its next tick and return early from
        // onFinish after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    //INTERSTITIAL
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt () {
        // Subscribers never see the interstitial, and non-subscribers see it only if a load has
        // succeeded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Do nothing
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

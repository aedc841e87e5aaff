/*
 * Runs one timed exercise step of a class workout. It shows the exercise name and GIF and counts
 * down 40 seconds, then plays a whistle and speaks the name (each only if enabled) and jumps to
 * M10; Prev opens M9 and Next opens M10 straight away. The countdown and the buttons share three
 * fields: isPaused and isCanceled, which every tick and finish callback checks so a stopped timer
 * cancels itself and never navigates, and timeRemaining, which each running tick records so Play
 * can start a fresh timer from that point. Info, Share, Close and Back all set isPaused, so the
 * step stays stopped until Play is pressed. Alongside, it loads an adaptive banner and an
 * interstitial; a stored monthly subscription flag hides the banner container and keeps the
 * interstitial from showing.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Name announced when Prev leads back to M9.
     */
    String ejercicio0Name;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Step length in seconds; also the base of the 0..100 progress divisor.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by every control that stops the timer; read by the tick and finish callbacks, and by
     * onStart to decide whether the GIF may restart.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (Prev, Next, exit, destroy) so that a timer still running cannot
     * start M10 afterwards.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last running tick; Play restarts from this value, and it is written
     * only while neither flag is set.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Private file holding the subscription flags, separate from the default preferences that hold
     * the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any id never saved, so a user counts as unsubscribed until true is stored.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean purchased) {
        // commit() writes synchronously and blocks until stored; its success result is ignored.
        getPreferenceEditObject().putBoolean(itemId, purchased).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotating the device does not recreate the activity and restart
        // the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // ejercicio0Name (z60) is announced on Prev; ejercicioName (z61) titles this screen and is
        // announced on finish and on Next.
        ejercicio0Name = getResources().getString(R.string.z60);
        ejercicioName = getResources().getString(R.string.z61);
        ejercicioDesc = getResources().getString(R.string.Desc_z61);
        ejercicioGif = Gifs.z61;
        ejercicioVideo = "KM56YRZ-RJ8";
        // Final copies so the anonymous Info listener can capture them for DetailActCls.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        TextView textViewName = findViewById(R.id.titulo);
        textViewName.setText(ejercicioName);

        gifImageView =  findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageView = (ImageView) findViewById(R.id.ejer10);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour with red, marking this step's
        // icon.
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_02);

        LinearLayout buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                gifImageView.stopAnimation();
                // Pausing here means that coming back from DetailActCls leaves the GIF stopped
                // (see onStart) and the timer cancelled until Play.
                isPaused = true;
                Intent i = new Intent(P10.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from devices whose id is in this list receive test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The stored monthly flag decides only the container's visibility.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        final TextView textViewPausa = findViewById(R.id.textPausa);
        textViewPausa.setText(R.string.preparate);

        // Default preferences hold the keys pito and voz, each read with default true; pito gates
        // the whistle and voz every spoken prompt.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, so totalMillis below is 40 * 1000 = 40000, computed in int before widening
        // to long, which fits easily.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored as it drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        final long totalMillis = duration * 1000;

        ImageView imageButtonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        imageButtonInfoClases.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;
                // The info dialog only pauses; closing it does not resume, and Play must be
                // pressed.
                new DialogInfoClases2NoEquip(P10.this);
            }
        });

        // starting countdown
        countDownTimer = new CountDownTimer(totalMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Once a flag is set, the next tick cancels this timer, so timeRemaining keeps the
                // value from the last running tick.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 39950 ms shows 39, and the label reads 0 during
                    // the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 400, so 40000 ms gives 100 and 20000 ms gives 50; the value
                    // runs from 100 down to 0 over the step.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }
            public void onFinish() {
                // Stops a timer that reaches its end after a pause, cancel or destroy from
                // navigating away.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeechJ0 = ejercicioName;
                    ttsManager.initQueue(textToSpeechJ0);
                }
                progressBar.setProgress(0);
                final Intent intent1 = new Intent(P10.this, M10.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so Back from M10 cannot return to them.
                finishAffinity();
            }
        }.start();
        ImageView imageButtonClose = (ImageView) findViewById(R.id.buttonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The exit dialog's Continuar only dismisses, so after it Play is still needed to
                // resume.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView imageButtonShare = (ImageView) findViewById(R.id.buttonShare);
        imageButtonShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends a plain-text store link through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with" ));
            }
        });

        //Play
        ImageView imageButtonCont = (ImageView) findViewById(R.id.continuar);
        // Resumes by starting a new timer from timeRemaining, not by restarting the old one. The
        // old one is cancelled first.
        imageButtonCont.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeechcontinuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeechcontinuar);
                }

                // Both flags are cleared before the new timer starts, so its first tick runs
                // instead of cancelling itself.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Copied before the old timer is cancelled; the new timer's ticks overwrite
                // timeRemaining as they run.
                long remainingTime = timeRemaining;
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer; progress still divides by
                // duration * 10, so resuming at 20000 ms puts the bar at 50, not full.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeechJ1 = ejercicioName;
                            ttsManager.initQueue(textToSpeechJ1);
                        }
                        progressBar.setProgress(0);
                        final Intent intent1 = new Intent(P10.this, M10.class);
                        startActivity(intent1);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Pause
        ImageView imageButtonPause = (ImageView) findViewById(R.id.pausa);
        imageButtonPause.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                // Nothing is cancelled directly here; the running timer sees the flag on its next
                // tick and cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeechPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeechPause);
                }
            }
        });
        //Prev
        ImageView imageButtonprev = (ImageView) findViewById(R.id.left);
        imageButtonprev.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both flags are set so the current timer neither updates the screen nor fires its
                // finish step; only this activity finishes, unlike the natural end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeechPrev = ejercicio0Name;
                    ttsManager.initQueue(textToSpeechPrev);
                }
                final Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        //Next
        ImageView imageButtonNext = (ImageView) findViewById(R.id.right);
        imageButtonNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Skipping ahead announces this screen's own name, the same one spoken on a
                    // natural finish.
                    String textToSpeechNext = ejercicioName;
                    ttsManager.initQueue(textToSpeechNext);
                }
                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //intersticial
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd for mostrarAnuncioInt; on failure the field is
        // cleared so no ad is shown.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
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
        // After Info, Share, Close or Back the step is paused, so returning to the screen does not
        // restart the GIF; only Play does.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is no longer visible, whatever the pause state.
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the exit dialog and pauses the step.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Non-static inner class, so its listeners can call startActivity, finish and
     * mostrarAnuncioInt and set isCanceled on this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView mButtonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button mButtonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button mButtonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            mButtonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            mButtonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cl2Act is started, the interstitial is shown if ready, then the step is
                    // marked cancelled and finished, so a pending timer cannot go on to M10.
                    startActivity(new Intent(getApplicationContext(), Cl2Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            mButtonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    private void mostrarAnuncioInt() {
        // Shows an ad only for users without the stored monthly flag and only once one has loaded;
        // otherwise nothing happens.
        if (!this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and in
        // onResume and onDestroy.
        if (adView != null)
            adView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        // Marks the step cancelled so any timer callback still arriving does nothing once the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Called from the posted Runnable after layout; removeAllViews leaves the new banner as the
     * container's only child.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels; it is 0 while the container is unmeasured, and then the full
        // screen width is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner whose height the SDK chooses for that width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

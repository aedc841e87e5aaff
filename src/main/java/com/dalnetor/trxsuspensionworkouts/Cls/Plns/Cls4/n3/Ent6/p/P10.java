/*
 * Runs one 40-second exercise step of a workout and then moves to M10. The shared flags isPaused
 * and isCanceled drive the flow: the pause, info, share, close and back controls set isPaused,
 * while the arrows, the exit dialog and onDestroy set isCanceled. Each timer tick checks both
 * flags and cancels itself, saving the last remaining time in timeRemaining. Continuar replaces
 * the stopped timer with one built from timeRemaining. Banner and interstitial ads load unless the
 * subscription flag in PREF_FILE is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; every spoken cue goes through initQueue and only when
     * the "voz" preference is true.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Seconds for the whole step. It also sets the progress divisor, so the bar stays scaled to
     * the full step even after a resume.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * Only Continuar clears this. onStart reads it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Once true, the running timer cancels itself at its next tick and onFinish returns without
     * leaving the screen.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that ran while not paused. Continuar restarts from this
     * value.
     */
    private long timeRemaining = 0;
    /**
     * Replaced on every Continuar press; only the newest timer is referenced.
     */
    private CountDownTimer countDownTimer;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name spoken when the left arrow goes back to M9.
     */
    String ejercicio0Name;

    /**
     * Holds the subscription flags. The sound and voice switches are read from the default
     * preferences instead.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private GifImageView gifImageView;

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
     * Returns false for a key that was never saved, so ads show until a subscription is recorded.
     */
    public boolean getSubscribeItemValueFromPref(String Key){
        return getPreferenceObject().getBoolean(Key, false);
    }
    /**
     * commit() writes synchronously; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String Key, boolean status){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(Key, status);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno6(P10.this);
            }
        });

        // The previous exercise's name, kept for the left-arrow announcement.
        ejercicio0Name = getResources().getString(R.string.z32);

        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejerView10 = (ImageView)findViewById(R.id.ejer10);
        ejerView10.setImageResource(R.drawable.ic_ejercicios);
        // Tints the tenth step indicator red to mark the current position.
        ejerView10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        // Final copies let the anonymous listener below capture the values set above.
        final String titulo01 = ejercicioName;
        final String desc01 = ejercicioDesc;
        final String gif01 = ejercicioGif;
        final String video01 = ejercicioVideo;

        LinearLayout info01 = (LinearLayout)findViewById(R.id.info);
        info01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This pauses like the info dialog does. On return, isPaused stays true, so
                // the GIF and the countdown stay stopped until Continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(P10.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo01);
                myIntent.putExtra("desc", desc01);
                myIntent.putExtra("gif", gif01);
                myIntent.putExtra("video", video01);
                P10.this.startActivity(myIntent);
            }
        });

        Log.d("MyActivity", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription; loadBanner is still posted
        // either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() delays loadBanner until after layout, so getAdSize can usually read the
        // container's real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausaTitulo = (TextView)findViewById(R.id.textPausa);
        textPausaTitulo.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The step length in seconds, 40, which becomes 40 000 ms for the timer.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The 180-degree rotation mirrors the bar, so it drains toward the opposite end as the
        // time falls.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The timer gets the total in milliseconds and a 100 ms tick interval.
        countDownTimer = new CountDownTimer(duration * 1000, 100){
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or cancelled timer stops itself here. timeRemaining keeps the previous
                // tick's value, which is where Continuar resumes.
                if(isPaused || isCanceled){
                    cancel();
                } else {
                    // Integer division truncates the seconds: 39 999 ms shows "39" and 999 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 40 the divisor is 400: 40 000 ms gives 100, 20 000 ms gives
                    // 50, and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Without this guard, a timer that ran out after the user paused or left would
                // still jump to M10.
                if(isPaused || isCanceled){
                    return;
                }
                // The whistle is on unless "pito" was explicitly saved as false; "voz" below works
                // the same way.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)){
                    String mText = ejercicioName;
                    ttsManager.initQueue(mText);
                }

                progressBar.setProgress(0);
                // overridePendingTransition(0, 0) removes the switch animation. finishAffinity
                // closes this activity and those below it in the task with the same affinity, so
                // M10 does not stack on top.
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon behaves like the back key: it opens the exit dialog and pauses.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent share = Intent.createChooser(sendIntent, "Share with");
                startActivity(share);
            }
        });

        ImageView buttonContinuar = (ImageView)findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming announces the resume cue, restarts the GIF and clears both flags before
                // building the new timer.
                if (sharedPref.getBoolean("voz",true)){
                    String mText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mText);
                }
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // resume the countdown from where it was paused
                long timeDuration = timeRemaining;
                // Cancelling the old timer before replacing it keeps two timers from ever running
                // at once.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeDuration, 100){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(isPaused || isCanceled){
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar continues from
                            // where it stopped: 20 000 ms left gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        if(isPaused || isCanceled){
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String mText = ejercicioName;
                            ttsManager.initQueue(mText);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        P10.this.startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pausing only sets the flag; the timer notices at its next tick, within about 100 ms.
        ImageView buttonPausa = (ImageView)findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)){
                    String mText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mText);
                }
            }
        });

        // Jumping back sets isCanceled so the old timer cannot fire. finish() closes only this
        // activity, unlike the finishAffinity used on timeout.
        ImageView leftPausa = (ImageView)findViewById(R.id.left);
        leftPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    String mText = ejercicio0Name;
                    ttsManager.initQueue(mText);
                }
                Intent intent = new Intent(P10.this, M9.class);
                P10.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips ahead to M10, the same target as a finished countdown, announcing this exercise's
        // name.
        ImageView rightPausa = (ImageView)findViewById(R.id.right);
        rightPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    String mText = ejercicioName;
                    ttsManager.initQueue(mText);
                }
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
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

        // mInterstitialAd is non-null only after a successful load, and mostrarAnuncioInt checks
        // for that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // Returning from the info screen, share sheet or another activity leaves the GIF stopped
        // while isPaused is true.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is always stopped when the activity leaves the screen; onStart decides whether
        // to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses the step.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Exit confirmation, created by the close icon and the back key. Its buttons either dismiss it
     * or leave the workout for C4N3E6.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context ctx) {
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView CloseB = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonCancelar = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonAceptar = (Button) dialog.findViewById(R.id.buttonContinuar);

            CloseB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Leaving clears this task's activities with finishAffinity, opens C4N3E6, offers the
            // interstitial, and sets isCanceled so the stopped timer can never advance to M10.
            buttonCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), C4N3E6.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // Only dismisses. isPaused stays true, so the step stays stopped until the Continuar
            // control is pressed.
            buttonAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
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
        // Setting isCanceled makes any timer still running cancel at its next tick instead of
        // starting M10 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Each call builds a new AdView and clears the container first, so only one banner view is
     * ever attached.
     */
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

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 before layout; in that case the full screen width is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // Subscribers never see the interstitial; others see it only if one finished loading.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){ } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    
}

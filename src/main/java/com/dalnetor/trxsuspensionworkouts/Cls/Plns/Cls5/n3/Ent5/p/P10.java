/*
 * Runs one timed exercise of a workout sequence as a portrait screen with a GIF, a countdown text
 * and a progress bar. `onCreate` wires everything: a 50-second `CountDownTimer` whose ticks update
 * the views and whose finish plays a whistle and speech and moves on to `M10`. Two shared flags
 * drive control. `isPaused` makes the next tick cancel the timer, and `isCanceled` stops any later
 * finish from navigating. The "continuar" button restarts from the saved `timeRemaining`. Banner
 * and interstitial ads are shown unless a subscription flag in `PREF_FILE` is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    /**
     * `ejercicio0Name` is spoken when stepping back with the left arrow. The others describe the
     * current exercise and are passed to the detail screen.
     */
    String ejercicio0Name,ejercicioName,ejercicioDesc,ejercicioGif,
            ejercicioVideo;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by every button that interrupts the exercise. Cleared only by "continuar".
     */
    private boolean isPaused = false;
    /**
     * Once true, no running timer may navigate or keep ticking. It is set on skip, on exit and in
     * `onDestroy`.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last `millisUntilFinished` seen by a live tick. It is the starting point when "continuar"
     * rebuilds the timer.
     */
    private long timeRemaining = 0;

    /**
     * Holds the subscription flag. It is separate from the default preferences read below for
     * sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX" ; //SharedPreference file name.

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is `Context.MODE_PRIVATE`.
        return getApplicationContext().getSharedPreferences( PREF_FILE , 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences( PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME){
        SharedPreferences pref = getPreferenceObject();
        boolean value = pref.getBoolean(KEY_NAME, false);
        return value;
    }
    public void saveSubscribeItemValueToPref(String KEY_NAME, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY_NAME, value);
        // `commit()` writes synchronously and reports success. `apply()` would write in the
        // background.
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Pauses before opening the exercise-list dialog, so the countdown does not keep running
        // behind it.
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno5(P10.this);
            }
        });

        // Names are resolved once here, so spoken text and intent extras use the current locale at
        // creation time.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercises icon red with `SRC_IN`, which replaces its colour and keeps its
        // shape.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        LinearLayout info2 = findViewById(R.id.info);
        // Final copies let the anonymous listener below read the values captured at this point.
        final String pftitle = ejercicioName;
        final String pfdesc = ejercicioDesc;
        final String pfgif = ejercicioGif;
        final String pfvideo = ejercicioVideo;
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sets `isPaused` first, so that when the user returns the timer stays stopped
                // until "continuar".
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", pftitle);
                intent.putExtra("desc", pfdesc);
                intent.putExtra("gif", pfgif);
                intent.putExtra("video", pfvideo);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed ID as a test device, so ad requests from it are treated as test
        // requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored `true` under `SubsActivity.monthlyId` hides the banner area. Otherwise it is
        // shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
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

        TextView textpause = (TextView) findViewById(R.id.textPausa);
        textpause.setText(R.string.preparate);
        // Sound settings "pito" (whistle) and "voz" (voice) are read from the default preferences,
        // and each defaults to on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("50");
        progressBar =(ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress
        // value drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 × 1000 = 50,000 ms with a tick every 100 ms, so roughly 500 ticks.
        long millisInFuture = (duration * 1000);
        long countDownInterval = 100;
        countDownTimer = new CountDownTimer(millisInFuture,countDownInterval){
            public void onTick(long millisUntilFinished){
                if (!isPaused && !isCanceled){
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Progress is milliseconds divided by 500. For example, 50,000 gives 100,
                    // 25,000 gives 50, and 400 gives 0, so the bar runs from 100 down to 0.
                    int progress = (int) (millisUntilFinished/(duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausing works only by the timer cancelling itself here.
                    cancel();
                }
            }
            public void onFinish(){
                if (isPaused || isCanceled) {
                    return;
                }
                // Using boxed `Boolean` here simply auto-unboxes the primitive returned by
                // `getBoolean`.
                Boolean whistleSounds = sharedPref.getBoolean("pito", true);
                if (whistleSounds) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                if (voiceSounds) {
                    CharSequence text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // `finishAffinity()` closes this activity and those below it in the task, so back
                // from `M10` does not return here. The skip buttons use plain `finish()`.
                Intent newactivity = new Intent(P10.this,M10.class);
                startActivity(newactivity);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; the dialog's buttons decide whether to leave or resume.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Opens the system chooser with a plain-text store link; the exercise pauses
                // first.
                String txt = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView cont = findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                if (voiceSounds) {
                    CharSequence text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last stored value. If no live tick has run yet, `timeRemaining`
                // is still 0 and the new timer starts with zero time.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;
                // Stops the old timer before replacing it. Without this, tapping continue while
                // running would leave two timers updating the same views.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, so a change to one must be copied
                // to the other.
                countDownTimer = new CountDownTimer(millisInFuture,countDownInterval){
                    public void onTick(long millisUntilFinished){
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            int progress = (int) (millisUntilFinished/(duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish(){
                        if (isPaused || isCanceled) {
                            return;
                        }
                        Boolean whistleSounds = sharedPref.getBoolean("pito", true);
                        if (whistleSounds) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                        if (voiceSounds) {
                            CharSequence text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent newactivity = new Intent(P10.this,M10.class);
                        startActivity(newactivity);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The timer notices this on its next tick, within 100 ms, and cancels itself.
                // `timeRemaining` keeps the value from the last tick before the pause.
                isPaused = true;
                Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                if (voiceSounds) {
                    CharSequence text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags keeps the still-running timer from later firing `onFinish`
                // and opening `M10` after the user has moved to `M9`.
                isPaused = true;
                isCanceled = true;
                Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                if (voiceSounds) {
                    CharSequence text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent newactivity = new Intent(P10.this,M9.class);
                startActivity(newactivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same destination as a natural finish but without the whistle. The cancel flag
                // keeps the old timer from opening `M10` a second time.
                isPaused = true;
                isCanceled = true;
                Boolean voiceSounds = sharedPref.getBoolean("voz", true);
                if (voiceSounds) {
                    CharSequence text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent newactivity = new Intent(P10.this,M10.class);
                startActivity(newactivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded up front, so it is ready if the user exits through the close
        // dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, and `mostrarAnuncioInt` then shows
                        // nothing.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the screen becomes visible again, but only if the user had not
        // paused, so a paused exercise stays frozen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF animation while the screen is hidden. The countdown is not affected.
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // Back opens the same confirm-exit dialog as the close icon and pauses the exercise.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Inner class so its buttons can reach the activity's flags, `finishAffinity` and
     * `mostrarAnuncioInt`. Like the info dialog, it does all its work in the constructor.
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
                    // Leaves the workout: it closes this task's activities, starts the workout
                    // overview and shows the interstitial when allowed.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno5.class));
                    mostrarAnuncioInt();
                    // Keeps the cancelled timer's `onFinish` from navigating to `M10` after the
                    // user has exited.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The exercise stays paused until "continuar" is
                    // pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner, so it stops refreshing while this activity is in
        // the background.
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
        // Stops any timer still running from opening the next screen after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Determine the screen width to use for the ad width.
    // This method creates an adaptive ad size based on the device's screen width.
    @NonNull
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        int adWidth;
        // Width 0 means the container has not been measured. For example, a 1080 px screen at
        // density 2.75 gives about 392 dp.
        if (widthPixels == 0) {
            adWidth = (int) (outMetrics.widthPixels / density);
        } else {
            adWidth = (int) (widthPixels / density);
        }

        // Adaptive banner sizes are requested in dp, which is why the pixel width is divided by
        // density above.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private FrameLayout adContainerView;
    private AdView adView;

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner, so repeated calls replace the ad view instead of stacking
        // several.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;
    private void mostrarAnuncioInt() {
        // Shows the interstitial only for non-subscribers, and only after `onAdLoaded` has stored
        // one. Otherwise it does nothing.
        Boolean suscribe = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!suscribe) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

/*
 * Runs a 40-second countdown for one exercise screen of a workout sequence, showing its title, GIF
 * animation, a progress bar and spoken or whistle cues. When the countdown ends it opens the next
 * screen, M8, and clears the current task stack. The timer callbacks and all buttons share
 * isPaused, isCanceled and timeRemaining: buttons only set the flags, the next tick cancels the
 * timer, and the resume button builds a new timer from timeRemaining. Close or back opens a
 * confirmation dialog that can end the routine and show an interstitial ad. A banner ad is loaded
 * after layout and its container is hidden when the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.Clase6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P8 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds subscription flags; it is separate from the
     * default preferences in sharedPref, which hold the sound and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Set by pause, info, details, share, close and navigation actions and cleared only by the
     * resume button; while true, each tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, the exit dialog, onDestroy) so a timer still
     * running stops on its next tick and never launches the next screen; the resume button also
     * clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused, used as the length of the
     * replacement timer on resume; it is 0 until the first such tick.
     */
    private long timeRemaining = 0;

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the application context is used, so the same file is
     * read regardless of which screen asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription record counts as not
     * subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String _id) {
        return getPreferenceObject().getBoolean(_id, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String _id, boolean _value){
        getPreferenceEditObject().putBoolean(_id, _value).commit();
    }

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the countdown; the user has to press the resume button
        // afterwards, since nothing in the dialog code shown here clears isPaused.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno20 dialog = new DialogInfoClases6Nivel1Entreno20(P8.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z53);
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);

        // ejer11 to ejer15 are removed from the layout entirely (GONE, not INVISIBLE), so they
        // take no space.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        LinearLayout info6 = findViewById(R.id.info);
        // The details screen gets the values copied here at creation time; later changes to the
        // fields would not reach it.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        info6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extras keys titulo, desc, gif and video must match what DetailActCls reads.
                Intent i = new Intent(P8.this, DetailActCls.class);
                i.putExtra("titulo", title);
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

        // The test device list applies globally to every later ad request made through the Mobile
        // Ads SDK, including the banner and the interstitial below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the visibility depends on the subscription flag; the banner load below is posted
        // either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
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

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duration is in whole seconds; it is multiplied by 1000 for the timer and by 10 as the
        // progress divisor.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so the remaining time shrinks from the
        // opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millis = duration * 1000;
        // Ticks every 100 ms, which bounds how long a pause or cancel request takes to stop the
        // timer.
        countDownTimer = new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing or leaving only sets these flags, and the next tick (at most 100 ms
                // later) calls cancel(). timeRemaining keeps the value from the last unpaused tick,
                // so the resume button can restart from there.
                if (!isPaused && !isCanceled) {
                    // in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 turns milliseconds left into a 0 to 100 value: with
                    // duration 40 the divisor is 400, so 25000 ms gives 62 and 40000 ms gives 100,
                    // truncated by integer division.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the remaining time for resuming
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stop the timer if the activity is paused
                    cancel();
                }
            }

            public void onFinish() {
                // This guard stops a paused or abandoned timer from firing cues or opening the
                // next screen if it reaches zero before a tick cancels it.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true, so cues play until the user turns them
                // off.
                if (sharedPref.getBoolean("pito", true)) {
                    // Play sound
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text2Speech = ejercicioName;
                    ttsManager.initQueue(text2Speech);
                }

                progressBar.setProgress(0);
                // The next screen is started before finishAffinity so it survives; finishAffinity
                // then closes this activity and the ones below it with the same affinity, leaving
                // M8 at the root of the task.
                Intent i = new Intent(P8.this, M8.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text2Speech = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text2Speech);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never update the
                // same views; otherwise a timer that is still running would keep ticking alongside
                // the new one.
                countDownTimer.cancel();
                // The new timer starts from the last saved timeRemaining, not from the full 40 s;
                // for example, pausing at 23400 ms resumes with a 23400 ms countdown whose first
                // display shows 23.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, not timeRemaining, so the
                            // bar continues from where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save the remaining time for resuming
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Stop the timer if the activity is paused
                            cancel();
                        }
                    }

                    // Same finish steps as the first timer: the cues, then opening M8 and clearing
                    // the task.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // Play sound
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text2Speech = ejercicioName;
                            ttsManager.initQueue(text2Speech);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(P8.this, M8.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag and stops the GIF; the timer object is cancelled by
                // its own next tick, and timeRemaining keeps the value from the tick before.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text2Speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text2Speech);
                }
            }
        });

        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the running timer cancels on its next tick
                // and its onFinish cannot also start M8 after this screen has gone.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Going back announces ejercicio0Name, while the right button and the natural
                    // finish announce ejercicioName.
                    String text2Speech= ejercicio0Name;
                    ttsManager.initQueue(text2Speech);
                }
                Intent i = new Intent(P8.this, M7.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Plain finish() here, unlike onFinish, so earlier activities in the stack stay.
                finish();
            }
        });

        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text2Speech= ejercicioName;
                    ttsManager.initQueue(text2Speech);
                }
                Intent i = new Intent(P8.this, M8.class);
                startActivity(i);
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
        // The interstitial is requested once per screen creation; mInterstitialAd stays null until
        // loading succeeds and is reset to null on failure, which mostrarAnuncioInt checks before
        // showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),adRequest,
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
        // A paused screen comes back from the background with its GIF still stopped, matching the
        // halted countdown.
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
     * super is not called, so the back key never closes the screen directly; it opens the exit
     * confirmation and pauses the countdown.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * sharedPref is the default preferences store holding the "pito" (whistle) and "voz" (voice)
     * switches, separate from PREF_FILE.
     */
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds, set in onCreate and read by every tick to scale progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Building an instance creates and shows the dialog, so callers never need to keep the
     * reference; the dialog keeps itself alive until dismissed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means the back key also dismisses it, which, like the close and continue
            // buttons, leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView mensajeCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            mensajeCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The order matters: the task is cleared, the routine overview is started as a
                    // fresh activity, the interstitial is shown over it if loaded, and isCanceled
                    // makes any still-running timer stop and skip onFinish.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno20.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private static final String TAG = "MyActivity";

    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    /**
     * Nothing is shown when the subscription flag is true or when no interstitial has loaded yet;
     * no retry is made.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so the pause, resume and destroy
        // hooks check it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the timer as cancelled on destroy makes a pending tick stop it and keeps
        // onFinish from starting M8 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeat call replaces the old banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and computing it needs the container's laid-out
        // width, which is why this method runs from a posted runnable.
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

        float density = outMetrics.density;

        // getWidth() returns pixels; the value only becomes dp after the division by density
        // below.
        float adWidthDp = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used.
        if (adWidthDp == 0) {
            // If the ad hasn't been laid out, default to the full screen width
            adWidthDp = outMetrics.widthPixels;
        }
        // Converts pixels to dp with truncation; for example, 1080 px at density 2.625 gives 411
        // dp, which is passed as the adaptive banner width.
        int adWidth = (int) (adWidthDp / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

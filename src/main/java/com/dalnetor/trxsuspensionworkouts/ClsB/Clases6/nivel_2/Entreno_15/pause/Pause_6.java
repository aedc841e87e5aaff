/*
 * Runs a 40-second rest screen between two exercises of a workout. It shows the next exercise's
 * name and animated GIF and counts down with a seconds label and a progress bar. When the count
 * ends it can whistle and speak the name, then opens MainActivity6 and clears the task. The info,
 * details, share, close, pause and back controls stop the GIF and set isPaused, which makes the
 * running timer cancel itself on its next tick; the resume button starts a fresh timer from
 * timeRemaining. A banner is requested, and an interstitial is loaded for the quit path when the
 * monthly subscription flag is not stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_6 extends AppCompatActivity {
    /**
     * Speaks exercise names and pause or resume messages, but only when the "voz" preference is
     * on; it is created and initialised in onCreate before any timer can finish.
     */
    private TTSManager ttsManager = null;
    /**
     * Every timer checks this on each tick and cancels itself while it is true, and onFinish then
     * skips navigation; only the resume button clears it, and onStart reads it to keep the GIF
     * still.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving through the side arrows, the quit dialog or onDestroy; timers treat it
     * exactly like isPaused, and the resume button clears it too.
     */
    private boolean isCanceled = false;
    /**
     * Replaced with a new instance each time the resume button is pressed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick, which the resume button uses as the new
     * timer length; it stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;
    /**
     * Stays null until the load callback succeeds and is reset to null on failure, so it is
     * null-checked before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * ejercicio0Name is only spoken when going back to the previous exercise; the others feed the
     * title, the GIF and the details screen.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    /**
     * Rest length in seconds; it also scales the bar as millisUntilFinished / (duration * 10), so
     * with 40 s, 40000 ms maps to 100 and 20000 ms maps to 50.
     */
    private int duration;
    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) switches, both read with
     * a default of true.
     */
    private SharedPreferences sharedPref;
    private TextView textView;

    private AdView adView;

    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Separate file from the default preferences; it holds the subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 opens the file as private to the app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait whatever the device orientation.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stopping the GIF and setting isPaused halts the countdown at its next tick, so
                // it stays frozen while the dialog is open until resume is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno15((Pause_6.this));
            }
        });

        ejercicio0Name = this.getResources().getString(R.string.trx_20);
        ejercicioName = this.getResources().getString(R.string.trx_11);
        // The description takes the same string resource as the name.
        ejercicioDesc = this.getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        TextView mtitulo = findViewById(R.id.titulo);
        mtitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicio6 = findViewById(R.id.ejer6);
        ejercicio6.setImageResource(R.drawable.ic_ejercicios);
        ejercicio6.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            // The current field values are copied into final fields when the listener is created,
            // so clicks send these captured values.
            final String titu = ejercicioName;
            final String des = ejercicioDesc;
            final String g = ejercicioGif;
            final String v = ejercicioVideo;

            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent .putExtra("titulo",titu);
                intent .putExtra("desc",des);
                intent .putExtra("gif",g);
                intent .putExtra("video",v);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion callback; the same call is made again
        // further down.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test-device configuration applies to ad requests made after this call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; loadBanner is still posted
        // in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers the banner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView mPreparate = findViewById(R.id.textPausa);
        mPreparate .setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");

        progressBar=findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it so it drains from the opposite side as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, computed in int and then widened to long.
        long millisInFuture = duration * 1000;

        // Ticks every 100 ms, and the label shows whole seconds rounded down, so 39950 ms shows
        // 39.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    this.cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // actualiza el tiempo restante
                }
            }

            // The guard stops a paused or cancelled timer from leaving the screen; otherwise it
            // whistles, speaks the next exercise and opens MainActivity6 with no animation, and
            // finishAffinity also closes the activities below this one in the task.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        /*CERRAR*/
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The quit dialog only dismisses or quits; the countdown stays paused until the
                // resume button is pressed.
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        /*SHARE*/
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a fixed plain-text message through the system chooser and pauses the
                // countdown meanwhile.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        /*CONTINUAR*/
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resume speaks a message, restarts the GIF, clears both flags and starts a new
                // timer for the remaining time; pausing at 23400 ms resumes with the label at 23
                // and the bar at 23400 / 400 = 58.
                if(sharedPref.getBoolean("voz", true)) {
                    String messageString = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(messageString);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long millisInFuture = timeRemaining; // utiliza el tiempo restante en lugar de duration * 1000
                // Both flags are already cleared here, so the old timer's own check would no
                // longer stop it; cancelling it keeps two timers from driving the label at once.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // actualiza el tiempo restante
                        }
                    }

                    // Same completion steps as the first timer, so any change to one needs the
                    // same change in the other.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        // Pause only sets the flag and speaks; timeRemaining keeps the value from the last tick
        // and is used when resuming.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String messageString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(messageString);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        // Setting both flags keeps the abandoned timer from navigating a second time; unlike the
        // normal finish, finish() closes only this activity.
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicio0 = ejercicio0Name;
                    ttsManager.initQueue(ejercicio0);
                }

                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        // Skips the rest of the pause and goes straight to the next exercise, speaking its name.
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from resources, unlike the banner's constant; the result
        // lands in mInterstitialAd asynchronously.
        InterstitialAd.load(this,this.getResources().getString(R.string.interstitial_ad_unit_id),  adRequest,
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
        // Coming back from the details or share screens keeps the GIF still while the countdown is
        // paused.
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
    public void onBackPressed(){
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Pauses the banner along with the activity.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner along with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity goes.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer still running cancel itself on its next tick, so it cannot open another
        // screen after this one is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * An inner class, so its listeners can call the activity's methods; building an instance shows
     * the dialog at once.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog; the countdown stays
            // paused.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Quitting closes the whole task and reopens the workout's screen, then offers the
            // interstitial only to users without the monthly flag.
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Each call builds a fresh AdView and clears the container first, so the container never holds
     * more than one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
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
     * Works out the banner width in dp as the container width in pixels divided by density; for
     * example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Returns the current orientation's adaptive banner size to the nearest potentially matching size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

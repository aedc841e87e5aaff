/*
 * Runs one timed exercise of a guided workout: it shows the exercise's title and animation, counts
 * down 55 seconds on a label and a progress bar, then opens the next step. A custom CountDownTimer
 * drives the countdown. Two shared flags, isPaused and isCanceled, are set by the pause, info,
 * detail, share, close and navigation controls and by onDestroy; either flag makes a running timer
 * cancel itself on its next tick and makes onFinish do nothing. Resuming builds a fresh timer from
 * timeRemaining, the last value a tick stored. A subscription flag kept in a private preference
 * file decides whether the banner container is visible and whether an interstitial is shown when
 * the user leaves the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Entrenamiento.
 */

public class P10 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when moving back to the previous step. ejercicioName is spoken on
     * finishing or skipping forward, and it is passed to the detail screen along with the
     * description, animation and video fields.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, set to 55 in onCreate. It scales both the countdown length and
     * the progress value.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * isPaused halts the countdown until the continue button clears it; isCanceled is set when
     * leaving the screen. Every onTick and onFinish checks both, so any path that must stop the
     * exercise has to set at least one of them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the most recent live tick. The continue button restarts from this
     * value, and it stays 0 until a first tick has run.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null if loading
     * fails. mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;

    // Use local file to store SharedPrefs
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the private preference file PREF_FILE in mode 0 (MODE_PRIVATE). This file is separate
     * from the default preferences that hold the whistle and voice settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns the stored flag for a product id, defaulting to false. A device with nothing stored
     * is therefore treated as not subscribed and is shown ads.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    /**
     * commit writes synchronously, so the value is on disk before this method returns.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquea la orientación horizontal del telefono

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the exercise list pauses the countdown, which cancels itself on its next
                // tick. Closing the list does not clear isPaused, so the user resumes with the
                // continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno5(P10.this);
            }
        });

        // Detalle del ejercicio

        ejercicio0Name = getResources().getString(R.string.z32);
        // The current exercise's name, description, animation source and video id. The video id is
        // a fixed string handed unchanged to the detail screen.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicio = findViewById(R.id.ejer10);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colors with colorRojo.
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagenNiveles = findViewById(R.id.image);
        imagenNiveles.setImageResource(R.drawable.clases_06);

        // Final copies snapshot the values at this point for the detail listener below.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout layoutInfo = findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extras travel under the keys titulo, desc, gif and video. The detail screen
                // opens on top of this one, so this activity stays alive behind it with isPaused
                // set.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

         // Log the Mobile Ads SDK version.

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // When the flag for SubsActivity.monthlyId is true, the container is set to GONE so it
        // takes no space; otherwise it is visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
                        // loadBanner runs only after layout, so getAdSize can read the container's
                        // real width.
                        loadBanner();
                    }
                });

        // Ponemos un texto debajo de la foto al iniciar el entrenamiento

        TextView textPausa = findViewById(R.id.textPausa);
        // The text under the image is set once here from R.string.preparate, and nothing below
        // changes it.
        textPausa.setText(R.string.preparate);

        // todo Setting sharePref
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración del ejercicio en segundos
        duration = Integer.parseInt("55");

        // todo Initialize progressbar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite end, so the shrinking
        // progress drains the other way.
        progressBar.setRotation(180F);
        textView = findViewById(R.id.timer);

        // todo Initialize textToSpeech manager
        ttsManager = new TTSManager();
        // Every voice cue queued below goes through this manager, which is initialised with this
        // activity.
        ttsManager.init(this);

        // Countdown ticking every 100 ms
        long mils = duration * 1000;

        // The timer runs for 55 × 1000 = 55000 ms and ticks every 100 ms. Progress is
        // millisUntilFinished / (duration × 10), that is / 550, so it starts at 100 and falls to
        // 0; with 27500 ms left it is 50. The label shows whole seconds truncated, so 54999 ms
        // reads 54.
        countDownTimer = new CountDownTimer(mils, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When either flag is set, the timer cancels itself from inside its own tick.
                // Pausing therefore takes effect within about 100 ms, and timeRemaining keeps the
                // value from the last live tick.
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
                // Skips a finish that arrives after pausing or leaving, which would otherwise open
                // the next screen anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // Sound play whistle
                if (sharedPref.getBoolean("pito", true)) {
                    // Both the whistle and the voice cue read the default preferences and count as
                    // on when the key is unset.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // todo TTS play action
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks this exercise's own name just before switching to M10.
                    String tts = ejercicioName;
                    ttsManager.initQueue(tts);
                }

                progressBar.setProgress(0);

                // Pasa al siguiente ejercicio

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back does not return into them from M10.
                finishAffinity();
            }
        }.start();

        ImageView cerrarRutina = findViewById(R.id.buttonClose);
        cerrarRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the leave-routine dialog and pauses. Dismissing that dialog with its close
                // or continue button leaves isPaused set, so the countdown resumes only through
                // this screen's continue button.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses first, because the chooser covers the screen. The shared text is
                // a fixed string.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todo TTS play action
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(tts);
                }

                gifImageView.startAnimation();

                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it at once.
                isPaused = false;
                isCanceled = false;

                // Resume from the remaining time
                long mils = timeRemaining;

                // Countdown ticking every 100 ms
                countDownTimer.cancel();
                // The old timer is cancelled first, so pressing continue while already running
                // does not leave two timers that both finish. The new timer counts only
                // timeRemaining: paused at 30000 ms, it runs for 30 s. Progress still divides by
                // duration × 10, so it resumes at 54 rather than 100.
                countDownTimer = new CountDownTimer(mils, 100) {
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
                        // Same finish steps as the first timer's onFinish; both copies must be
                        // changed together.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // todo TTS play action
                        if (sharedPref.getBoolean("voz", true)) {
                            String tts = ejercicioName;
                            ttsManager.initQueue(tts);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets only isPaused, so the running timer cancels itself on its next tick and
                // timeRemaining holds the last value for continue.
                gifImageView.stopAnimation();
                isPaused = true;

                // todo TTS play action
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(tts);
                }
            }
        });

        ImageView antes = findViewById(R.id.left);
        antes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before navigating so this screen's timer cannot later fire
                // onFinish and open M10 on top of M9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the previous exercise's name while M9 opens. finish, not
                    // finishAffinity, removes only this screen.
                    String tts = ejercicio0Name;
                    ttsManager.initQueue(tts);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView despues = findViewById(R.id.right);
        despues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ahead speaks the current exercise's name, the same phrase onFinish
                // uses, and opens M10 without waiting for the countdown.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicioName;
                    ttsManager.initQueue(tts);
                }

                Intent intent = new Intent(P10.this, M10.class);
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

        // The interstitial is requested once here and kept until the user leaves through the close
        // dialog. Its unit id comes from resources.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back in the foreground, the animation restarts only if the user had not paused, so a
        // paused exercise stays frozen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation. onStop sets neither flag, so the countdown is not halted here.
        gifImageView.stopAnimation();
    }

    // todo Using back button
    @Override
    public void onBackPressed() {
        // Back opens the leave-routine dialog instead of calling super, so pressing back does not
        // finish the activity directly.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, hence the null checks in these lifecycle
        // forwards.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the activity canceled makes a timer still ticking after destruction cancel
        // itself and skip onFinish, so no next screen starts from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Creates a new AdView each time, and removeAllViews drops any earlier one so the
        // container holds a single banner.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp, because the adaptive size takes dp: 1080 px
     * at density 2.75 gives 392.7, truncated to 392. If the container has not been laid out yet
     * its width is 0, and the full screen width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.

        if (widthPixels == 0){
            widthPixels = outMetrics.widthPixels;
        }

        float adWidth = widthPixels / density;


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);

    }

    /**
     * A non-static inner class, so its buttons can call this activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and can set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this workout's stack and opens Clase6Nivel3Entreno5, then shows the
                    // interstitial if allowed. isCanceled, together with the isPaused set when the
                    // dialog opened, keeps the countdown from also opening M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno5.class));
                    mostrarAnuncioInt();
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
     * Shows the interstitial only when the subscription flag is false and an ad has finished
     * loading; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

}

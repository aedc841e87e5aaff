/*
 * Runs a 40-second rest countdown in a TRX class workout, sitting between the MainActivity7 and
 * MainActivity8 exercise screens and showing the exercise title and its animated GIF. A custom
 * CountDownTimer drives the progress bar and seconds label, while the isPaused and isCanceled
 * flags, shared by every button handler and the timer callbacks, make a running timer cancel
 * itself on its next tick and make onFinish do nothing. When the countdown completes it whistles
 * and speaks the exercise name according to the user's settings, then opens MainActivity8. The
 * arrow buttons jump straight to MainActivity7 or MainActivity8. Subscription flags in a separate
 * preference file decide whether the banner container is visible and whether an interstitial is
 * shown when the routine is closed.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {
    /**
     * Holds only the subscription flags; the whistle and voice settings are read from the default
     * shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds, used both for the timer length and as the progress divisor.
     */
    private int duration;
    /**
     * ejercicio0Name is spoken only by the back arrow; ejercicioName is the title and is spoken on
     * finish and by the forward arrow.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the rest; the next timer tick sees it and cancels the
     * timer, and only continuar clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen so that a timer still ticking can never run onFinish and open
     * MainActivity8.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last value seen by an active tick, kept so continuar can restart the countdown from that
     * point.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item_name) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        return pref.getBoolean(item_name, false);
    }

    public void saveSubscribeItemValueToPref(String item_name, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item_name, value);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    private static final String TAG = "MyActivity";

    /**
     * Stays null until the load callback in onCreate delivers an ad, and is set to null again if
     * loading fails.
     */
    private InterstitialAd mInterstitialAd;

    // Anuncio banner
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and pauses the countdown before the info dialog covers the screen.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno1(Pause_8.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        // Passed to DetailActCls as the "video" extra.
        ejercicioVideo = "k7OD8v9VTC8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Escribir gif
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF into the GifImageView; the start and stop calls elsewhere only
        // toggle its animation.
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // icono pasos
        ImageView buttonIconPasos = findViewById(R.id.ejer8);
        buttonIconPasos.setImageResource(R.drawable.ic_ejercicios);
        buttonIconPasos.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // mostrar imagenes
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        //Click abrir info ejercicio
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses the countdown so the rest does not run out while the detail screen is
                // open.
                isPaused = true;
                Intent i = new Intent(Pause_8.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);
            }
        });

        // Cargar anuncio banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; nothing here waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set test devices
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applied before any ad request in this activity, because the banner load is posted and
        // the interstitial load comes later in onCreate.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Get adContainerView
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the banner is still loaded below even when its
        // container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Sets content for Banner #1
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers the load until the container has been laid out, so
                        // getAdSize can usually read its real width.
                        loadBanner();
                    }
                });

        TextView textoPausa = findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);

        // Source of the "pito" (whistle) and "voz" (voice) settings; both default to on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");

        //Abrir Cronometro
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar's progress is drawn mirrored.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before the timer so every handler below can queue speech through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms.
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds, truncated: a value of 39950 shows "39".
                    textView.setText(String.valueOf(l / 1000));
                    // Scales the value to 0 to 100: with duration 40 the divisor is 400, so 40000
                    // gives 100 and 20000 gives 50.
                    int currentProgress = (int) (l / (duration * 10));
                    progressBar.setProgress(currentProgress);
                    timeRemaining = l;
                } else {
                    // Cancelling here stops the timer without updating timeRemaining, so the value
                    // from before the pause is kept for continuar.
                    cancel();
                }
            }
            public void onFinish() {
                // Without this guard, a paused or abandoned rest could still open the next
                // exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Also finishes the activities below this one in the task, so Back from
                // MainActivity8 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit confirmation and pauses; the countdown stays paused even if the
                // dialog is dismissed.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView shareB = findViewById(R.id.buttonShare);
        shareB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses before the share chooser opens, so the rest does not expire behind it.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String texto = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, texto);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes the countdown from timeRemaining, announcing the resume by voice if that
                // setting is enabled.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancels the old timer first so that only one timer updates the views and can
                // reach onFinish.
                countDownTimer.cancel();
                // The new timer is shorter, but progress still divides by duration * 10, so the
                // bar continues from the same fraction: 25000 ms left starts at 62.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            int currentProgress = (int) (l / (duration * 10));
                            progressBar.setProgress(currentProgress);
                            timeRemaining = l;
                        } else {
                            cancel();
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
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
            public void onClick(View view) {
            gifImageView.stopAnimation();
            // Only sets the flag; the timer stops itself on its next tick, within about 100 ms.
            isPaused = true;
            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            }
        });

        ImageView izq = findViewById(R.id.left);
        izq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags stop the running timer and block its onFinish; finish() closes only
                // this activity, unlike the finishAffinity used when the timer completes.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView der = findViewById(R.id.right);
        der.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the break and goes straight to MainActivity8, stopping the
                // timer the same way as the back arrow.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // ADs
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {  }
        });
        // Loads the interstitial asynchronously; mostrarAnuncioInt shows it only if the load has
        // already succeeded.
        AdRequest adRequest = new AdRequest.Builder().build();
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
        // This restarts the animation unless paused. A countdown paused before the activity stopped
        // stays paused, and the animation with it, until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the activity is not visible; onStart restarts it unless the
        // countdown is paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen: it opens the exit confirmation and pauses the countdown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * The constructor builds and shows the dialog; the created object is not kept anywhere.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a tap outside dismisses the dialog like its close buttons do,
            // leaving the countdown paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses the dialog; the countdown resumes only through the main
                    // continuar button.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears this task's workout stack before opening the class screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class));

                    // An interstitial is shown only when the monthly flag is false; with the flag
                    // set, no ad is shown.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (!getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }

                    // Blocks the timer's onFinish so that it cannot open MainActivity8 after the
                    // routine has been exited.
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

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses banner activity while the activity is in the background.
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
        // Ensures a timer that is still running cannot navigate after the activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Creates a fresh AdView on each call; removeAllViews drops any previous banner from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Sized after the view has been added and the container has been laid out, so the
        // container width is available.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is zero if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp: for example, 1080 px at density 2.75 gives 392 dp.
        int adaptiveWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adaptiveWidth);
    }

    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so this method is safe to call from any path, and skips
        // the ad if none has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

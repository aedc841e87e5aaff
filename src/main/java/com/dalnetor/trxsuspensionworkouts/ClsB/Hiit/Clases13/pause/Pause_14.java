/*
 * Runs a 40-second rest countdown before the next exercise in a sequence, showing that exercise's
 * title and animation and reading its name aloud when it ends. onCreate builds everything: the
 * views, a banner and an interstitial ad, and a CountDownTimer whose ticks update a label and a
 * progress bar. The timer and every button share the isPaused, isCanceled and timeRemaining
 * fields. Pausing only sets a flag, so the running timer cancels itself on its next tick, and
 * Continue starts a new timer from the saved remaining time. Finishing or skipping forward opens
 * MainActivity14, skipping back opens MainActivity13, and the close dialog returns to
 * Clase13Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_14 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before the timer starts, so every later initQueue call
     * has an instance to use.
     */
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in seconds; it also scales the progress value (duration * 10 ms is one percent
     * of the bar).
     */
    private int duration;

    /**
     * Set by every control that stops the countdown; each tick checks it and cancels the timer
     * instead of updating the display.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen (skip, exit, destroy) so that a timer still running cannot open
     * another activity from onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick while running; Continue restarts from this value. It
     * stays 0 until the first tick stores a value.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;

    //Anuncios
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until the load callback in onCreate delivers an ad, and reset to null if loading fails;
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;

    public static final String PREF_FILE = "MyPrfTRX";

    // preferences holding the subscription state
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; this file is separate from the default preferences that
        // hold the whistle and voice settings.
        return getApplicationContext().getSharedPreferences(Pause_14.PREF_FILE, 0);
    }
    // editor for setting pref values
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Pause_14.PREF_FILE, 0);
        return pref.edit();
    }
    // getter method to fetch saved item value
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        return getPreferenceObject().getBoolean(itemSku, false);
    }
    // setter method to save value
    public void saveSubscribeItemValueToPref(String itemSku, boolean value) {
        // commit() writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        getPreferenceEditObject().putBoolean(itemSku, value).commit();
    }

    /**
     * Name of the previous exercise, spoken only when the user steps back with the left button.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    /**
     * Passed unchanged to the detail screen as its "video" extra.
     */
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so a rotation does not rebuild the activity and start a second timer.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every control that leaves or covers this screen stops the animation and sets
                // isPaused, which also halts the countdown at its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases13(Pause_14.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_24);
        ejercicioName = getResources().getString(R.string.trx_07);

        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView viewTitulo = findViewById(R.id.titulo);
        viewTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer = findViewById(R.id.ejer14);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView viewImage = findViewById(R.id.image);
        viewImage.setImageResource(R.drawable.clases_b_10);

        // Final copies so the click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout layout = findViewById(R.id.info);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_14.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get a GONE container, but loadBanner is still posted; with the container at
        // width 0, getAdSize falls back to the full screen width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(LinearLayout.GONE);
        } else adContainerView.setVisibility(LinearLayout.VISIBLE);
        // Posting defers loadBanner until after the first layout pass, so
        // adContainerView.getWidth() can return its measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Lee las preferencias actualizadas
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duración fija de la pausa en segundos
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the decreasing progress drains from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_14.this);

        // 40 * 1000 = 40,000 ms, ticking every 100 ms.
        long durationInMilliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 23,450 ms left shows "23".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 = 400 maps the remaining time onto 0 to 100:
                    // 40,000 ms gives 100, 23,450 ms gives 58, and 0 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausar el temporizador y no hacer nada
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or a navigation must not whistle,
                // speak or open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Silbato si está activado en las preferencias
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                // Anuncia el ejercicio si la voz está activada
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_14.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                // The last tick can leave a small non-zero value, so the bar is cleared explicitly
                // before the next screen opens.
                progressBar.setProgress(0);

                // Abre el siguiente ejercicio
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and every activity below it in the same
                // task, so Back from the next exercise does not return to this rest screen or to
                // earlier ones.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog only offers choices; the timer is halted through isPaused, and
                // resuming is left to the Continue button.
                new DialogCerrarRutina(Pause_14.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing hands the screen to another app, so the countdown is paused first.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                // Reanudar con el tiempo restante
                gifImageView.startAnimation();

                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would see a stale flag and cancel it at once.
                isPaused = false;
                isCanceled = false;

                // The old timer has already cancelled itself through isPaused, so cancelling it
                // again is harmless. The new timer runs for the saved time, e.g. 23,450 ms, and
                // its ticks continue the same 0 to 100 scale because duration is unchanged.
                long durationInMilliseconds = timeRemaining;
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer; a later change to one of them
                // must be made to both.
                countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished  / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Pausar el temporizador y no hacer nada
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());

                        // Anuncia el ejercicio si la voz está activada
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = Pause_14.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }

                        progressBar.setProgress(0);

                        // Abre el siguiente ejercicio
                        Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag changes here; the timer stops itself on its next tick, within
                // about 100 ms, after timeRemaining has been stored.
                isPaused = true;

                // Anuncia la pausa si la voz está activada
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel at its next tick, and makes a
                // pending onFinish return early.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio0Name = Pause_14.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicio0Name);
                }

                // Vuelve al ejercicio anterior
                Intent intent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used when the
                // countdown completes.
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skipping forward goes to the same screen as a completed countdown, but without
                // the whistle.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_14.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                // Abre el siguiente ejercicio
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Prepara el anuncio Interstitial
        MobileAds.initialize(Pause_14.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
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
    protected void onStart(){
        super.onStart();
        // Returning from the detail screen, the info dialog or the share chooser leaves isPaused
        // true, so the animation stays stopped until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the animation does not touch isPaused, so a plain trip to the background leaves
        // the countdown running.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen; it opens the close dialog and pauses, just as the close
        // button does.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation when it is constructed; nothing keeps a reference to
     * the instance.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by tapping outside or pressing Back leaves the countdown paused, just
            // like the close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView ButtonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button ButtonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button ButtonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            ButtonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ButtonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class list is started before this screen finishes, so an interstitial
                    // shown by mostrarAnuncioInt appears over the new screen.
                    startActivity(new Intent(getApplicationContext(),Clase13Activity.class));

                    // The interstitial is requested only when the monthly subscription flag is
                    // false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId))
                                ;
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Marks the timer as cancelled before finish() so that no late onFinish opens
                    // the next exercise.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            ButtonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // The subscription check is repeated here, so this method is safe to call from anywhere;
        // nothing is shown if no ad has loaded.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the banner before super.onPause keeps it from refreshing while the screen is
            // hidden.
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
        // Any timer callback arriving after destruction sees the flag and neither updates views
        // nor starts another activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so repeated calls never stack two ad views in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size for the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured width of the container in pixels; it is 0 before layout and when the container
        // is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: for example, a 1080 px screen at density
        // 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner for orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

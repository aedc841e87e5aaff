/*
 * Runs the 40-second rest screen that comes before the next exercise of this workout and then
 * opens MainActivity12 on its own. A countdown timer redraws a text and a rotated progress bar
 * every 100 ms. The listeners and lifecycle methods share the isPaused, isCanceled and
 * timeRemaining fields, which each timer callback reads before it acts. Continuing builds a new
 * timer from timeRemaining, while the arrows and the exit dialog leave the screen. Banner and
 * interstitial ads load on creation, and the banner is hidden when the stored monthly subscription
 * flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_12 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // Your ad unit id. Replace with your actual ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * ejercicio0Name is spoken when going back to the previous exercise. ejercicioName is shown as
     * the title and spoken when the countdown ends or the user skips forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Pause length in seconds, set once in onCreate. Both timers divide by duration * 10 to scale
     * the progress bar, so it must stay above zero.
     */
    private int duration;
    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown and keeps the gif still until continue is pressed. isCanceled
     * marks that the screen is being left, so no timer callback may update views or navigate.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick, which continue restarts from. It can be up
     * to one 100 ms tick larger than the real remaining time.
     */
    private long timeRemaining = 0;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Stays null until an interstitial loads and goes back to null if loading fails, so every use
     * must check for null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Subscription flags live in this named file. The whistle and voice switches are read from the
     * default preferences instead.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - для приватного режима
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - для приватного режима
        return pref.edit();
    }

    /**
     * Any id never saved reads as false, so the user counts as unsubscribed and sees ads until a
     * true value is stored.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(id, false); //second param is default value.
    }

    /**
     * commit writes synchronously, and its boolean success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(id, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R
                .layout.activity_clase_ejercicio);

        // Sets isPaused before showing the info dialog, so the next tick cancels the countdown.
        // Only the continue button restarts it.
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno6(Pause_12.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_22);
        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";

        // Final copies that the detail-screen listener below captures and sends as intent extras.
        final String titulo = ejercicioName, desc = ejercicioDesc, gif = ejercicioGif, video = ejercicioVideo;

        TextView tv = findViewById(R.id.titulo);
        tv.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejerc = findViewById(R.id.ejer12);
        ejerc.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercise icon red with SRC_IN, so only the icon's own pixels take the color.
        ejerc.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView im = findViewById(R.id.image);
        im.setImageResource(R.drawable.clases_b_06);


        LinearLayout info2 = findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // After returning from the detail screen, onStart leaves the gif stopped because
                // isPaused is still true.
                Intent intent = new Intent(Pause_12.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Applies to every ad request made later, including the banner and the interstitial in
        // this activity.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides banner visibility here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container is laid out, so getAdSize can read its
        // real width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // inicializar la barra de progreso
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // This local string shadows the field, so the parsed value has to be stored through
        // this.duration.
        final String duration = "40";
        this.duration = Integer.parseInt(duration);
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar, so it drains from the opposite end as progress
        // drops.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // The TTS manager is set up here, before any listener or timer callback can queue speech
        // with it.
        ttsManager = new TTSManager();
        ttsManager.init(Pause_12.this);
        // 40 s × 1000 = 40000 ms, counted down by the timer created below with a 100 ms tick.
        int time = this.duration * 1000;

        // Crear un contador
        countDownTimer = new CountDownTimer(time, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example at 25350 ms left: the text shows 25 through integer division, and
                // progress = 25350 / 400 = 63, so the bar runs from 100 down to 0 over the 40 s.
                // When paused or canceled, the tick cancels its own timer and leaves timeRemaining
                // at the last value it wrote.
                if (!isPaused && !isCanceled) {
                    // Mostrar el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Calcular el progreso restante del contador
                    int progress = (int) (millisUntilFinished / (Pause_12.this.duration * 10));

                    // Actualizar la barra de progreso con el progreso restante
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returns early so that a pause or a departure that raced the last tick does not
                // trigger sound, speech or navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Ejecutar el sonido del pitido
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                // Ejecutar la voz
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Restablecer la barra de progreso
                progressBar.setProgress(0);

                // Cambiar de actividad
                Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it that share its
                // affinity in the task, so back cannot return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's close and continue buttons only dismiss it and never clear
                // isPaused. The countdown stays stopped until the screen's continue button is
                // pressed.
                new DialogCerrarRutina(Pause_12.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //share
                gifImageView.stopAnimation();
                // Pauses before the chooser opens, so the countdown does not run out while the
                // user is in another app.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        ImageView button_continuar = findViewById(R.id.continuar);
        button_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are cleared before the new timer starts. Otherwise its first tick
                // would see isPaused and cancel it at once.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Iniciar el temporizador con el tiempo restante
                long time = timeRemaining;
                // This is a fresh timer built from timeRemaining, after the previous one is
                // cancelled. Its progress still divides by the full duration, so the bar
                // picks up where it stopped instead of refilling.
                countDownTimer.cancel();
                // This onFinish repeats the steps of the first timer's onFinish, so a change to
                // one has to be made to the other as well.
                countDownTimer = new CountDownTimer(time, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Mostrar el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Calcular el progreso restante del contador
                            int progress = (int) (millisUntilFinished / (Pause_12.this.duration * 10));

                            // Actualizar la barra de progreso con el progreso restante
                            progressBar.setProgress(progress);

                            // Keeping timeRemaining current lets repeated pause and continue
                            // cycles each resume from the latest value.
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
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        // Restablecer la barra de progreso
                        progressBar.setProgress(0);

                        // Cambiar de actividad
                        Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView button_pausar = findViewById(R.id.pausa);
        button_pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only raises the flag. The running timer stops on its next tick, within 100 ms.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ejercicio anterior
                isPaused = true;
                // Setting both flags stops the running timer and makes its onFinish return without
                // opening MainActivity12. finish() closes only this activity, unlike
                // finishAffinity.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Cambiar de actividad
                Intent intent = new Intent(Pause_12.this, MainActivity11.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ejercicio siguiente
                isPaused = true;
                // Skips the rest of the pause and opens MainActivity12 at once. The flags keep the
                // old timer from opening it a second time.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Cambiar de actividad
                Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Mobile Ads SDK.

        MobileAds.initialize(Pause_12.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This request is used only for the interstitial. loadBanner builds its own.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Intersticial
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // The ad is only stored here. mostrarAnuncioInt shows it later, when the user
                    // leaves through the exit dialog.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts every time the screen becomes visible, except while paused, as
        // after returning from the detail or share screens. isPaused is not changed here, so the
        // countdown stays stopped.
        if (!isPaused) {
            // If the pause timer has already been stopped and the user leaves the screen, the gif
            // still restarts here because only isPaused is checked.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the gif animation. The countdown keeps running in the background unless
        // isPaused was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It pauses and asks for confirmation through the same
        // dialog as the close button.
        new DialogCerrarRutina(Pause_12.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers see nothing. Others see the interstitial only if one has finished loading,
        // and nothing happens when mInterstitialAd is null.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_12.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks for
        // null first.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left, so a timer still running after destruction neither touches
        // views nor starts MainActivity12.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps it holding a single banner even if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Sized after the view is attached. getAdSize reads the container width, which the post in
        // onCreate made available.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        // When subscribers have the container set to GONE, its width is 0, so the screen-width
        // fallback below applies.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.625 gives
        // 411.4, which truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The constructor builds and shows the exit confirmation dialog, and callers do not keep the
     * instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap also dismisses it, like the close and continue buttons, and
            // leaves isPaused true.
            dialog.setCancelable(true);
            // The transparent window background lets the shape drawn by the dialog layout show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes this activity and those below it that share its affinity, then
                    // reopens the workout's overview screen from the application context.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Non-subscribers get the interstitial here if one has loaded.
                        mostrarAnuncioInt();
                    }


                    // Makes sure the paused timer's callbacks stay inert while the activity is
                    // being finished.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
